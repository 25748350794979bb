// Stand-in for the card provider's token service (the TMS at FisCredentials.apiBaseUrl), which the FIS card SDK
// calls to exchange a card number and PIN for tokens. That service cannot be reached here, so this class makes
// the tokens itself, from the card data and the merchant credentials, and sends nothing anywhere.
package com.alronex.fis.sdk.network;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Exchanges card data for tokens. The card number gets a low-value token that is the same for the same card,
 * merchant and token profile; the PIN gets a token that is new for every call, as a PIN entry is good for one
 * payment only. Both are HMAC-SHA256 digests keyed with the merchant's shared key, in hex.
 */
public final class FisTokenService {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final String apiBaseUrl;
    private final String merchantId;
    private final String sharedKey;
    private final String outputTokenProviderProfileId;

    public FisTokenService(String apiBaseUrl, String merchantId, String sharedKey, String outputTokenProviderProfileId) {
        this.apiBaseUrl = apiBaseUrl;
        this.merchantId = merchantId;
        this.sharedKey = sharedKey;
        this.outputTokenProviderProfileId = outputTokenProviderProfileId;
    }

    /**
     * The tokens of one call; a field is null when its input was not given.
     */
    public static final class Tokens {
        public final String lvt;
        public final String pinLvt;

        Tokens(String lvt, String pinLvt) {
            this.lvt = lvt;
            this.pinLvt = pinLvt;
        }
    }

    /**
     * Tokenizes what is given: a null or empty card number gives no lvt, a null or empty PIN no pinLvt. The
     * expiry date and CVV are bound into the card's token when given. The inputs are expected to have been
     * checked by the card sheet; the service only refuses missing credentials and a call with nothing to
     * tokenize, with the message the caller shows.
     *
     * @throws IOException when the service refuses the call
     */
    public Tokens tokenize(String cardNumber, String expMonth, String expYear, String cvv, String pin) throws IOException {
        if (isBlank(apiBaseUrl) || isBlank(merchantId) || isBlank(sharedKey) || isBlank(outputTokenProviderProfileId)) {
            throw new IOException("The card service is not configured for this store.");
        }
        if (isBlank(cardNumber) && isBlank(pin)) {
            throw new IOException("No card data to tokenize.");
        }
        String lvt = null;
        if (!isBlank(cardNumber)) {
            lvt = hmac(String.join("|", "lvt", merchantId, outputTokenProviderProfileId, cardNumber,
                    nullToEmpty(expMonth) + nullToEmpty(expYear), nullToEmpty(cvv)));
        }
        String pinLvt = null;
        if (!isBlank(pin)) {
            byte[] nonce = new byte[16];
            RANDOM.nextBytes(nonce);
            pinLvt = hmac(String.join("|", "pin", merchantId, outputTokenProviderProfileId, nullToEmpty(cardNumber), pin,
                    hex(nonce)));
        }
        return new Tokens(lvt, pinLvt);
    }

    private String hmac(String message) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sharedKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IOException("The card could not be tokenized.", e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return text.toString();
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
