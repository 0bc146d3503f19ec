/*
 * Asks for the trip between an origin and a destination. The transfer type is set separately and
 * stays 0 until setTransferType is called.
 */
package com.syridor.syridor.ServiceModels.Models;

public class GetDetailRequest {
    private Coordinate origin;
    private Coordinate destination;
    private int transferType;

    public GetDetailRequest(Coordinate origin, Coordinate destination) {
        this.origin = origin;
        this.destination = destination;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }
}
