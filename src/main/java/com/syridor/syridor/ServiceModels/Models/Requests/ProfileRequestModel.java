/*
 * Mutable holder for a single pusheId string, null until setPusheId is called.
 */
package com.syridor.syridor.ServiceModels.Models.Requests;

public class ProfileRequestModel
{
    String pusheId;

    public String getPusheId() {
        return pusheId;
    }

    public void setPusheId(String pusheId) {
        this.pusheId = pusheId;
    }
}
