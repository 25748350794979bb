package com.alronex.fis.sdk.model

/**
 * The result of one submission of the card sheet, handed to FisListener.onAddClicked.
 *
 * A successful result has no error. Its tokens are present only for the fields the operation mode
 * asked for: in PIN mode there is no card number, so lvt and lastFour are null and only pinLvt is
 * set; in CREDIT mode there is no PIN, so pinLvt is null. A failed result carries only the error
 * message.
 */
data class FisCard(
    /** Low-value token standing for the card number. */
    val lvt: String? = null,
    /** Token standing for the PIN entered with this submission; a new one for every entry. */
    val pinLvt: String? = null,
    /** The last four digits of the card number. */
    val lastFour: String? = null,
    /** Why the card could not be tokenized, or null. */
    val error: String? = null
)
