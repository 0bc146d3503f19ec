/*
 * Mutable holder for a single session id string, null until setSessionId runs.
 */
package com.syridor.syridor.ServiceModels.Models.Responses;

public class LoginResponse
{
    String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
