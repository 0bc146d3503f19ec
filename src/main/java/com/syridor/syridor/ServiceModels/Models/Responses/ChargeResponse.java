package com.syridor.syridor.ServiceModels.Models.Responses;

/**
 * A valid charge may carry the payment page URL to continue in the browser.
 */
public class ChargeResponse extends BaseResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
