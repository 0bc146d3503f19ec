/*
 * Holds one search term, set through the constructor or setTerm; the no-argument constructor
 * leaves it null.
 */
package com.syridor.syridor.ServiceModels.Models.Requests;

public class SearchByTermRequestModel {
    private String term;

    public SearchByTermRequestModel(String term) {
        this.term = term;
    }

    public SearchByTermRequestModel() {
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
