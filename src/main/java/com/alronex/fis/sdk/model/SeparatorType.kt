/*
 * Each constant's description is the literal text that CreditCardNumberFormattingTextWatcher
 * inserts between groups and strips again.
 */
package com.alronex.fis.sdk.model

/**
 * The text put between the digit groups of a card number as it is typed. It is stripped again
 * before the number is checked or sent, so it never reaches the token service.
 */
enum class SeparatorType(val description: String) {
    Space(" "),
    Dash("-")
}
