/*
 * Builds the body of a request to the service: callers fill it through setters, toString turns it
 * into JSON with Gson, and RequestSigner hashes that JSON together with the checksum code. The
 * same fields are parcelled in a fixed order so a request can be passed between components. Gson
 * leaves null fields out by default, so setters that were never called leave their keys out of the
 * body, while lang, a primitive, is always written.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * One service request. toString() is the JSON body that is posted; fields left null are omitted.
 */
public class ServiceRequest implements Parcelable {
    private String deviceId;
    private String msgId;
    /**
     * A primitive, so it is never null and always appears in the JSON, as 0 when setLang was not
     * called.
     */
    private int lang;
    private String senderType;
    private String tenant;
    private String checksum;
    private String operation;
    private String sender;
    private String pin;
    private List<KeyValuePair> extraData;

    public ServiceRequest() {
    }

    /**
     * Reads back in the order writeToParcel writes, with lang as an int between senderType and
     * tenant; both methods must keep the same order.
     */
    protected ServiceRequest(Parcel in) {
        deviceId = in.readString();
        msgId = in.readString();
        lang = in.readInt();
        senderType = in.readString();
        tenant = in.readString();
        checksum = in.readString();
        operation = in.readString();
        sender = in.readString();
        pin = in.readString();
        extraData = in.createTypedArrayList(KeyValuePair.CREATOR);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public void setChecksum(String checksum) {
        // The checksum is part of the JSON that RequestSigner hashes, so setting it after a
        // signature was computed makes the body differ from what was signed.
        this.checksum = checksum;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setExtraData(List<KeyValuePair> extraData) {
        // Stores the caller's list itself, so later changes to that list change both the JSON and
        // the parcel.
        this.extraData = extraData;
    }

    public String getSender() {
        return sender;
    }

    public List<KeyValuePair> getExtraData() {
        return extraData;
    }

    /**
     * True when the given request names its device, message and operation.
     */
    public boolean isComplete(ServiceRequest request) {
        // Checks the argument, not this object, so any instance can test another; if any of the
        // three fields is null the result is false, e.g. a request with only deviceId and msgId
        // set.
        return request.deviceId != null && request.msgId != null && request.operation != null;
    }

    @Override
    public String toString() {
        // Serializes every non-static field of this object, pin and checksum included, with Gson
        // defaults: field names as keys and nulls left out, so a new request gives {"lang":0}.
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(msgId);
        dest.writeInt(lang);
        dest.writeString(senderType);
        dest.writeString(tenant);
        dest.writeString(checksum);
        dest.writeString(operation);
        dest.writeString(sender);
        dest.writeString(pin);
        dest.writeTypedList(extraData);
    }

    public static final Parcelable.Creator<ServiceRequest> CREATOR = new Parcelable.Creator<ServiceRequest>() {
        @Override
        public ServiceRequest createFromParcel(Parcel source) {
            return new ServiceRequest(source);
        }

        @Override
        public ServiceRequest[] newArray(int size) {
            return new ServiceRequest[size];
        }
    };
}
