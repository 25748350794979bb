/*
 * Holds the type, price_off and quantity_minimum values that Gson maps from a nested config JSON
 * object. It is a plain holder, not Parcelable. Its getters return the raw boxed values, so each
 * is null when its key is missing.
 */
package com.velrivel.android.consumer.model.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Config {
   @SerializedName("type")
   @Expose
   private String type;
   @SerializedName("price_off")
   @Expose
   private Double priceOff;
   @SerializedName("quantity_minimum")
   @Expose
   private Integer quantityMinimum;

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type;
   }

   public Double getPriceOff() {
      return priceOff;
   }

   public void setPriceOff(Double priceOff) {
      this.priceOff = priceOff;
   }

   public Integer getQuantityMinimum() {
      return quantityMinimum;
   }

   public void setQuantityMinimum(Integer quantityMinimum) {
      this.quantityMinimum = quantityMinimum;
   }
}
