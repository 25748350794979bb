/*
 * Moves a payment type between screens. Gson fills id, identifier, name and the nested display
 * config, and the user's choice is added later through setSelectedOption. writeToParcel and the
 * Parcel constructor carry all five values in one order, with the nested Config as its own
 * Parcelable, so the choice survives being passed along.
 */
package com.velrivel.android.consumer.model.paymenttypes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A payment type offered for an order, as listed by PaymentTypes and passed to the review screen as
 * a Parcelable. selectedOption is not part of the JSON: it holds the option the user picked for this
 * type, sent as payment_option.
 */
public class PaymentType implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("identifier")
    private String identifier;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * The nested PaymentType.Config declared below, not the payment-method Config, which has no
     * label.
     */
    @Expose
    @SerializedName("config")
    private PaymentType.Config config;

    /**
     * Has no JSON key, so it is null after parsing and stays null until setSelectedOption runs; a
     * null value also passes through the Parcel unchanged.
     */
    private String selectedOption;

    public PaymentType() {
    }

    protected PaymentType(Parcel in) {
        id = in.readString();
        identifier = in.readString();
        name = in.readString();
        // The nested Config's loader lets readParcelable find PaymentType.Config.CREATOR; a
        // missing config reads back as null.
        config = in.readParcelable(PaymentType.Config.class.getClassLoader());
        // Read last because writeToParcel writes it last; a new field means matching positions in
        // both methods.
        selectedOption = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeParcelable(config, flags);
        dest.writeString(selectedOption);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentType> CREATOR = new Creator<PaymentType>() {
        @Override
        public PaymentType createFromParcel(Parcel in) {
            return new PaymentType(in);
        }

        @Override
        public PaymentType[] newArray(int size) {
            return new PaymentType[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Returns null when no name was sent; unlike some getters in other models here, it has no
     * empty-string fallback.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PaymentType.Config getConfig() {
        return config;
    }

    public void setConfig(PaymentType.Config config) {
        this.config = config;
    }

    public String getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(String selectedOption) {
        this.selectedOption = selectedOption;
    }

    /**
     * Display settings of a payment type; label is the name shown for the authorization method.
     */
    public static class Config implements Parcelable {

        @Expose
        @SerializedName("label")
        private String label;

        public Config() {
        }

        /**
         * Only label is mapped, so Gson drops any other key in the config object and it never
         * reaches the Parcel.
         */
        protected Config(Parcel in) {
            label = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(label);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Config> CREATOR = new Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel in) {
                return new Config(in);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
