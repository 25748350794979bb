/*
 * Collects store-card configuration text (labels, placeholders, copy and an image URL) and three
 * Boolean flags, all parsed by Gson from JSON. The Boolean getters turn a missing or null flag
 * into false, so they never return null, while the String getters pass null through unchanged. It
 * implements Parcelable, and its CREATOR builds instances through the parcel constructor.
 */
package com.velrivel.android.consumer.model.store.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreCard implements Parcelable
{

	@SerializedName("landingLabel")
	@Expose
	private String landingLabel;
	@SerializedName("landingPlaceholder")
	@Expose
	private String landingPlaceholder;
	@SerializedName("linkCopy")
	@Expose
	private String linkCopy;
	@SerializedName("linkLabel")
	@Expose
	private String linkLabel;
	@SerializedName("linkLabelInstructions")
	@Expose
	private String linkLabelInstructions;
	@SerializedName("couponLabel")
	@Expose
	private String couponLabel;
	@SerializedName("pinLabel")
	@Expose
	private String pinLabel;
	@SerializedName("profileCardTitle")
	@Expose
	private String profileCardTitle;
	@SerializedName("profileCardCopy")
	@Expose
	private String profileCardCopy;
	@SerializedName("imageUrl")
	@Expose
	private String imageUrl;

	/**
	 * The three flags are boxed, so a key absent from the JSON stays null instead of taking a
	 * default at parse time; the getters apply the false default.
	 */
	@SerializedName("needStoreCardEnabled")
	@Expose
	private Boolean needStoreCardEnabled;
	@SerializedName("needStoreCardRequired")
	@Expose
	private Boolean needStoreCardRequired;
	@SerializedName("virtualCard")
	@Expose
	private Boolean virtualCard;

	protected StoreCard(Parcel in) {
	}

	/**
	 * No args constructor for use in serialization
	 */
	public StoreCard() {
	}

	/**
	 * @return The landingLabel
	 */
	public String getLandingLabel() {
		return landingLabel;
	}

	/**
	 * @param landingLabel The landingLabel
	 */
	public void setLandingLabel(String landingLabel) {
		this.landingLabel = landingLabel;
	}

	/**
	 * @return The landingPlaceholder
	 */
	public String getLandingPlaceholder() {
		return landingPlaceholder;
	}

	/**
	 * @param landingPlaceholder The landingPlaceholder
	 */
	public void setLandingPlaceholder(String landingPlaceholder) {
		this.landingPlaceholder = landingPlaceholder;
	}

	/**
	 * Returns the field as stored, which is null when the JSON lacked the key.
	 */
	public String getProfileCardTitle() {
		return profileCardTitle;
	}

	public void setProfileCardTitle(String profileCardTitle) {
		this.profileCardTitle = profileCardTitle;
	}

	public String getPinLabel() {
		return pinLabel;
	}

	public void setPinLabel(String pinLabel) {
		this.pinLabel = pinLabel;
	}

	public String getProfileCardCopy() {
		return profileCardCopy;
	}

	public void setProfileCardCopy(String profileCardCopy) {
		this.profileCardCopy = profileCardCopy;
	}

	public String getCouponLabel() {
		return couponLabel;
	}

	public void setCouponLabel(String couponLabel) {
		this.couponLabel = couponLabel;
	}

	/**
	 * @return The linkLabel
	 */
	public String getLinkLabel() {
		return linkLabel;
	}

	/**
	 * @param linkLabel The linkLabel
	 */
	public void setLinkLabel(String linkLabel) {
		this.linkLabel = linkLabel;
	}

	/**
	 * @return The linkLabelInstructions
	 */
	public String getLinkLabelInstructions() {
		return linkLabelInstructions;
	}

	/**
	 * @param linkLabelInstructions The linkLabelInstructions
	 */
	public void setLinkLabelInstructions(String linkLabelInstructions) {
		this.linkLabelInstructions = linkLabelInstructions;
	}

	/**
	 * @return The linkCopy
	 */
	public String getLinkCopy() {
		return linkCopy;
	}

	/**
	 * @param linkCopy The linkCopy
	 */
	public void setLinkCopy(String linkCopy) {
		this.linkCopy = linkCopy;
	}

	/**
	 * @return The needStoreCardEnabled
	 */
	public Boolean getNeedStoreCardEnabled() {
		// Example: JSON without needStoreCardEnabled leaves the field null, so this returns false;
		// an explicit true returns true.
		return needStoreCardEnabled == null ? false : needStoreCardEnabled;
	}

	/**
	 * @param needStoreCardEnabled The needStoreCardEnabled
	 */
	public void setNeedStoreCardEnabled(Boolean needStoreCardEnabled) {
		// Accepts null, which the getter then reports as false.
		this.needStoreCardEnabled = needStoreCardEnabled;
	}

	/**
	 * @return The needStoreCardRequired
	 */
	public Boolean getNeedStoreCardRequired() {
		// Uses the same null-to-false rule as getNeedStoreCardEnabled; nothing in this class ties
		// the two flags together, so each is read on its own.
		return needStoreCardRequired == null ? false : needStoreCardRequired;
	}

	/**
	 * @param needStoreCardRequired The needStoreCardRequired
	 */
	public void setNeedStoreCardRequired(Boolean needStoreCardRequired) {
		this.needStoreCardRequired = needStoreCardRequired;
	}

	/**
	 * @return The virtualCard
	 */
	public Boolean getVirtualCard() {
		// Null-to-false like the other flags, so callers can test the result directly without a
		// null check.
		return virtualCard == null ? false : virtualCard;
	}

	/**
	 * @param virtualCard The virtualCard
	 */
	public void setVirtualCard(Boolean virtualCard) {
		this.virtualCard = virtualCard;
	}

	/**
	 * Returned exactly as parsed; this class does no checking of the string's form.
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Zero means the parcel form contains no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	/**
	 * Android looks this field up by name when unparcelling, so it must stay public, static, final
	 * and named CREATOR.
	 */
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<StoreCard> CREATOR = new Parcelable.Creator<StoreCard>() {
		@Override
		public StoreCard createFromParcel(Parcel in) {
			return new StoreCard(in);
		}

		@Override
		public StoreCard[] newArray(int size) {
			// Returns an array of the requested size with every element null; the Parcel code
			// fills it in.
			return new StoreCard[size];
		}
	};
}
