/*
 * Holds the five inline error texts that the card sheet's checks return, and writes them to a
 * Parcel so they travel inside the configuration through fragment arguments.
 */
package com.alronex.fis.sdk.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The messages shown inline under a field that fails its check. An empty message means the field
 * is valid, so none of these may be empty.
 */
data class EntryErrorConfig(
    val cardNumberError: String = "Invalid card number",
    val expMonthError: String = "Invalid month",
    val expYearError: String = "Invalid year",
    val cvvError: String = "Invalid CVV",
    val pinError: String = "Invalid PIN"
) : Parcelable {

    /**
     * The five strings are written in declaration order, and CREATOR reads them back in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.cardNumberError)
        parcel.writeString(this.expMonthError)
        parcel.writeString(this.expYearError)
        parcel.writeString(this.cvvError)
        parcel.writeString(this.pinError)
    }

    /**
     * 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntryErrorConfig> =
            object : Parcelable.Creator<EntryErrorConfig> {
                override fun createFromParcel(parcel: Parcel): EntryErrorConfig {
                    // Each read is asserted non-null. writeToParcel cannot write a null, since
                    // every property is a non-null String, so a null here means a parcel written
                    // some other way, and the read throws NullPointerException.
                    return EntryErrorConfig(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                // Gives an array of i empty slots for the platform to fill when it unparcels
                // several of these.
                override fun newArray(i: Int): Array<EntryErrorConfig?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
