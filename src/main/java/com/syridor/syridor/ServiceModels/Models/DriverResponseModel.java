/*
 * A driver as the response describes it, carrying only the driver's location.
 */
package com.syridor.syridor.ServiceModels.Models;

public class DriverResponseModel {
    private Coordinate location;

    public Coordinate getLocation() {
        return location;
    }
}
