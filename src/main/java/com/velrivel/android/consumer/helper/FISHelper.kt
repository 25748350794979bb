/*
 * Keeps one set of card SDK credentials in a process-wide object. ClientConfig stores them,
 * configurationCheck tells whether all four are usable, and getConfiguration pairs them with the
 * operation mode for a flow. ClientConfig must therefore run before getConfiguration, and every
 * caller shares what it stored.
 */
package com.velrivel.android.consumer.helper

import com.alronex.fis.sdk.model.FisConfiguration
import com.alronex.fis.sdk.model.FisCredentials
import com.alronex.fis.sdk.model.OperationMode

/**
 * Holds the FIS (Vantiv Acculynk) card SDK credentials for the running app and builds the card
 * sheet's configuration from them. The credentials come from the payment provider's sdk_config
 * (service_provider_configurations), which the screens load once and hand over through
 * ClientConfig; until then configurationCheck is false and the screens load them first.
 */
object FISHelper {

    /**
     * What the card sheet is opened for: reading an EBT card's balance (card number and PIN),
     * charging the card read before (its PIN alone), or saving a credit card to the account (its
     * number, expiry and CVV).
     */
    enum class VantivAcculynk {
        BALANCE,
        CHARGE,
        SAVE
    }

    /**
     * Stays null until ClientConfig runs, and getConfiguration throws while it is null.
     */
    private var credentials: FisCredentials? = null

    /**
     * Keeps the sdk_config values; a later call replaces them, as the credentials belong to the
     * store whose configuration was loaded last.
     */
    fun ClientConfig(
        merchantId: String?,
        sharedKey: String?,
        outputTokenProviderProfileId: String?,
        apiBaseUrl: String?
    ) {
        // Null arguments become empty strings, so a missing value is stored without error here and
        // is only caught later by configurationCheck.
        credentials = FisCredentials(
            merchantId.orEmpty(),
            sharedKey.orEmpty(),
            outputTokenProviderProfileId.orEmpty(),
            apiBaseUrl.orEmpty()
        )
    }

    /**
     * True once credentials are set and none of them is blank; the token service cannot be
     * reached without all four.
     */
    fun configurationCheck(): Boolean {
        // Having no credentials at all counts as unconfigured, not as an error.
        val current = credentials ?: return false
        // isNotBlank also rejects values made only of whitespace.
        return current.merchantId.isNotBlank() &&
                current.sharedKey.isNotBlank() &&
                current.outputTokenProviderProfileId.isNotBlank() &&
                current.apiBaseUrl.isNotBlank()
    }

    /**
     * The card sheet configuration for the flow: BALANCE asks for the EBT card and its PIN,
     * CHARGE for the PIN alone, SAVE for a credit card. Callers check configurationCheck first.
     *
     * @throws IllegalStateException when no credentials were set
     */
    fun getConfiguration(type: VantivAcculynk): FisConfiguration {
        // Only unset credentials throw here; blank values from ClientConfig go into the
        // configuration unchanged.
        val current = credentials
            ?: throw IllegalStateException("FIS credentials are not set; call ClientConfig first")
        // The when covers every enum constant, so adding a new constant stops compilation until it
        // is mapped here.
        val mode = when (type) {
            VantivAcculynk.BALANCE -> OperationMode.EBT
            VantivAcculynk.CHARGE -> OperationMode.PIN
            VantivAcculynk.SAVE -> OperationMode.CREDIT
        }
        // The stored credentials object itself is passed, so every configuration built between two
        // ClientConfig calls shares it.
        return FisConfiguration(credentials = current, operationMode = mode)
    }
}
