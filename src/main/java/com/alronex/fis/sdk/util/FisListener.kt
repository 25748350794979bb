package com.alronex.fis.sdk.util

import com.alronex.fis.sdk.model.FisCard

/**
 * Implemented by the activity that opens the card sheet: the sheet reports to its host activity,
 * found again after the activity is recreated, not to an object kept elsewhere.
 */
interface FisListener {

    /**
     * A submission finished: the card holds either the tokens or an error message. The sheet is
     * dismissed right after this call, so onDismiss follows.
     */
    fun onAddClicked(card: FisCard)

    /**
     * The sheet was closed, after a submission or without one, or could not be opened.
     */
    fun onDismiss()
}
