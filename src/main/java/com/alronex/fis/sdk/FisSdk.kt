/*
 * Opens the card sheet over a FragmentActivity. It first checks that the activity can still take a
 * fragment transaction and that no sheet with the same tag is showing. It then hands the
 * FisConfiguration to ModalBottomSheet through its arguments Bundle under KEY_CONFIG. The sheet
 * reports back through FisListener.
 */
package com.alronex.fis.sdk

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alronex.fis.sdk.model.FisConfiguration
import com.alronex.fis.sdk.ui.ModalBottomSheet
import com.alronex.fis.sdk.util.FisListener

/**
 * Entry point of the card SDK: opens the card sheet over an activity. The sheet reports its
 * result to its host activity through FisListener, so the activity passed here is expected to be
 * the listener too (getInstance(this, this)); the listener given here is told when the sheet
 * cannot be opened.
 */
class FisSdk private constructor(
    private val activity: FragmentActivity,
    private val listener: FisListener
) {

    /**
     * Opens the card sheet for the configuration. Nothing happens while a sheet is already open.
     * When the activity can no longer show one (finishing, destroyed, or its state saved), the
     * listener gets onDismiss, as if the sheet had been closed at once.
     */
    fun addPaymentPopover(configuration: FisConfiguration) {
        val fragmentManager = activity.supportFragmentManager
        // A fragment transaction after the state is saved throws IllegalStateException, so the
        // call ends here. The listener still hears onDismiss, so the caller is not left waiting
        // for a sheet that never opens.
        if (activity.isFinishing || activity.isDestroyed || fragmentManager.isStateSaved) {
            listener.onDismiss()
            return
        }
        // Unlike the early return above, this case does not call the listener.
        if (fragmentManager.findFragmentByTag(ModalBottomSheet.TAG) != null) {
            return
        }
        val sheet = ModalBottomSheet()
        // The configuration goes in as arguments, not a constructor value, because the fragment
        // manager restores arguments when it recreates the fragment after rotation or process
        // death.
        sheet.arguments = Bundle().apply {
            putParcelable(ModalBottomSheet.KEY_CONFIG, configuration)
        }
        // showNow commits at once, so a second call right after this one finds the sheet.
        sheet.showNow(fragmentManager, ModalBottomSheet.TAG)
    }

    companion object {
        /**
         * An SDK bound to the activity. Nothing is kept between calls, so each activity holds its
         * own instance and none outlives it.
         */
        fun getInstance(activity: FragmentActivity, listener: FisListener): FisSdk {
            return FisSdk(activity, listener)
        }
    }
}
