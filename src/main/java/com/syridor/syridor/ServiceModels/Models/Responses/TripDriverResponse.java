/*
 * Flat mutable snapshot of a trip and its driver: the trip id, the plate as one string and as four
 * parts, the driver's latitude and longitude, payment state and amounts, car and driver details,
 * and several boolean status flags. Each field has a plain getter and setter with no validation or
 * derived values, so every value reads back exactly as it was set. Unset fields keep Java
 * defaults: null strings, zero numbers and false flags, so a fresh instance reads as not paid, not
 * done, not canceled and not stopped.
 */
package com.syridor.syridor.ServiceModels.Models.Responses;

public class TripDriverResponse
{

    private String tripId;

    /**
     * The plate is stored both as this single string and as the four parts below; each has its own
     * setter, so setting one never updates the others.
     */
    private String plate;

    /**
     * This field and the next three have package access instead of private, so code in the same
     * package can read or write them without going through the accessors.
     */
    String plateStateCode;

    String plateLeftLeftSide;

    String plateAlphabet;

    String plateLeftRightSide;

    /**
     * Doubles default to 0.0, so a position that was never set reads as latitude 0, longitude 0.
     */
    private double driverLatitude;

    private double driverLongitude;

    private boolean paid;

    /**
     * Kept as a raw int with no mapping in this class; zero until set.
     */
    private int paymentType;

    /**
     * Price and balance are plain doubles; this class does no arithmetic or rounding on them, so
     * any comparison or formatting happens in callers.
     */
    private double tripPrice;

    private double passengerBalance;

    /**
     * done and canceled are independent flags with separate setters; this class enforces no
     * relation between them.
     */
    private boolean done;

    private boolean canceled;

    private String carName;

    private String carColor;

    /**
     * Stored as a string only; this class neither loads nor checks what it refers to.
     */
    private String driverImage;

    private String driverMobile;

    private String driverId;

    private String driverName;

    /**
     * originEnd and stop are further independent booleans, both false until set.
     */
    private boolean originEnd;

    private boolean stop;

    public String getPlateStateCode() {
        return plateStateCode;
    }

    public void setPlateStateCode(String plateStateCode) {
        this.plateStateCode = plateStateCode;
    }

    public String getPlateLeftLeftSide() {
        return plateLeftLeftSide;
    }

    public void setPlateLeftLeftSide(String plateLeftLeftSide) {
        this.plateLeftLeftSide = plateLeftLeftSide;
    }

    public String getPlateAlphabet() {
        return plateAlphabet;
    }

    public void setPlateAlphabet(String plateAlphabet) {
        this.plateAlphabet = plateAlphabet;
    }

    public String getPlateLeftRightSide() {
        return plateLeftRightSide;
    }

    public void setPlateLeftRightSide(String plateLeftRightSide) {
        this.plateLeftRightSide = plateLeftRightSide;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public boolean isOriginEnd() {
        return originEnd;
    }

    public void setOriginEnd(boolean originEnd) {
        this.originEnd = originEnd;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public double getDriverLatitude() {
        return driverLatitude;
    }

    public void setDriverLatitude(double driverLatitude) {
        this.driverLatitude = driverLatitude;
    }

    public double getDriverLongitude() {
        return driverLongitude;
    }

    public void setDriverLongitude(double driverLongitude) {
        this.driverLongitude = driverLongitude;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public double getTripPrice() {
        return tripPrice;
    }

    public void setTripPrice(double tripPrice) {
        this.tripPrice = tripPrice;
    }

    public double getPassengerBalance() {
        return passengerBalance;
    }

    public void setPassengerBalance(double passengerBalance) {
        this.passengerBalance = passengerBalance;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getDriverImage() {
        return driverImage;
    }

    public void setDriverImage(String driverImage) {
        this.driverImage = driverImage;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }
}
