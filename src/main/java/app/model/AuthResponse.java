/*
 * Holds a parsed service reply whose only field is the body found under the "response" key.
 * fromJson builds it from JSON with Gson, and the Parcel constructor, writeToParcel and CREATOR
 * let the whole reply travel between Android components as one Parcelable.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A service reply: {"response": {...}}, read from JSON with Gson.
 */
public class AuthResponse implements Parcelable {
    private ResponseBody response;

    public AuthResponse() {
    }

    protected AuthResponse(Parcel in) {
        // Reads the body with ResponseBody's class loader; this must stay paired with the single
        // writeParcelable call in writeToParcel.
        response = in.readParcelable(ResponseBody.class.getClassLoader());
    }

    public static AuthResponse fromJson(String json) {
        // Gson fills the private field by name through reflection; JSON that is not valid makes
        // Gson throw a JsonSyntaxException out of this method.
        return new Gson().fromJson(json, AuthResponse.class);
    }

    public ResponseBody getResponse() {
        return response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(response, flags);
    }

    public static final Parcelable.Creator<AuthResponse> CREATOR = new Parcelable.Creator<AuthResponse>() {
        @Override
        public AuthResponse createFromParcel(Parcel source) {
            return new AuthResponse(source);
        }

        @Override
        public AuthResponse[] newArray(int size) {
            return new AuthResponse[size];
        }
    };
}
