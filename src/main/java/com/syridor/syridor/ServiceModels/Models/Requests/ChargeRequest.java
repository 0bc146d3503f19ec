/*
 * Mutable holder for one integer charge amount, zero until set.
 */
package com.syridor.syridor.ServiceModels.Models.Requests;

public class ChargeRequest
{
    int charge;

    public int getCharge() {
        return charge;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }
}
