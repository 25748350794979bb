/*
 * Holds limits for card number, CVV and PIN entry, together with credentials and display options,
 * and copies them into and out of an Android Parcel. writeToParcel emits every field in
 * declaration order: ints as they are, booleans as 1 or 0, enums by name, and nested objects
 * through their own writeToParcel. The CREATOR reads them back by position in that same order, so
 * the two lists must change together.
 */
package com.alronex.fis.sdk.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Only credentials and operationMode have no defaults, so every caller must supply them. The other
 * fields default to values such as 13 to 19 card digits and 3 to 4 CVV digits.
 */
data class FisConfiguration constructor(
    val minCCNumberLen: Int = 13,
    val maxCCNumberLen: Int = 19,
    val minCvvLen: Int = 3,
    val maxCvvLen: Int = 4,
    val minPinLen: Int = 4,
    val maxPinLen: Int = 4,
    val maxNumExpYears: Int = 20,
    val enforceLuhn: Boolean = true,
    val showValidationInline: Boolean = true,
    val showCardIcon: Boolean = true,
    val cardDrawables: FisCardDrawables = FisCardDrawables(),
    val credentials: FisCredentials,
    val creditCardSeparator: SeparatorType = SeparatorType.Space,
    val operationMode: OperationMode,
    val entryErrorConfig:EntryErrorConfig = EntryErrorConfig(),
    val isScreenCachingEnabled: Boolean = false,
    val hasExpirationDate: Boolean = true,
    val hasCVV: Boolean = true
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(this.minCCNumberLen)
        parcel.writeInt(this.maxCCNumberLen)
        parcel.writeInt(this.minCvvLen)
        parcel.writeInt(this.maxCvvLen)
        parcel.writeInt(this.minPinLen)
        parcel.writeInt(this.maxPinLen)
        parcel.writeInt(this.maxNumExpYears)
        // Each flag is written as 1 for true and 0 for false, and the reader treats any nonzero
        // int as true.
        parcel.writeInt((if ((this.enforceLuhn)) 1 else 0))
        parcel.writeInt((if ((this.showValidationInline)) 1 else 0))
        parcel.writeInt((if ((this.showCardIcon)) 1 else 0))
        // Nested objects are written inline at this position, so their own CREATORs must read them
        // at the matching point.
        this.cardDrawables.writeToParcel(parcel, 0)
        this.credentials.writeToParcel(parcel, 0)
        // Enums are written as constant names, so renaming a constant makes valueOf fail when
        // reading.
        parcel.writeString(this.creditCardSeparator.name)
        parcel.writeString(this.operationMode.name)
        this.entryErrorConfig.writeToParcel(parcel, 0)
        parcel.writeInt((if ((this.isScreenCachingEnabled)) 1 else 0))
        parcel.writeInt((if ((this.hasExpirationDate)) 1 else 0))
        parcel.writeInt((if ((this.hasCVV)) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FisConfiguration> =
            object : Parcelable.Creator<FisConfiguration> {

                override fun createFromParcel(parcel: Parcel): FisConfiguration {
                    // Arguments are matched by position to the write order. A null enum name
                    // throws at !!, and an unknown name makes valueOf throw
                    // IllegalArgumentException.
                    return FisConfiguration(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        FisCardDrawables.CREATOR.createFromParcel(parcel),
                        FisCredentials.CREATOR.createFromParcel(parcel),
                        SeparatorType.valueOf(parcel.readString()!!),
                        OperationMode.valueOf(parcel.readString()!!),
                        EntryErrorConfig.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(i: Int): Array<FisConfiguration?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
