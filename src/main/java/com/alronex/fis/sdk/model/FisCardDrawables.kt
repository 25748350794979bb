/*
 * Carries the per-network icon resources for the card number field in a Parcel, so they go with
 * the sheet's configuration. CreditCardNumberFormattingTextWatcher picks one of them whenever the
 * recognised network changes and sets it as the field layout's start icon.
 */
package com.alronex.fis.sdk.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.alronex.fis.sdk.R

/**
 * The drawables shown at the start of the card number field, one per card network. The network is
 * recognised from the first digits as the number is typed; a number of no known network, an EBT
 * card for example, shows genericCard. Every entry defaults to the generic card icon.
 */
data class FisCardDrawables(
    @DrawableRes val genericCard: Int = R.drawable.ic_generic_card,
    @DrawableRes val visa: Int = R.drawable.ic_generic_card,
    @DrawableRes val mastercard: Int = R.drawable.ic_generic_card,
    @DrawableRes val amex: Int = R.drawable.ic_generic_card,
    @DrawableRes val discover: Int = R.drawable.ic_generic_card
) : Parcelable {

    /**
     * The five resource ids are written in declaration order, and CREATOR reads them back in the
     * same order. Resource ids are only valid within the build that made them, so a parcel of this
     * class must not outlive the app's process or its installation.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(this.genericCard)
        parcel.writeInt(this.visa)
        parcel.writeInt(this.mastercard)
        parcel.writeInt(this.amex)
        parcel.writeInt(this.discover)
    }

    /**
     * 0 because only ints are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FisCardDrawables> =
            object : Parcelable.Creator<FisCardDrawables> {
                override fun createFromParcel(parcel: Parcel): FisCardDrawables {
                    // The constructor arguments are positional and all plain ints, so these reads
                    // must keep the order of the writes. If two were swapped, the two icons would
                    // be swapped without any error.
                    return FisCardDrawables(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt()
                    )
                }

                // Gives an array of i empty slots for the platform to fill when it unparcels
                // several of these.
                override fun newArray(i: Int): Array<FisCardDrawables?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
