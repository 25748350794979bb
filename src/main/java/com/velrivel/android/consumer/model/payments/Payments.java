/*
 * Keeps each provider section as a raw JsonElement, turns it into JSON text when parcelled and
 * parses it back on arrival. A provider can be in three states: absent (Java null), JSON null (a
 * JsonNull) or a real value. The getters collapse the first two into Java null, so callers test
 * only for null.
 */
package com.velrivel.android.consumer.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payment providers available for a shopping list, each under its own key. Only presence matters to
 * callers, so each value is kept as the JSON it came as; a missing or JSON-null provider reads as
 * null.
 */
public class Payments implements Parcelable {

    @Expose
    @SerializedName("stripe")
    private JsonElement stripe;

    @Expose
    @SerializedName("in_person")
    private JsonElement inPerson;

    @Expose
    @SerializedName("payeezy")
    private JsonElement payeezy;

    @Expose
    @SerializedName("securenet")
    private JsonElement securenet;

    public Payments() {
    }

    protected Payments(Parcel in) {
        String tmpStripe = in.readString();
        // A null string stands for an absent provider. A JSON null survives the trip: JsonNull's
        // toString gives "null", which parseString turns back into JsonNull, so the getter still
        // returns null.
        stripe = tmpStripe != null ? JsonParser.parseString(tmpStripe) : null;
        String tmpInPerson = in.readString();
        inPerson = tmpInPerson != null ? JsonParser.parseString(tmpInPerson) : null;
        String tmpPayeezy = in.readString();
        payeezy = tmpPayeezy != null ? JsonParser.parseString(tmpPayeezy) : null;
        String tmpSecurenet = in.readString();
        securenet = tmpSecurenet != null ? JsonParser.parseString(tmpSecurenet) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the providers in a fixed order, stripe, in_person, payeezy, securenet, which the
        // constructor reads back one for one.
        dest.writeString(stripe != null ? stripe.toString() : null);
        dest.writeString(inPerson != null ? inPerson.toString() : null);
        dest.writeString(payeezy != null ? payeezy.toString() : null);
        dest.writeString(securenet != null ? securenet.toString() : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Payments> CREATOR = new Creator<Payments>() {
        @Override
        public Payments createFromParcel(Parcel in) {
            return new Payments(in);
        }

        @Override
        public Payments[] newArray(int size) {
            return new Payments[size];
        }
    };

    public JsonElement getStripe() {
        // The isJsonNull check covers a field that holds JsonNull, as it does after a Parcel round
        // trip of a JSON null; an empty object {} still counts as present.
        return stripe != null && !stripe.isJsonNull() ? stripe : null;
    }

    public void setStripe(JsonElement stripe) {
        this.stripe = stripe;
    }

    public JsonElement getInPerson() {
        return inPerson != null && !inPerson.isJsonNull() ? inPerson : null;
    }

    public void setInPerson(JsonElement inPerson) {
        this.inPerson = inPerson;
    }

    public JsonElement getPayeezy() {
        return payeezy != null && !payeezy.isJsonNull() ? payeezy : null;
    }

    public void setPayeezy(JsonElement payeezy) {
        this.payeezy = payeezy;
    }

    public JsonElement getSecurenet() {
        return securenet != null && !securenet.isJsonNull() ? securenet : null;
    }

    public void setSecurenet(JsonElement securenet) {
        this.securenet = securenet;
    }
}
