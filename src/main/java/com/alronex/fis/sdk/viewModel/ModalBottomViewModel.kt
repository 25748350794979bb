/*
 * Backs the card sheet. The sheet asks which fields the mode needs through the has methods, shows
 * the results of the check methods as inline errors, then calls onAddCardClicked. That call builds
 * a FisTokenService request, runs it on a shared background thread and posts the FisCard to card
 * on the main thread. requestSemaphore is state shared with the sheet: the sheet sets it and the
 * posted result clears it. The current year and month are read once at creation, so the expiry
 * checks and year choices stay fixed for the ViewModel's life.
 */
package com.alronex.fis.sdk.viewModel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alronex.fis.sdk.model.FisCard
import com.alronex.fis.sdk.model.FisConfiguration
import com.alronex.fis.sdk.model.OperationMode
import com.alronex.fis.sdk.network.FisTokenService
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * State of the card sheet: the configuration, the choices of the expiry fields, the checks of each
 * field and the pending submission. Every check returns the field's error message, or an empty
 * string when the field is valid or not part of the current operation mode.
 */
class ModalBottomViewModel(val config: FisConfiguration) : ViewModel() {

    private val cardData = MutableLiveData<FisCard>()

    /**
     * The result of the latest submission, published on the main thread.
     */
    val card: LiveData<FisCard> get() = cardData

    /**
     * True while a submission is with the token service. The sheet sets it before calling
     * onAddCardClicked; it is cleared when the result is published.
     */
    var requestSemaphore = false

    /**
     * Results are posted through this handler because LiveData's value may only be set on the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val currentYear: Int
    private val currentMonth: Int

    init {
        val now = Calendar.getInstance()
        currentYear = now.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January is 0 and becomes 1 here.
        currentMonth = now.get(Calendar.MONTH) + 1
    }

    /**
     * The month choices, "01" to "12".
     */
    val months: List<String> = (1..12).map { String.format(Locale.US, "%02d", it) }

    /**
     * The year choices: this year and the years after it, maxNumExpYears in all (at least one).
     */
    val yearOptions: List<String> =
        (0 until config.maxNumExpYears.coerceAtLeast(1)).map { (currentYear + it).toString() }

    /** The card number is asked for in every mode but PIN, where the card is known already. */
    fun hasCreditCardField() = config.operationMode != OperationMode.PIN

    /** Only the CREDIT layout has expiry fields, and then only if the configuration wants them. */
    fun hasExpiryDate() = config.operationMode == OperationMode.CREDIT && config.hasExpirationDate

    /** Only the CREDIT layout has a CVV field, and then only if the configuration wants it. */
    fun hasCvv() = config.operationMode == OperationMode.CREDIT && config.hasCVV

    /** EBT and PIN mode ask for the PIN; CREDIT does not. */
    fun hasPin() = config.operationMode != OperationMode.CREDIT

    /**
     * The number must be digits only (separators already removed), between minCCNumberLen and
     * maxCCNumberLen long, and pass the Luhn check when enforceLuhn is set.
     */
    fun checkCreditCardForError(number: String?): String {
        if (!hasCreditCardField()) {
            return ""
        }
        val digits = number.orEmpty()
        // A null or empty number fails isDigits and always gets the error. If minCCNumberLen is
        // above maxCCNumberLen, the range is empty and every number fails.
        val valid = isDigits(digits) &&
                digits.length in config.minCCNumberLen..config.maxCCNumberLen &&
                (!config.enforceLuhn || passesLuhn(digits))
        return if (valid) "" else config.entryErrorConfig.cardNumberError
    }

    /**
     * The month must be 1 to 12. When the year is this year, a month already past means the card
     * has expired, which is reported on the month. An invalid year is left to checkExpYyForError.
     */
    fun checkExpMmForError(month: String?, year: String?): String {
        if (!hasExpiryDate()) {
            return ""
        }
        // Input longer than two characters is rejected before toInt, so "007" fails while "7" and
        // "07" both give 7.
        val mm = month?.trim()?.takeIf { isDigits(it) && it.length <= 2 }?.toInt()
        if (mm == null || mm !in 1..12) {
            return config.entryErrorConfig.expMonthError
        }
        // A bad year gives null from parseYear, which never equals currentYear. The past-month
        // check is then skipped and only the 1 to 12 range applies.
        if (parseYear(year) == currentYear && mm < currentMonth) {
            return config.entryErrorConfig.expMonthError
        }
        return ""
    }

    /**
     * The year, in two or four digits, must be one of the year choices.
     */
    fun checkExpYyForError(year: String?): String {
        if (!hasExpiryDate()) {
            return ""
        }
        val yyyy = parseYear(year)
        // The year is compared as text against yearOptions, so a two-digit yy becomes 20yy before
        // the lookup. A year past the last choice fails just as a past year does.
        return if (yyyy != null && yyyy.toString() in yearOptions) "" else config.entryErrorConfig.expYearError
    }

