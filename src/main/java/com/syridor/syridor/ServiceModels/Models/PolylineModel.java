/*
 * Read-only wrapper around one points string, with no setter declared.
 */
package com.syridor.syridor.ServiceModels.Models;

public class PolylineModel {
    private String points;

    public String getPoints() {
        return points;
    }
}
