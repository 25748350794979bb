/*
 * Wraps the list of Circular entries found under the JSON key circular and passes it through a
 * Parcel as a typed list, which is rebuilt with Circular.CREATOR.
 */
package com.velrivel.android.consumer.model.store.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Modules implements Parcelable
{

	/**
	 * Starts as an empty list, so a new instance returns an empty list rather than null until
	 * setCircular replaces it.
	 */
	@SerializedName("circular")
	@Expose
	private List<Circular> circulars = new ArrayList<Circular>();

	/**
	 * No args constructor for use in serialization
	 */
	public Modules() {

	}

	protected Modules(Parcel in) {
		circulars = in.createTypedArrayList(Circular.CREATOR);
	}

	/**
	 * @return The circular
	 */
	public List<Circular> getCircular() {
		return circulars;
	}

	/**
	 * @param circulars The circulars
	 */
	public void setCircular(List<Circular> circulars) {
		this.circulars = circulars;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel in, int flags) {
		// A null list is written as a -1 length marker, which createTypedArrayList reads back as
		// null.
		in.writeTypedList(circulars);
	}

	public static final Parcelable.Creator<Modules> CREATOR = new Parcelable.Creator<Modules>() {
		@Override
		public Modules createFromParcel(Parcel in) {
			return new Modules(in);
		}

		@Override
		public Modules[] newArray(int size) {
			return new Modules[size];
		}
	};
}
