/*
 * Shows a bottom-sheet form for entering payment card data, using the credit, EBT or PIN-only
 * layout chosen by the configuration passed in the fragment arguments. onCreateView builds the
 * view model from that configuration and applies FLAG_SECURE. onViewCreated then gives each field
 * focus-loss validation, a fixed accessibility label and, where relevant, a keyboard submit
 * action, and hides the expiry or CVV fields when the view model reports none. Submitting runs
 * addCard, which validates every field, blocks repeat requests with the view model's
 * requestSemaphore and shows a progress bar. The view model's card LiveData then reaches
 * cardRequestFinished, which reports to a FisListener host activity and dismisses the sheet;
 * viewModel is lateinit and assigned in onCreateView, so every other member needs that call to
 * have run first.
 */
package com.alronex.fis.sdk.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.alronex.fis.sdk.R
import com.alronex.fis.sdk.model.FisCard
import com.alronex.fis.sdk.model.FisConfiguration
import com.alronex.fis.sdk.model.OperationMode
import com.alronex.fis.sdk.util.FisListener
import com.alronex.fis.sdk.viewModel.ModalBottomViewModel

/**
 * Results reach the host only through a cast to FisListener, so a host activity that does not
 * implement it gets neither the added card nor the dismiss callback.
 */
class ModalBottomSheet : BottomSheetDialogFragment() {

    /**
     * Passed as both value and mask to setFlags, so only the FLAG_SECURE bit changes; onDismiss
     * clears the same bit.
     */
    private var securityFlag = WindowManager.LayoutParams.FLAG_SECURE
    private lateinit var viewModel: ModalBottomViewModel
    private lateinit var ccTextWatcher: CreditCardNumberFormattingTextWatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called here and not
        // in onCreateView.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag is cleared only under the same condition that set it in onCreateView, so a host
        // that allows screen caching keeps its own window flags.
        if (!viewModel.config.isScreenCachingEnabled) {
            activity?.window?.clearFlags(securityFlag)
        }
        (activity as? FisListener)?.onDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Callers must store a FisConfiguration under KEY_CONFIG; if it is missing, config!!
        // throws before any view is inflated.
        val config: FisConfiguration? = arguments?.getParcelable(KEY_CONFIG)
        viewModel = ModalBottomViewModel(config!!)

        // FLAG_SECURE is set on both the host activity's window and the dialog's window. onDismiss
        // clears it from the activity under the same condition, so both checks must stay in step.
        if (!viewModel.config.isScreenCachingEnabled) {
            activity?.window?.setFlags(securityFlag, securityFlag)
            dialog?.window?.setFlags(securityFlag, securityFlag)
        }

