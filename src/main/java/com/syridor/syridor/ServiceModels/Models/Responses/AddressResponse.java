/*
 * A saved address as the response returns it: a long id, the address text and a snapshot string,
 * all read-only.
 */
package com.syridor.syridor.ServiceModels.Models.Responses;

public class AddressResponse {
    private long id;
    private String exactAddress;
    private String snapshot;

    public long getId() {
        return id;
    }

    public String getExactAddress() {
        return exactAddress;
    }

    public String getSnapshot() {
        return snapshot;
    }
}
