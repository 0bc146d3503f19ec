/*
 * Carries the mobile number and the name entered at login; both stay null until they are set.
 */
package com.syridor.syridor.ServiceModels.Models.Requests;

public class LoginRequestModel {
    private String mobile;
    private String name;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }
}
