/*
 * The user's name, support telephone and balance. Balance is the only field with a setter, so it
 * is the only value that can be changed on an instance already held.
 */
package com.syridor.syridor.ServiceModels.Models.Responses;

public class ProfileResponse {
    private String name;
    private String supportTelephone;
    private double balance;

    public String getName() {
        return name;
    }

    public String getSupportTelephone() {
        return supportTelephone;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
