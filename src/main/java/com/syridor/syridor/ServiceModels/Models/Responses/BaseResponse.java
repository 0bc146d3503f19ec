/*
 * The shared outcome of a call: whether it was valid, plus a message.
 */
package com.syridor.syridor.ServiceModels.Models.Responses;

public class BaseResponse {
    private boolean valid;
    private String message;

    public boolean isValid() {
        return valid;
    }

    public String getMessage() {
        return message;
    }
}