        // Expanding on show and setting skipCollapsed make the sheet open at full height, and a
        // swipe down hides it instead of stopping at a collapsed peek.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            // design_bottom_sheet is the Material container that holds the inflated content; the
            // !! assumes the dialog is a BottomSheetDialog with that view.
            val sheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
            val behaviour = BottomSheetBehavior.from(sheet)

            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
        }
        return inflater.inflate(getLayoutResId(), container, false)
    }

    /**
     * The when is used as an expression, so it must cover every OperationMode; adding a mode will
     * not compile until it has a layout here.
     */
    private fun getLayoutResId() = when (viewModel.config.operationMode) {
        OperationMode.CREDIT -> R.layout.payment_credit
        OperationMode.EBT -> R.layout.payment_ebt
        OperationMode.PIN -> R.layout.payment_pin_only
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to viewLifecycleOwner, so card results stop arriving once the view
        // is destroyed.
        setupViewModel()

        // Does nothing when the view model reports no card field, and in that case ccTextWatcher
        // is never initialized.
        setupCreditCardNumberField()

        if (viewModel.hasExpiryDate()) {
            setupMonthField()
            setupYearField()
        } else {
            hideExpirationFields()
        }

        if (viewModel.hasCvv()) {
            setupCVVField()
        } else {
            hideCVVField()
        }

        // Runs for every layout; where po_pin or pin_layout is absent, findViewById returns null
        // and the safe calls make this a no-op.
        setupPinField()
        setupAddCard()
    }

    private fun setupViewModel() {
        viewModel.card.observe(viewLifecycleOwner, ::cardRequestFinished)
    }

    private fun setupCreditCardNumberField() {
        if (viewModel.hasCreditCardField()) {
            val creditCardLayout: TextInputLayout? = view?.findViewById(R.id.cc_number_layout)
            if (viewModel.config.showCardIcon) {
                creditCardLayout?.startIconDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_generic_card, null)
            } else {
                creditCardLayout?.startIconDrawable = null
            }

            ccTextWatcher = CreditCardNumberFormattingTextWatcher(viewModel.config, resources, creditCardLayout)
            val ccTextView: EditText? = view?.findViewById(R.id.po_cc_number)
            ccTextView?.addTextChangedListener(ccTextWatcher)
            // The number is checked only when focus leaves the field, not on each keystroke; the
            // digits are checked with separators removed.
            ccTextView?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val error = viewModel.checkCreditCardForError(getCreditCardText())
                    updateCcNumberError(error)
                }
            }
            ccTextView?.apply {
                // Screen readers announce the fixed field label instead of the typed card digits.
                accessibilityDelegate = object : View.AccessibilityDelegate() {
                    override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo?) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info?.text = getString(R.string.fis_tts_card_number)
                    }
                }
            }
        }
    }

    private fun setupMonthField() {
        val context = context ?: return
        val adapter = ArrayAdapter(context, R.layout.list_item, viewModel.months)
        val autoCompleteTextView = view?.findViewById<AutoCompleteTextView>(R.id.exp_mm)
        autoCompleteTextView?.setAdapter(adapter)
        autoCompleteTextView?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The month check is given the year text too, so a month's error can depend on
                // which year is selected.
                val error = viewModel.checkExpMmForError(getMonthText(), getYearText())
                updateExpMmError(error)
            } else {
                // Gaining focus opens the dropdown at once, so the user picks from the list
                // instead of typing.
                autoCompleteTextView.showDropDown()
            }
        }
        autoCompleteTextView?.apply {
            accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo?) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info?.text = getString(R.string.fis_tts_expiration_month)
                }
            }
        }
    }

    private fun setupYearField() {
        val context = context ?: return
        val adapter = ArrayAdapter(context, R.layout.list_item, viewModel.yearOptions)
        val autoCompleteTextView = view?.findViewById<AutoCompleteTextView>(R.id.exp_yy)
        autoCompleteTextView?.setAdapter(adapter)
        autoCompleteTextView?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val error = viewModel.checkExpYyForError(getYearText())
                updateExpYyError(error)
            } else {
                autoCompleteTextView.showDropDown()
            }
        }
        autoCompleteTextView?.apply {
            accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo?) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info?.text = getString(R.string.fis_tts_expiration_year)
                }
            }
        }
    }

    private fun setupCVVField() {
        val cvvTextView = view?.findViewById<EditText>(R.id.po_cvv)

        cvvTextView?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val error = viewModel.checkCVVForError(getCVVText())
                updateCvvError(error)
            }
        }
        // The action id and event are ignored, so any IME action submits; returning addCard's
        // result consumes the event only when a request was actually sent.
        cvvTextView?.setOnEditorActionListener { _, _, _ ->
            addCard()
        }
        cvvTextView?.apply {
            accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo?) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info?.text = getString(R.string.fis_tts_cvv)
                }
            }
        }
    }

    private fun setupPinField() {
        val pinTextView = view?.findViewById<EditText>(R.id.po_pin)

        pinTextView?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val error = viewModel.checkPinForError(getPinText())
                updatePinError(error)
            }
        }
        pinTextView?.setOnEditorActionListener { _, _, _ ->
            addCard()
        }
        pinTextView?.apply {
            accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo?) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info?.text = getString(R.string.fis_tts_pin)
                }
            }
        }
    }

    private fun setupAddCard() {
        val addButton = view?.findViewById<View>(R.id.add_card_button)
        addButton?.setOnClickListener { addCard() }
    }

    /**
     * All five checks always run and each field's error is updated, so every inline message
     * appears at once instead of stopping at the first failure.
     */
    private fun validateFields(): Boolean {
        val ccError = viewModel.checkCreditCardForError(getCreditCardText())
        val cvvError = viewModel.checkCVVForError(getCVVText())
        val mmError = viewModel.checkExpMmForError(getMonthText(), getYearText())
        val yyError = viewModel.checkExpYyForError(getYearText())
        val pinError = viewModel.checkPinForError(getPinText())
        // Errors are strings where empty means valid. For example, "" + "bad month" + "" + "" + ""
        // is not empty, so the form is invalid.
        val error = ccError + mmError + yyError + cvvError + pinError
        updateCcNumberError(ccError)
        updateCvvError(cvvError)
        updateExpMmError(mmError)
        updateExpYyError(yyError)
        updatePinError(pinError)
        return error.isEmpty()
    }

    private fun addCard(): Boolean {
        // validateFields runs before the semaphore test, so errors refresh even while a request is
        // pending; setting the semaphore before the request stops a double tap from sending twice.
        if (validateFields() && !viewModel.requestSemaphore) {
            viewModel.requestSemaphore = true
            setProgressBarVisible(true)
            viewModel.onAddCardClicked(getCreditCardText(), getMonthText(), getYearText(), getCVVText(), getPinText())
            return true
        } else {
            // Reached both on a validation failure and when a request is already pending.
            view?.findViewById<EditText>(R.id.po_cc_number)?.requestFocus()
        }
        return false
    }

    /**
     * Each getter looks the view up again and returns null once the view is gone.
     */
    private fun getMonthText() = view?.findViewById<EditText>(R.id.exp_mm)?.text?.toString()

    private fun getYearText() = view?.findViewById<EditText>(R.id.exp_yy)?.text?.toString()

    private fun getPinText() = view?.findViewById<EditText>(R.id.po_pin)?.text?.toString()

    /**
     * Every occurrence of the separator's description is removed. With a single-space description,
     * "4111 1111" becomes "41111111" before validation and submission.
     */
    private fun getCreditCardText() = view?.findViewById<EditText>(R.id.po_cc_number)?.text
        ?.toString()?.replace(viewModel.config.creditCardSeparator.description, "")

    private fun getCVVText() = view?.findViewById<EditText>(R.id.po_cvv)?.text?.toString()

    /**
     * When showValidationInline is off, validation still blocks submission but no message is
     * shown. An empty error string clears any error the TextInputLayout is showing.
     */
    private fun updateCcNumberError(error: String) {
        if (viewModel.config.showValidationInline) {
            if (viewModel.hasCreditCardField()) {
                view?.findViewById<TextInputLayout>(R.id.cc_number_layout)?.error = error
            }
        }
    }

    private fun updateExpMmError(error: String) {
        if (viewModel.config.showValidationInline) {
            if (viewModel.hasExpiryDate()) {
                view?.findViewById<TextInputLayout>(R.id.exp_mm_layout)?.error = error
            }
        }
    }

    private fun updateExpYyError(error: String) {
        if (viewModel.config.showValidationInline) {
            if (viewModel.hasExpiryDate()) {
                view?.findViewById<TextInputLayout>(R.id.exp_yy_layout)?.error = error
            }
        }
    }

    private fun updateCvvError(error: String) {
        if (viewModel.config.showValidationInline) {
            if (viewModel.hasCvv()) {
                view?.findViewById<TextInputLayout>(R.id.cvv_layout)?.error = error
            }
        }
    }

    private fun updatePinError(error: String) {
        if (viewModel.config.showValidationInline) {
            if (viewModel.hasPin()) {
                view?.findViewById<TextInputLayout>(R.id.pin_layout)?.error = error
            }
        }
    }

    /**
     * Runs for each card the view model emits. dismiss() then triggers onDismiss, so the host gets
     * onAddClicked followed by onDismiss.
     */
    private fun cardRequestFinished(fisCard: FisCard) {
        setProgressBarVisible(false)
        (activity as? FisListener)?.onAddClicked(fisCard)
        dismiss()
    }

    /**
     * The lookup runs once, on first use, which happens in addCard after the view exists; the same
     * ProgressBar reference is then reused.
     */
    private val progressBar by lazy {
        view?.findViewById<ProgressBar>(R.id.progressBar)
    }

    private fun setProgressBarVisible(visible: Boolean) {
        progressBar?.isVisible = visible
    }

    private fun hideExpirationFields() {
        // GONE rather than INVISIBLE, so the hidden fields also take up no layout space.
        view?.findViewById<TextInputLayout>(R.id.exp_mm_layout)?.visibility = View.GONE
        view?.findViewById<TextInputLayout>(R.id.exp_yy_layout)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.exp_date_divider)?.visibility = View.GONE

        // Focus navigation skips the hidden expiry fields
        view?.findViewById<EditText>(R.id.po_cc_number)?.nextFocusDownId = R.id.po_cvv
        view?.findViewById<EditText>(R.id.po_cvv)?.nextFocusUpId = R.id.po_cc_number
    }

    private fun hideCVVField() {
        view?.findViewById<TextInputLayout>(R.id.cvv_layout)?.visibility = View.GONE

        // Pressing up from the year field skips the hidden CVV and goes to the card number.
        view?.findViewById<EditText>(R.id.exp_yy)?.nextFocusUpId = R.id.po_cc_number
        if (viewModel.hasExpiryDate()) {
            // With expiry shown, the year field is the last visible input, so it gets the Done
            // action and submits the form.
            view?.findViewById<EditText>(R.id.exp_yy)?.imeOptions = EditorInfo.IME_ACTION_DONE
            view?.findViewById<EditText>(R.id.exp_yy)?.setOnEditorActionListener { _, _, _ ->
                addCard()
            }
        } else {
            // Neither CVV nor expiry date is shown; in credit mode the card number field submits the form.
            val operationMode = viewModel.config.operationMode
            // In EBT and PIN modes nothing here changes, so the keyboard action on the card field
            // keeps its layout default.
            if (operationMode == OperationMode.CREDIT) {
                view?.findViewById<EditText>(R.id.po_cc_number)?.imeOptions = EditorInfo.IME_ACTION_DONE
                view?.findViewById<EditText>(R.id.po_cc_number)?.setOnEditorActionListener { _, _, _ ->
                    addCard()
                }
            }
        }
    }

    companion object {
        /**
         * KEY_CONFIG is the argument key that onCreateView reads the configuration from.
         */
        const val TAG = "BOTTOM_SHEET_MODAL"
        const val KEY_CONFIG = "FIS_CONFIGURATION"
    }
}
