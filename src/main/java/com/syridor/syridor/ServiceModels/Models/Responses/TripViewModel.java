/*
 * A trip as a response describes it: transfer type, start and end addresses, trip price and
 * discount, status and payment type. Every field is read-only here. The transfer and payment types
 * are bare ints and the status is free text, so no set of allowed values is enforced.
 */
package com.syridor.syridor.ServiceModels.Models.Responses;

public class TripViewModel {
    private int transferType;
    private String startAddress;
    private String endAddress;
    private double tripPrice;
    private double discountPrice;
    private String status;
    private int paymentType;

    public int getTransferType() {
        return transferType;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public double getTripPrice() {
        return tripPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getStatus() {
        return status;
    }

    public int getPaymentType() {
        return paymentType;
    }
}
