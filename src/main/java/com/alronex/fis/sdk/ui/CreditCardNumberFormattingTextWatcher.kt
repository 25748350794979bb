/*
 * Reformats the card number field after each edit. beforeTextChanged notes whether the edit
 * deletes a lone separator. afterTextChanged then strips everything but digits, caps their count,
 * regroups them with format, puts the cursor back after the same number of digits and updates the
 * start icon. The formatting flag, shared by both callbacks, makes the watcher ignore the rewrite
 * it causes itself, and network decides both the grouping and the icon.
 */
package com.alronex.fis.sdk.ui

import android.content.res.Resources
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import com.alronex.fis.sdk.model.FisConfiguration

/**
 * Keeps the card number field formatted as it is typed: digits only, at most maxCCNumberLen of
 * them, in groups joined by the configured separator (4-6-5 for American Express, fours for every
 * other card). The cursor stays after the same digit it followed. Deleting a separator deletes the
 * digit before it, since the separator itself would come straight back.
 *
 * The separators are written past the field's input filters, which a numeric field uses to let
 * only digits in.
 *
 * When the configuration shows card icons, the start icon of the layout follows the card network
 * recognised from the first digits.
 */
class CreditCardNumberFormattingTextWatcher(
    private val config: FisConfiguration,
    private val resources: Resources,
    private val layout: TextInputLayout?
) : TextWatcher {

    private enum class CardNetwork { GENERIC, VISA, MASTERCARD, AMEX, DISCOVER }

    /** True while this watcher rewrites the text, so its own edit is not formatted again. */
    private var formatting = false

    /** Where a separator alone was just deleted, or -1. */
    private var deletedSeparatorAt = -1

    /**
     * Null until the first edit, so the first edit with showCardIcon on always sets an icon.
     */
    private var shownNetwork: CardNetwork? = null

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (formatting) {
            return
        }
        val separator = config.creditCardSeparator.description
        // Only a deletion (after is 0) of exactly one separator's text counts. Typing, pasting or
        // deleting a range that holds digits leaves -1. Example: with Space, deleting the space at
        // index 4 of "1234 5678" records 4.
        deletedSeparatorAt = if (separator.isNotEmpty() && after == 0 && count == separator.length &&
            s.subSequence(start, start + count).toString() == separator
        ) start else -1
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        if (formatting) {
            return
        }
        var cursor = Selection.getSelectionEnd(s).let { if (it < 0) s.length else it }
        formatting = true
        try {
            // The digit before a deleted separator goes with it.
            val removeAt = deletedSeparatorAt - 1
            // Reset before it is used, so a later edit that is not a separator deletion never
            // removes a digit.
            deletedSeparatorAt = -1
            // Example: after the space at 4 of "1234 5678" is deleted, the text is "12345678" and
            // removeAt is 3. The 4 is removed with the cursor at 3, and regrouping gives "1235
            // 678" with the cursor after the 3.
            if (removeAt in 0 until s.length && s[removeAt].isDigit()) {
                s.delete(removeAt, removeAt + 1)
                cursor = removeAt
            }

            // The digits before the cursor are counted before the rewrite, because separators
            // shift when the groups change. The cursor is later placed from this count, not from a
            // raw index.
            val digitsBeforeCursor = (0 until cursor.coerceAtMost(s.length)).count { s[it].isDigit() }
            // Digits past maxCCNumberLen are dropped, and a negative limit counts as zero, which
            // empties the field.
            val digits = s.filter { it.isDigit() }.take(config.maxCCNumberLen.coerceAtLeast(0)).toString()
            val formatted = format(digits)
            if (formatted != s.toString()) {
                // A numeric field's key listener also filters the text as an input filter and
                // would drop the separators, so the filters are off for this rewrite only.
                val filters = s.filters
                s.filters = emptyArray()
                s.replace(0, s.length, formatted)
                // The filters go back at once, so the user's own typing is filtered as before.
                s.filters = filters
            }
            // The count is capped at the digits kept, so a cursor that stood past the length limit
            // lands after the last digit.
            Selection.setSelection(s, positionAfterDigits(s, digitsBeforeCursor.coerceAtMost(digits.length)))
            showNetworkIcon(network(digits))
        } finally {
            formatting = false
        }
    }

    private fun format(digits: String): String {
        // Example: "371234" is AMEX and becomes "3712 34". Sixteen digits of any other network
        // become four groups of four.
        val groups = if (network(digits) == CardNetwork.AMEX) intArrayOf(4, 6, 5) else intArrayOf(4)
        val separator = config.creditCardSeparator.description
        val text = StringBuilder()
        var index = 0
        var group = 0
        while (index < digits.length) {
            // The last group size repeats for numbers longer than the listed groups.
            val size = groups[group.coerceAtMost(groups.size - 1)]
            if (index > 0) {
                text.append(separator)
            }
            text.append(digits, index, (index + size).coerceAtMost(digits.length))
            index += size
            group++
        }
        return text.toString()
    }

    /**
     * The position just after the given number of digits (0 is the start of the text).
     */
    private fun positionAfterDigits(text: CharSequence, digitCount: Int): Int {
        if (digitCount <= 0) {
            return 0
        }
        var seen = 0
        for (i in text.indices) {
            if (text[i].isDigit()) {
                seen++
                if (seen == digitCount) {
                    return i + 1
                }
            }
        }
        // When there are fewer digits than asked for, the position is the end of the text.
        return text.length
    }

    private fun network(digits: String): CardNetwork {
        // A short prefix still parses: "5" gives 5 for two, which matches no range. An empty
        // string gives -1.
        val two = digits.take(2).toIntOrNull() ?: -1
        val three = digits.take(3).toIntOrNull() ?: -1
        val four = digits.take(4).toIntOrNull() ?: -1
        return when {
            // The rules are checked top to bottom. For example "6011" is DISCOVER and "2221" is
            // MASTERCARD, while "22" stays GENERIC until more digits arrive.
            digits.startsWith("4") -> CardNetwork.VISA
            two == 34 || two == 37 -> CardNetwork.AMEX
            two in 51..55 || (digits.length >= 4 && four in 2221..2720) -> CardNetwork.MASTERCARD
            digits.startsWith("6011") || two == 65 || (digits.length >= 3 && three in 644..649) -> CardNetwork.DISCOVER
            else -> CardNetwork.GENERIC
        }
    }

    private fun showNetworkIcon(network: CardNetwork) {
        // The icon is not reloaded while the network stays the same, so most keystrokes skip the
        // drawable lookup.
        if (!config.showCardIcon || network == shownNetwork) {
            return
        }
        shownNetwork = network
        val drawables = config.cardDrawables
        val drawableRes = when (network) {
            CardNetwork.VISA -> drawables.visa
            CardNetwork.MASTERCARD -> drawables.mastercard
            CardNetwork.AMEX -> drawables.amex
            CardNetwork.DISCOVER -> drawables.discover
            CardNetwork.GENERIC -> drawables.genericCard
        }
        // With no layout, the network is still recorded but nothing is shown.
        layout?.startIconDrawable = ResourcesCompat.getDrawable(resources, drawableRes, null)
    }
}
