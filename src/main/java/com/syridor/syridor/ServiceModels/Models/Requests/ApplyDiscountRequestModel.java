/*
 * Mutable pair of strings, a discount and a trip id, each null until its setter runs; nothing
 * checks either value.
 */
package com.syridor.syridor.ServiceModels.Models.Requests;

public class ApplyDiscountRequestModel
{
    String discount;

    String tripId;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }
}
