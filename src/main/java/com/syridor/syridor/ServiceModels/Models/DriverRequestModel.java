package com.syridor.syridor.ServiceModels.Models;

import com.syridor.syridor.Enums.TransferType;

/**
 * Asks for the drivers of one transfer type around a location.
 */
public class DriverRequestModel {
    private TransferType transferType;
    private Coordinate location;

    public void setTransferType(TransferType transferType) {
        this.transferType = transferType;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }
}
