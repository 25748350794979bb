/*
 * Holds a page of Location entries and a total count, which Gson fills from the "total" and
 * "items" keys and which moves between Android components as a Parcel. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order, first total as an int and
 * then the typed list, or every value read after the mismatch is wrong.
 */
package com.velrivel.android.consumer.model.locations;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Locations implements Parcelable
{
	@Expose
	@SerializedName("total")
	private Integer total;

	@Expose
	@SerializedName("items")
	private List<Location> items = new ArrayList<>();

	protected Locations(Parcel in)
	{
		total = in.readInt();
		items = in.createTypedArrayList(Location.CREATOR);
	}

	public static final Creator<Locations> CREATOR = new Creator<Locations>()
	{
		@Override
		public Locations createFromParcel(Parcel in)
		{
			return new Locations(in);
		}

		@Override
		public Locations[] newArray(int size)
		{
			return new Locations[size];
		}
	};

	public Integer getTotal()
	{
		// A missing total reads as 0, so callers get a number rather than null.
		return total != null ? total : 0;
	}

	public void setTotal(Integer total)
	{
		this.total = total;
	}

	public List<Location> getItems()
	{
		return items;
	}

	public void setItems(List<Location> items)
	{
		this.items = items;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(DataHelper.validateInteger(total));
		dest.writeTypedList(items);
	}
}
