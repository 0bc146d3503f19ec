/*
 * One accounting entry: its description text and its amount as a double.
 */
package com.syridor.syridor.ServiceModels.Models.Responses;

public class AccountingResponse {
    private String description;
    private double amount;

    public String getDescription() {
        return description;
    }

    public double getAmount() {
        return amount;
    }
}
