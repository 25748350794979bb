package com.alronex.fis.sdk.model

/**
 * What the card sheet asks for. Each mode has its own layout (ModalBottomSheet.getLayoutResId).
 */
enum class OperationMode {
    /** Card number, expiry date and CVV, as the configuration enables them; no PIN. */
    CREDIT,

    /** EBT card number and its PIN. */
    EBT,

    /** The PIN alone, for a card captured earlier. */
    PIN
}
