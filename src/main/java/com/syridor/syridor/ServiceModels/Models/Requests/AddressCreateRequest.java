/*
 * Holds the data of a new address: its text and its coordinates, each set through a setter.
 * Coordinates that are never set stay 0.0.
 */
package com.syridor.syridor.ServiceModels.Models.Requests;

public class AddressCreateRequest {
    private String exactAddress;
    private double latitude;
    private double longitude;

    public void setExactAddress(String exactAddress) {
        this.exactAddress = exactAddress;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
