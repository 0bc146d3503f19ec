/*
 * Builds a rating for a trip from an integer rate, a description and a list of detail entries
 * keyed by integer id. add and delete both go through getDetail's linear search, so the list holds
 * at most one entry per id as long as entries are added through add rather than through the list
 * returned by getDetails.
 */
package com.syridor.syridor.ServiceModels.Models.Requests;

import java.util.ArrayList;
import java.util.List;

public class RatingRequestModel
{
    private String tripId, description;

    private int rate;

    private List<RatingDetailRequestModel> details;

    public RatingRequestModel()
    {
        // Starts with an empty list so the loops in getDetail, add and delete work before
        // setDetails is ever called.
        setDetails(new ArrayList<>());
    }


    /**
     * Scans in list order and returns the first entry whose id matches, or null; with n entries a
     * call makes up to n comparisons.
     */
    public RatingDetailRequestModel getDetail(int id)
    {
        for (RatingDetailRequestModel requestModel : details)
            if (requestModel.getId() == id)
                return requestModel;

        return null;
    }

    /**
     * Deleting an id that is not present changes nothing.
     */
    public void delete(int id)
    {
        RatingDetailRequestModel detail = getDetail(id);
        if (detail != null)
            getDetails().remove(detail);
    }

    /**
     * Adding an id that already exists is a no-op, so add(3) called twice leaves a single entry
     * with id 3.
     */
    public void add(int id)
    {
        RatingDetailRequestModel detail = getDetail(id);
        if (detail == null)
        {
            detail = new RatingDetailRequestModel();
            detail.setId(id);
            getDetails().add(detail);
        }

    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<RatingDetailRequestModel> getDetails() {
        return details;
    }

    public void setDetails(List<RatingDetailRequestModel> details) {
        this.details = details;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }
}
