/*
 * Holds one page of offers from a Gson response: a total, the offer items, their departments and
 * seven circular date strings. Only total, offers and departments go into a Parcel, in that order,
 * and the Parcel constructor reads them back in the same order, so all seven date strings are null
 * in an instance rebuilt from a Parcel. Two lookups scan the offer list in order and stop at the
 * first match. One searches by product id and returns the offer; the other searches by offer id
 * and returns its index.
 */
package com.velrivel.android.consumer.model.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.departments.Department;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the Offers model.
 */

public class Offers implements Parcelable
{
	@Expose
	@SerializedName("total")
	private Integer total;
	/**
	 * Gson fills this from the "items" key, and getItems and setItems expose it under that name
	 * instead of "offers".
	 */
	@Expose
	@SerializedName("items")
	private List<Offer> offers = new ArrayList<>();
	@Expose
	@SerializedName("departments")
	private List<Department> departments = new ArrayList<>();
	@Expose
	@SerializedName("circular_start_date")
	private String circularStartDate;
	@Expose
	@SerializedName("circular_finish_date")
	private String circularFinishDate;
	@Expose
	@SerializedName("circular_visible_start_date")
	private String circularVisibleStartDate;
	@Expose
	@SerializedName("circular_visible_finish_date")
	private String circularVisibleFinishDate;
	@Expose
	@SerializedName("circular_display_start_date")
	private String circularDisplayStartDate;
	@Expose
	@SerializedName("circular_display_finish_date")
	private String circularDisplayFinishDate;
	@Expose
	@SerializedName("circular_display_end_date")
	private String circularDisplayEndDate;

	public static final Creator<Offers> CREATOR = new Creator<Offers>()
	{
		@Override
		public Offers createFromParcel(Parcel source)
		{
			return new Offers(source);
		}

		@Override
		public Offers[] newArray(int size)
		{
			return new Offers[size];
		}
	};

	/**
	 * Gson or other callers use this constructor; both lists start empty and total starts null.
	 */
	public Offers()
	{
	}

	protected Offers(Parcel in)
	{
		// readInt gives a primitive, so total is non-null after a round trip even if it was null
		// before it was written.
		this.total = in.readInt();
		this.offers = in.createTypedArrayList(Offer.CREATOR);
		this.departments = in.createTypedArrayList(Department.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(DataHelper.validateInteger(total));
		dest.writeTypedList(offers);
		dest.writeTypedList(departments);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public Integer getTotal()
	{
		return this.total != null ? this.total : 0;
	}

	public void setTotal(Integer total)
	{
		this.total = total;
	}

	public List<Offer> getItems()
	{
		return offers;
	}

	public void setItems(List<Offer> offers)
	{
		this.offers = offers;
	}

	public String getCircularStartDate()
	{
		return circularStartDate;
	}

	public void setCircularStartDate(String circularStartDate)
	{
		this.circularStartDate = circularStartDate;
	}

	public String getCircularFinishDate()
	{
		return circularFinishDate;
	}

	public void setCircularFinishDate(String circularFinishDate)
	{
		this.circularFinishDate = circularFinishDate;
	}

	public String getCircularVisibleStartDate()
	{
		return circularVisibleStartDate;
	}

	public void setCircularVisibleStartDate(String circularVisibleStartDate)
	{
		this.circularVisibleStartDate = circularVisibleStartDate;
	}

	public String getCircularVisibleFinishDate()
	{
		return circularVisibleFinishDate;
	}

	public void setCircularVisibleFinishDate(String circularVisibleFinishDate)
	{
		this.circularVisibleFinishDate = circularVisibleFinishDate;
	}

	public String getCircularDisplayStartDate()
	{
		return circularDisplayStartDate;
	}

	public void setCircularDisplayStartDate(String circularDisplayStartDate)
	{
		this.circularDisplayStartDate = circularDisplayStartDate;
	}

	public String getCircularDisplayFinishDate()
	{
		return circularDisplayFinishDate;
	}

	public void setCircularDisplayFinishDate(String circularDisplayFinishDate)
	{
		this.circularDisplayFinishDate = circularDisplayFinishDate;
	}

	public String getCircularDisplayEndDate()
	{
		return circularDisplayEndDate;
	}

	public void setCircularDisplayEndDate(String circularDisplayEndDate)
	{
		this.circularDisplayEndDate = circularDisplayEndDate;
	}

	public List<Department> getDepartments()
	{
		return departments;
	}

	public void setDepartments(List<Department> departments)
	{
		this.departments = departments;
	}

	public Offer findByProductId(String productId)
	{
		// Stays null when no offer lists productId, so callers must check for null.
		Offer offer = null;

		for (Offer item : offers)
		{
			// Returns the first offer in list order that contains the id. For example, with offer
			// A having ids [p1] and offer B having ids [p1, p2], p1 returns A, p2 returns B and p3
			// returns null.
			if (item.getProductIds().contains(productId))
			{
				offer = item;
				break;
			}
		}

		return offer;
	}

	/**
	 * Finds the first instance of the offer in the offers and returns the index.
	 *
	 * @param id the offer id to look for
	 * @return Returns -1 if no offers in the list match the id.
	 */
	public int findPositionById(String id)
	{
		int foundPosition = -1;

		for(int index = 0; index < offers.size(); index++)
		{
			// Because the loop breaks at the first match, ids [x, y, y] give 1 for "y" and -1 for
			// "z".
			if(offers.get(index).getId().equals(id))
			{
				foundPosition = index;
				break;
			}
		}

		return foundPosition;
	}
}