    /**
     * The CVV must be digits only, between minCvvLen and maxCvvLen long.
     */
    fun checkCVVForError(cvv: String?): String {
        if (!hasCvv()) {
            return ""
        }
        val digits = cvv.orEmpty()
        // As with the card number, a minimum above the maximum makes the range empty and rejects
        // every CVV.
        val valid = isDigits(digits) && digits.length in config.minCvvLen..config.maxCvvLen
        return if (valid) "" else config.entryErrorConfig.cvvError
    }

    /**
     * The PIN must be digits only, between minPinLen and maxPinLen long.
     */
    fun checkPinForError(pin: String?): String {
        if (!hasPin()) {
            return ""
        }
        val digits = pin.orEmpty()
        val valid = isDigits(digits) && digits.length in config.minPinLen..config.maxPinLen
        return if (valid) "" else config.entryErrorConfig.pinError
    }

    /**
     * Sends the fields of the current mode to the token service, off the main thread, and
     * publishes the resulting card on `card`: its tokens and last four digits, or the service's
     * error message. Fields the mode does not use are not sent. The fields are expected to have
     * passed their checks.
     */
    fun onAddCardClicked(number: String?, month: String?, year: String?, cvv: String?, pin: String?) {
        // Fields outside the mode are blanked here, so the service sees only what the mode asks
        // for: an empty card number, and null for the others.
        val cardNumber = if (hasCreditCardField()) number.orEmpty() else ""
        // The month is sent zero-padded to two digits, so "7" becomes "07". A value that is not a
        // number gives null.
        val expMonth = if (hasExpiryDate()) month?.trim()?.toIntOrNull()?.let { String.format(Locale.US, "%02d", it) } else null
        // The year is sent as its last two digits whether it was typed as two or four, since 20yy
        // modulo 100 is yy again.
        val expYear = if (hasExpiryDate()) parseYear(year)?.let { String.format(Locale.US, "%02d", it % 100) } else null
        val cardCvv = if (hasCvv()) cvv else null
        val cardPin = if (hasPin()) pin else null
        val credentials = config.credentials
        val service = FisTokenService(
            credentials.apiBaseUrl,
            credentials.merchantId,
            credentials.sharedKey,
            credentials.outputTokenProviderProfileId
        )

        // Only the mode-filtered values and the service are captured by the task, so the request
        // no longer depends on the fields once it is queued.
        tokenExecutor.execute {
            // IO failures and runtime failures both become a FisCard holding only the error, so a
            // failed request still reaches card and clears requestSemaphore.
            val result = try {
                val tokens = service.tokenize(cardNumber, expMonth, expYear, cardCvv, cardPin)
                // lastFour is taken from the number as sent, which is empty in PIN mode, so it is
                // null there.
                FisCard(
                    lvt = tokens.lvt,
                    pinLvt = tokens.pinLvt,
                    lastFour = if (cardNumber.isEmpty()) null else cardNumber.takeLast(4)
                )
            } catch (e: IOException) {
                FisCard(error = e.message ?: "The card could not be added.")
            } catch (e: RuntimeException) {
                FisCard(error = e.message ?: "The card could not be added.")
            }
            // The flag is cleared before card is set, in one main-thread step, so an observer of
            // card never sees the result while a request still appears pending.
            mainHandler.post {
                requestSemaphore = false
                cardData.value = result
            }
        }
    }

    /**
     * A year of two digits is taken as 20yy; four digits as they are. Anything else gives null.
     */
    private fun parseYear(year: String?): Int? {
        val text = year?.trim() ?: return null
        if (!isDigits(text)) {
            return null
        }
        // Only two or four digits are accepted. One or three digits give null, and so do signs or
        // spaces inside the text, since isDigits rejects them first.
        return when (text.length) {
            2 -> 2000 + text.toInt()
            4 -> text.toInt()
            else -> null
        }
    }

    companion object {
        /** Token requests run one at a time, on one daemon thread shared by all sheets. */
        private val tokenExecutor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "fis-token").apply { isDaemon = true }
        }

        /**
         * Only ASCII 0 to 9 count, unlike Char.isDigit, which the text watcher uses and which also
         * accepts digits of other scripts. Empty text is not digits.
         */
        private fun isDigits(text: String) = text.isNotEmpty() && text.all { it in '0'..'9' }

        /**
         * The Luhn check: from the rightmost digit, every second digit is doubled (minus 9 when
         * above 9), and the sum of all digits must be a multiple of 10.
         */
        fun passesLuhn(digits: String): Boolean {
            var sum = 0
            // Starts false, so the rightmost digit is added as it is and the digit to its left is
            // doubled.
            var double = false
            for (i in digits.length - 1 downTo 0) {
                var d = digits[i] - '0'
                if (double) {
                    d *= 2
                    // Example: "18": 8 is added as it is and 1 doubles to 2, giving a sum of 10,
                    // which passes. A digit of 8 that is doubled gives 16, counted as 7.
                    if (d > 9) {
                        d -= 9
                    }
                }
                sum += d
                double = !double
            }
            return sum % 10 == 0
        }
    }
}
