/*
 * Pairs an identifier with a label, read from JSON by Gson and carried through a Parcel as two
 * strings, identifier first and then label.
 */
package com.velrivel.android.consumer.model.store.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileMenuOverride implements Parcelable
{

	@SerializedName("identifier")
	@Expose
	private String identifier;
	@SerializedName("label")
	@Expose
	private String label;

	/**
	 * Must read in the same order writeToParcel writes; a null string written there reads back as
	 * null.
	 */
	protected MobileMenuOverride(Parcel in) {
		identifier = in.readString();
		label = in.readString();
	}

	public MobileMenuOverride(String identifier, String label, String other) {
		this.identifier = identifier;
		this.label = label;
	}

	/**
	 * No args constructor for use in serialization
	 */
	public MobileMenuOverride() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(identifier);
		dest.writeString(label);
	}

	/**
	 * Android finds this field by name through reflection when unparcelling, so it must stay
	 * public, static, final and named CREATOR even though nothing here refers to it.
	 */
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<MobileMenuOverride> CREATOR = new Parcelable.Creator<MobileMenuOverride>() {
		@Override
		public MobileMenuOverride createFromParcel(Parcel in) {
			return new MobileMenuOverride(in);
		}

		@Override
		public MobileMenuOverride[] newArray(int size) {
			return new MobileMenuOverride[size];
		}
	};

	/**
	 * @return The identifier
	 */
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * @param identifier The identifier
	 */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * @return The label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label The label
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Zero because the parcel form holds only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
}
