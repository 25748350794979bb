/*
 * Builds the JSON body from nested holders filled by setters: the outer object holds a Source and
 * MerchantDetails, and the Source holds the EncryptionData. Nothing is checked or defaulted, so
 * every setter must be called before serializing. An unset field stays null, and Gson leaves null
 * fields out by default. The enums serialize by their constant names, such as "PaymentCard", "RSA"
 * and "MANUAL", so renaming a constant changes the value sent.
 */
package com.velrivel.android.consumer.model.commercehub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a Commerce Hub tokenization request: an encrypted, manually entered card source and the
 * merchant details. The request is signed over this object's Gson JSON, so the body sent must be
 * serialized the same way.
 */
public class CommerceHubParams {

    @SerializedName("source")
    @Expose
    private Source source;

    @SerializedName("merchantDetails")
    @Expose
    private MerchantDetails merchantDetails;

    /**
     * Starts with both parts null. Callers fill them with setSource and setMerchantDetails; there
     * are no getters, and only Gson reads the fields.
     */
    public CommerceHubParams() {
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public void setMerchantDetails(MerchantDetails merchantDetails) {
        this.merchantDetails = merchantDetails;
    }

    /**
     * The payment source; sourceType says what it is, encryptionData carries the card.
     */
    public static class Source {

        /**
         * Has a single constant, so a Source with its type set always says PaymentCard.
         */
        public enum SourceType {
            PaymentCard
        }

        @SerializedName("sourceType")
        @Expose
        private SourceType sourceType;

        @SerializedName("encryptionData")
        @Expose
        private EncryptionData encryptionData;

        /**
         * Like the outer class, filled by setters and read only by Gson through its fields.
         */
        public Source() {
        }

        public void setSourceType(SourceType sourceType) {
            this.sourceType = sourceType;
        }

        public void setEncryptionData(EncryptionData encryptionData) {
            this.encryptionData = encryptionData;
        }
    }

    /**
     * The encrypted card: the encrypted block, the description of the fields inside it, and the id
     * of the key it was encrypted with.
     */
    public static class EncryptionData {

        /**
         * EncryptionType and EncryptionTarget each have one constant, so a body with both set
         * always says RSA and MANUAL.
         */
        public enum EncryptionType {
            RSA
        }

        public enum EncryptionTarget {
            MANUAL
        }

        @SerializedName("encryptionType")
        @Expose
        private EncryptionType encryptionType;

        @SerializedName("encryptionTarget")
        @Expose
        private EncryptionTarget encryptionTarget;

        @SerializedName("encryptionBlock")
        @Expose
        private String encryptionBlock;

        @SerializedName("encryptionBlockFields")
        @Expose
        private String encryptionBlockFields;

        @SerializedName("keyId")
        @Expose
        private String keyId;

        /**
         * All five fields start null and are sent only once their setters have run.
         */
        public EncryptionData() {
        }

        public void setEncryptionType(EncryptionType encryptionType) {
            this.encryptionType = encryptionType;
        }

        public void setEncryptionTarget(EncryptionTarget encryptionTarget) {
            this.encryptionTarget = encryptionTarget;
        }

        public void setEncryptionBlock(String encryptionBlock) {
            this.encryptionBlock = encryptionBlock;
        }

        public void setEncryptionBlockFields(String encryptionBlockFields) {
            this.encryptionBlockFields = encryptionBlockFields;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }
    }

    /**
     * The merchant and terminal the token is created for, from the payment type's config.
     */
    public static class MerchantDetails {

        @SerializedName("merchantId")
        @Expose
        private String merchantId;

        @SerializedName("terminalId")
        @Expose
        private String terminalId;

        /**
         * Both ids are copied as given, with no format check.
         */
        public MerchantDetails() {
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
        }
    }
}
