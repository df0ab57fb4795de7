/*
 * An immutable pair of strings used in the extraData lists of ServiceRequest and ResponseBody,
 * parcelled as two strings in the order key, then value.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One key and its text value, as carried in a request's or a reply's extra data.
 */
public class KeyValuePair implements Parcelable {
    private String key;
    private String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    protected KeyValuePair(Parcel in) {
        // Reads key, then value, the same order writeToParcel writes them; swapping either
        // method's order would exchange the two on the receiving side.
        key = in.readString();
        value = in.readString();
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    /**
     * Used by ServiceRequest and ResponseBody through createTypedArrayList to rebuild each pair of
     * their extraData lists.
     */
    public static final Parcelable.Creator<KeyValuePair> CREATOR = new Parcelable.Creator<KeyValuePair>() {
        @Override
        public KeyValuePair createFromParcel(Parcel source) {
            return new KeyValuePair(source);
        }

        @Override
        public KeyValuePair[] newArray(int size) {
            return new KeyValuePair[size];
        }
    };
}
