/*
 * Outcome of a rating call: a done flag and a message, both read-only.
 */
package com.syridor.syridor.ServiceModels.Models.Responses;

public class RatingResponseModel {
    private boolean done;
    private String message;

    public boolean isDone() {
        return done;
    }

    public String getMessage() {
        return message;
    }
}
