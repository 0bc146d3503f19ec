/*
 * Names a trip by its id and gives the payment type to switch it to; both are set through setters
 * only.
 */
package com.syridor.syridor.ServiceModels.Models.Requests;

public class ChangePaymentTypeRequest {
    private String tripId;
    private int paymentType;

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }
}
