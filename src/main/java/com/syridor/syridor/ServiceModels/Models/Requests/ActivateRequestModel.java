/*
 * Mutable holder for one integer code, which is zero until set.
 */
package com.syridor.syridor.ServiceModels.Models.Requests;

public class ActivateRequestModel
{
    int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
