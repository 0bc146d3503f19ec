/*
 * Holds a trip id, read through getTripId; nothing in this class assigns it.
 */
package com.syridor.syridor.ServiceModels.Models;

public class TripResponseModel {
    private String tripId;

    public String getTripId() {
        return tripId;
    }
}
