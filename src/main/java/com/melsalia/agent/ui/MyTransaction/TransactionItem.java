/*
 * Holds one mini-statement transaction as decoded from JSON and as carried between Android
 * components. parseList turns a JSON array into a list using the @SerializedName keys.
 * writeToParcel and the Parcel constructor copy all fourteen fields in one fixed order, which
 * CREATOR uses to rebuild instances.
 */
package com.melsalia.agent.ui.MyTransaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TransactionItem implements Parcelable {
    @SerializedName("id")
    public String transactionId;

    @SerializedName("amnt")
    public double amount;

    @SerializedName("commissionAmount")
    public double commissionAmount;
    @SerializedName("totalAmount")
    public double totalAmount;
    @SerializedName("externalFees")
    public double externalFees;
    @SerializedName("curr")
    public String currency;

    @SerializedName("sender")
    public String sender;

    @SerializedName("receiver")
    public String receiver;

    /**
     * The date is kept as the raw string from the server. The screens parse it with new
     * Date(String) and also group by the text before its first comma.
     */
    @SerializedName("date")
    public String date;

    @SerializedName("status")
    public int status;

    @SerializedName("type")
    public long type;

    @SerializedName("reference")
    public long reference;


    @SerializedName("messageType")
    public String messageType;

    @SerializedName("desc")
    public String description;



    public double getAmount() {
        return amount;
    }

    public double getCommissionAmount() {
        return commissionAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getDate() {
        return date;
    }

    public long getReference() {
        return reference;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Gson decodes the JSON into List<TransactionItem> and creates an ArrayList for the List type,
     * which the return type relies on. "[]" gives an empty list, and a null source gives null.
     */
    public static ArrayList<TransactionItem> parseList(String source) {
        return new GsonBuilder()
                .create()
                .fromJson(source, new TypeToken<List<TransactionItem>>() {
                }.getType());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly, so a new field has to be
     * written and read at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionId);
        dest.writeDouble(amount);
        dest.writeDouble(commissionAmount);
        dest.writeDouble(totalAmount);
        dest.writeDouble(externalFees);
        dest.writeString(currency);
        dest.writeString(sender);
        dest.writeString(receiver);
        dest.writeString(date);
        dest.writeInt(status);
        dest.writeLong(type);
        dest.writeLong(reference);
        dest.writeString(messageType);
        dest.writeString(description);
    }

    /**
     * Gson can use this no-argument constructor before it sets the fields from JSON.
     */
    public TransactionItem() {
    }

    protected TransactionItem(Parcel in) {
        this.transactionId = in.readString();
        this.amount = in.readDouble();
        this.commissionAmount = in.readDouble();
        this.totalAmount = in.readDouble();
        this.externalFees = in.readDouble();
        this.currency = in.readString();
        this.sender = in.readString();
        this.receiver = in.readString();
        this.date = in.readString();
        this.status = in.readInt();
        this.type = in.readLong();
        this.reference = in.readLong();
        this.messageType = in.readString();
        this.description = in.readString();
    }

    /**
     * Parcelable requires this object. Android calls it to rebuild items and arrays of items from
     * a Parcel.
     */
    public static final Parcelable.Creator<TransactionItem> CREATOR = new Parcelable.Creator<TransactionItem>() {
        @Override
        public TransactionItem createFromParcel(Parcel source) {
            return new TransactionItem(source);
        }

        @Override
        public TransactionItem[] newArray(int size) {
            return new TransactionItem[size];
        }
    };
}
