/*
 * Holds three strings keyed 1x, 2x and 3x in JSON, parsed by Gson and carried through a Parcel in
 * that same order.
 */
package com.velrivel.android.consumer.model.store.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RectangleLogo implements Parcelable
{

	/**
	 * JSON keys that start with a digit are not valid Java identifiers, so the fields carry an
	 * underscore prefix and SerializedName maps them back to their keys.
	 */
	@SerializedName("1x")
	@Expose
	private String _1x;
	@SerializedName("2x")
	@Expose
	private String _2x;
	@SerializedName("3x")
	@Expose
	private String _3x;

	/**
	 * Reads _1x, _2x and _3x in the order writeToParcel writes them; swapping any two reads would
	 * silently exchange their values.
	 */
	protected RectangleLogo(Parcel in) {
		_1x = in.readString();
		_2x = in.readString();
		_3x = in.readString();
	}

	/**
	 * No args constructor for use in serialization
	 */
	public RectangleLogo() {
	}

	/**
	 * @return The _1x
	 */
	public String get1x() {
		return _1x;
	}

	/**
	 * @param _1x The 1x
	 */
	public void set1x(String _1x) {
		this._1x = _1x;
	}

	/**
	 * @return The _2x
	 */
	public String get2x() {
		return _2x;
	}

	/**
	 * @param _2x The 2x
	 */
	public void set2x(String _2x) {
		this._2x = _2x;
	}

	/**
	 * @return The _3x
	 */
	public String get3x() {
		return _3x;
	}

	/**
	 * @param _3x The 3x
	 */
	public void set3x(String _3x) {
		this._3x = _3x;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(_1x);
		dest.writeString(_2x);
		dest.writeString(_3x);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<RectangleLogo> CREATOR = new Parcelable.Creator<RectangleLogo>() {
		@Override
		public RectangleLogo createFromParcel(Parcel in) {
			return new RectangleLogo(in);
		}

		@Override
		public RectangleLogo[] newArray(int size) {
			return new RectangleLogo[size];
		}
	};
}
