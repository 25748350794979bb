/*
 * Holds a variety's identifier and label, carries them across Android Parcels, and has getters
 * that return an empty string in place of null.
 */
package com.velrivel.android.consumer.model.shopping.listitems;

import android.os.Parcel;
import android.os.Parcelable;

public class Variety implements Parcelable{

	private String identifier;
	private String label;
	
	public static final Parcelable.Creator<Variety> CREATOR = new Parcelable.Creator<Variety>() {
		public Variety createFromParcel(Parcel in) {
			return new Variety(in);
		}

		public Variety[] newArray(int size) {
			return new Variety[size];
		}
	};

	public Variety() {}

	/**
	 * Reads identifier then label, the order writeToParcel writes them; changing one order without
	 * the other swaps the two fields.
	 */
	protected Variety(Parcel in){
		identifier = in.readString();
		label = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(identifier);
		out.writeString(label);
	}
			
	public String getIdentifier() {
		return identifier == null ? "" : identifier;
	}


	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getLabel() {
		return label == null ? "" : label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	
}
