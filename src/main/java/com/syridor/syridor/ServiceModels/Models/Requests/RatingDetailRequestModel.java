/*
 * Carries a single int id for a rating detail request; the id is 0 until it is set.
 */
package com.syridor.syridor.ServiceModels.Models.Requests;

public class RatingDetailRequestModel {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
