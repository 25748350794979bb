/*
 * Carries a merchant id, a shared key, a token provider profile id and an API base URL. It writes
 * them to a Parcel as four strings in declaration order.
 */
package com.alronex.fis.sdk.model

import android.os.Parcel
import android.os.Parcelable

data class FisCredentials(
    val merchantId: String,
    val sharedKey: String,
    val outputTokenProviderProfileId: String,
    val apiBaseUrl: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.merchantId)
        parcel.writeString(this.sharedKey)
        parcel.writeString(this.outputTokenProviderProfileId)
        parcel.writeString(this.apiBaseUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FisCredentials> =
            object : Parcelable.Creator<FisCredentials> {
                // Reads the four strings back in the order they were written. !! throws
                // NullPointerException if any string comes back null, so every field must be
                // non-null on both sides.
                override fun createFromParcel(parcel: Parcel): FisCredentials {
                    return FisCredentials(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(i: Int): Array<FisCredentials?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
