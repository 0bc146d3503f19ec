/*
 * Mutable request describing a trip: a transfer type, a coupon, source and destination address
 * text with building name, unit floor and building number, a round-trip flag, and origin and
 * destination coordinates. All members are plain getters and setters without validation, so any
 * reference field may be null and roundTrip reads false until set. Address text and coordinates
 * are stored in separate fields and nothing here ties them together, so callers have to set both
 * sides of a location for them to agree.
 */
package com.syridor.syridor.ServiceModels.Models;

import com.syridor.syridor.Enums.TransferType;

public class TripRequestModel
{

    /**
     * TransferType value with no default assigned, so it is null until setTransferType runs.
     */
    private TransferType transferType;

    /**
     * Stored exactly as given; no format or emptiness check is applied.
     */
    private String coupon;



    /**
     * The destination fields are declared before the source fields while the accessors run the
     * other way; declaration order has no effect on behaviour.
     */
    private String destinationAddress;

    private String destinationBuildingName;

    private String destinationUnitFloor;

    private String destinationBuildingNumber;

    private String sourceAddress;

    private String sourceBuildingName;

    private String sourceUnitFloor;

    private String sourceBuildingNumber;

    public TransferType getTransferType() {
        return transferType;
    }

    public void setTransferType(TransferType transferType) {
        this.transferType = transferType;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getSourceBuildingNumber() {
        return sourceBuildingNumber;
    }

    public void setSourceBuildingNumber(String sourceBuildingNumber) {
        this.sourceBuildingNumber = sourceBuildingNumber;
    }

    public String getSourceUnitFloor() {
        return sourceUnitFloor;
    }

    public void setSourceUnitFloor(String sourceUnitFloor) {
        this.sourceUnitFloor = sourceUnitFloor;
    }

    public String getSourceBuildingName() {
        return sourceBuildingName;
    }

    public void setSourceBuildingName(String sourceBuildingName) {
        this.sourceBuildingName = sourceBuildingName;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public String getDestinationBuildingNumber() {
        return destinationBuildingNumber;
    }

    public void setDestinationBuildingNumber(String destinationBuildingNumber) {
        this.destinationBuildingNumber = destinationBuildingNumber;
    }

    public String getDestinationUnitFloor() {
        return destinationUnitFloor;
    }

    public void setDestinationUnitFloor(String destinationUnitFloor) {
        this.destinationUnitFloor = destinationUnitFloor;
    }

    public String getDestinationBuildingName() {
        return destinationBuildingName;
    }

    public void setDestinationBuildingName(String destinationBuildingName) {
        this.destinationBuildingName = destinationBuildingName;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    /**
     * Declared among the accessors; as a primitive boolean it is false on a new instance.
     */
    private boolean roundTrip;

    public boolean isRoundTrip() {
        return roundTrip;
    }

    public void setRoundTrip(boolean roundTrip) {
        this.roundTrip = roundTrip;
    }

    /**
     * The setters for origin and Destination store the reference they receive without copying it.
     */
    private Coordinate origin;

    /**
     * Field named Destination with a capital D, reached through getDestination and setDestination.
     */
    private Coordinate Destination;

    public Coordinate getOrigin() {
        return origin;
    }

    public void setOrigin(Coordinate origin) {
        this.origin = origin;
    }

    public Coordinate getDestination() {
        return Destination;
    }

    public void setDestination(Coordinate destination) {
        Destination = destination;
    }

}
