/*
 * Carries the body of a service reply as five strings and a list of key-value extras. Gson fills
 * it inside AuthResponse.fromJson, and writeToParcel and the Parcel constructor move it between
 * components. It has only getters, so its values come either from the parsed JSON or from a Parcel
 * written by another instance.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The body of a service reply. operation is the outcome ("1", "2", "3" or "5"), checksum the
 * error code of a rejection.
 */
public class ResponseBody implements Parcelable {
    private String operation;
    private String checksum;
    private String message;
    private String statusCode;
    private String value;
    private List<KeyValuePair> extraData;

    /**
     * The five strings and the list are read in exactly the order writeToParcel writes them; a new
     * field has to be added at the same place in both methods or every later field is read
     * shifted.
     */
    protected ResponseBody(Parcel in) {
        operation = in.readString();
        checksum = in.readString();
        message = in.readString();
        statusCode = in.readString();
        value = in.readString();
        // Each pair is rebuilt through KeyValuePair.CREATOR; a null list written by writeTypedList
        // comes back as null rather than as an empty list.
        extraData = in.createTypedArrayList(KeyValuePair.CREATOR);
    }

    public String getOperation() {
        return operation;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getValue() {
        return value;
    }

    public List<KeyValuePair> getExtraData() {
        // Returns the list itself, so a caller's changes show in this body; it stays null when
        // Gson found no extraData key.
        return extraData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operation);
        dest.writeString(checksum);
        dest.writeString(message);
        dest.writeString(statusCode);
        dest.writeString(value);
        dest.writeTypedList(extraData);
    }

    public static final Parcelable.Creator<ResponseBody> CREATOR = new Parcelable.Creator<ResponseBody>() {
        @Override
        public ResponseBody createFromParcel(Parcel source) {
            return new ResponseBody(source);
        }

        @Override
        public ResponseBody[] newArray(int size) {
            return new ResponseBody[size];
        }
    };
}
