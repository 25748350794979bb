/*
 * Store card model with an id, a card number in three encodings and a list of balances. Gson fills
 * it, and Parcel carries it as four strings followed by the typed Balance list. Balance parcels
 * itself, so the two classes' parcel code must stay in step.
 */
package com.velrivel.android.consumer.model.userstorecards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A loyalty (store) card of the user, with the number encodings its barcode and QR code use and its
 * balances.
 */
public class UserStoreCard implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("card_number")
    private String cardNumber;

    @Expose
    @SerializedName("card_number_barcode")
    private String cardNumberBarcode;

    @Expose
    @SerializedName("card_number_qr_code")
    private String cardNumberQrCode;

    /**
     * Starts empty rather than null, but Gson, a parcel or the setter can still replace it with
     * null.
     */
    @Expose
    @SerializedName("balance")
    private List<Balance> balance = new ArrayList<>();

    public UserStoreCard() {
    }

    /**
     * Reads the four strings in writeToParcel's order, then the list. A null list written there
     * reads back as null.
     */
    protected UserStoreCard(Parcel in) {
        id = in.readString();
        cardNumber = in.readString();
        cardNumberBarcode = in.readString();
        cardNumberQrCode = in.readString();
        balance = in.createTypedArrayList(Balance.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(cardNumber);
        dest.writeString(cardNumberBarcode);
        dest.writeString(cardNumberQrCode);
        // Each Balance writes its own name and balance through its writeToParcel.
        dest.writeTypedList(balance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserStoreCard> CREATOR = new Creator<UserStoreCard>() {
        @Override
        public UserStoreCard createFromParcel(Parcel in) {
            return new UserStoreCard(in);
        }

        @Override
        public UserStoreCard[] newArray(int size) {
            return new UserStoreCard[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumberBarcode() {
        return cardNumberBarcode;
    }

    public void setCardNumberBarcode(String cardNumberBarcode) {
        this.cardNumberBarcode = cardNumberBarcode;
    }

    public String getCardNumberQrCode() {
        return cardNumberQrCode;
    }

    public void setCardNumberQrCode(String cardNumberQrCode) {
        this.cardNumberQrCode = cardNumberQrCode;
    }

    /**
     * Returns the held list itself, so changes made through it change this card.
     */
    public List<Balance> getBalance() {
        return balance;
    }

    public void setBalance(List<Balance> balance) {
        this.balance = balance;
    }
}
