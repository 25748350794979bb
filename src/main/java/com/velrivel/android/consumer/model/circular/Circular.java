/*
 * Describes one circular that Gson maps from JSON keys such as store_id, pdf_url, total_pages and
 * price_disclaimer, and passes it between Android components as a Parcelable. Parcelling writes
 * nine strings, then the page count as an int, then first_page_pdf_identifier and disclaimer. The
 * Parcel constructor reads them back in that same order, which is not the field declaration order.
 * Several getters substitute defaults for null: name and pdf_url become an empty string, and
 * totalPages becomes 0.
 */
package com.velrivel.android.consumer.model.circular;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.circularpages.Pages;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Circular implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("store_id")
    @Expose
    private String store_id;
    @SerializedName("reference_id")
    @Expose
    private String reference_id;
    @SerializedName("pdf_s3_key")
    @Expose
    private String pdf_s3_key;
    @SerializedName("type_id")
    @Expose
    private String type_id;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("circular_id")
    @Expose
    private String circular_id;
    @SerializedName("pdf_url")
    @Expose
    private String pdf_url;
    @SerializedName("total_pages")
    @Expose
    private Integer totalPages;
    /**
     * Carries no Gson annotations, unlike the fields above, but is still written to and read from
     * the Parcel.
     */
    private String first_page_pdf_identifier;

    public Pages getPages() {
        return pages;
    }

    public void setPages(Pages pages) {
        this.pages = pages;
    }

    /**
     * Neither parcelled nor annotated for Gson, so a Circular rebuilt from a Parcel has null pages
     * until setPages is called.
     */
    Pages pages;

    public static final Creator<Circular> CREATOR = new Creator<Circular>() {

        @Override
        public Circular createFromParcel(Parcel source) {
            return new Circular(source);
        }

        @Override
        public Circular[] newArray(int size) {
            return new Circular[size];
        }
    };

    protected Circular(Parcel in) {
        id = in.readString();
        store_id = in.readString();
        reference_id = in.readString();
        pdf_s3_key = in.readString();
        type_id = in.readString();
        description = in.readString();
        name = in.readString();
        circular_id = in.readString();
        pdf_url = in.readString();
        // readInt always yields a value, so totalPages is non-null after restoration even if it
        // was null before writing.
        totalPages = in.readInt();
        first_page_pdf_identifier = in.readString();
        // disclaimer is declared further down but written last, so it is read last to stay aligned
        // with writeToParcel.
        disclaimer = in.readString();
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        // The empty-string fallback lets callers use the name directly; for example, a Circular
        // parsed without a name key returns "" instead of null.
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The store_id
     */
    public String getStore_id() {
        return store_id;
    }

    /**
     * @param store_id The store_id
     */
    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    /**
     * @return The reference_id
     */
    public String getReference_id() {
        return reference_id;
    }

    /**
     * @param reference_id The reference_id
     */
    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    /**
     * @return The pdf_s3_key
     */
    public String getPdf_s3_key() {
        return pdf_s3_key;
    }

    /**
     * @param pdf_s3_key The pdf_s3_key
     */
    public void setPdf_s3_key(String pdf_s3_key) {
        this.pdf_s3_key = pdf_s3_key;
    }

    /**
     * @return The type_id
     */
    public String getType_id() {
        return type_id;
    }

    /**
     * @param type_id The type_id
     */
    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Mapped from the price_disclaimer JSON key, so the Java name differs from the wire name.
     */
    @SerializedName("price_disclaimer")
    @Expose
    private String disclaimer;

    /**
     * @return The disclaimer
     */
    public String getDisclaimer() {
        return disclaimer;
    }

    /**
     * @param disclaimer The disclaimer
     */
    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    /**
     * @return The circular_id
     */
    public String getCircular_id() {
        return circular_id;
    }

    /**
     * @param circular_id The circular_id
     */
    public void setCircular_id(String circular_id) {
        this.circular_id = circular_id;
    }

    /**
     * @return The pdf_url
     */
    public String getPdf_url() {
        // Returns "" when no pdf_url was supplied, so callers checking for a link should test for
        // an empty string rather than null.
        return pdf_url == null ? "" : pdf_url;
    }

    /**
     * @param pdf_url The pdf_url
     */
    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }

    public String getFirst_page_pdf_identifier() {
        return first_page_pdf_identifier;
    }

    public void setFirst_page_pdf_identifier(String first_page_pdf_identifier) {
        this.first_page_pdf_identifier = first_page_pdf_identifier;
    }

    /**
     * @return The total_pages, or 0 when unset
     */
    public Integer getTotalPages() {
        return totalPages != null ? totalPages : 0;
    }

    /**
     * @param totalPages The total_pages
     */
    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // write your object's data to the passed-in Parcel
        dest.writeString(id);
        dest.writeString(store_id);
        dest.writeString(reference_id);
        dest.writeString(pdf_s3_key);
        dest.writeString(type_id);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(circular_id);
        dest.writeString(pdf_url);
        // The int written here is what the Parcel constructor reads into totalPages. The value
        // goes through DataHelper.validateInteger because writeInt takes a primitive int.
        dest.writeInt(DataHelper.validateInteger(totalPages));
        dest.writeString(first_page_pdf_identifier);
        dest.writeString(disclaimer);
    }
}
