/*
 * One place search result: the description that PlacesAdapter shows, and the location that result
 * refers to.
 */
package com.syridor.syridor.ServiceModels.Models.Responses;

import com.syridor.syridor.ServiceModels.Models.Coordinate;

public class SearchByTermResponseModel {
    private String description;
    private Coordinate location;

    public String getDescription() {
        return description;
    }

    public Coordinate getLocation() {
        return location;
    }
}
