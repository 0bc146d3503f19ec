/*
 * Stores each trip as one row of the Trips table through ActiveAndroid. ActiveAndroid maps each
 * annotated field to the column named in its annotation and reads the private fields itself. Plain
 * getters and setters move the values in and out. Most fields have both, but driverPlate, the
 * origin and destination coordinates, and stop have setters only. The price is the only field
 * converted on the way: it is stored as text and parsed back to a double on each read.
 */
package com.syridor.syridor.Models.DbModels;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A trip ordered on this device, with the driver state last reported by the server. The column
 * names are the ones the trip queries use.
 */
@Table(name = "Trips")
public class Trip extends Model {
    /**
     * The trip's identifier, held as text. It is separate from the numeric row id that Model
     * supplies.
     */
    @Column(name = "TripId")
    private String tripId;
    /**
     * canceled and done are independent flags; nothing in this class stops both from being true.
     */
    @Column(name = "canceled")
    private boolean canceled;
    @Column(name = "done")
    private boolean done;
    /**
     * The driver and car fields are plain text, including the mobile number and the image, and no
     * format is checked when they are set.
     */
    @Column(name = "driverId")
    private String driverId;
    @Column(name = "driverName")
    private String driverName;
    @Column(name = "driverMobile")
    private String driverMobile;
    @Column(name = "driverImage")
    private String driverImage;
    @Column(name = "carName")
    private String carName;
    @Column(name = "carColor")
    private String carColor;
    /**
     * driverPlate can be written but has no getter here; its value still reaches its column when
     * the row is saved.
     */
    @Column(name = "driverPlate")
    private String driverPlate;
    @Column(name = "plateAlphabet")
    private String plateAlphabet;
    @Column(name = "plateLeftLeftSide")
    private String plateLeftLeftSide;
    @Column(name = "plateLeftRightSide")
    private String plateLeftRightSide;
    @Column(name = "plateStateCode")
    private String plateStateCode;
    /**
     * On a new object a coordinate pair that was never set reads 0.0, 0.0, because primitives
     * cannot be null. So an unset location looks like a real point at those values.
     */
    @Column(name = "locationLatitude")
    private double locationLatitude;
    @Column(name = "locationLongitude")
    private double locationLongitude;
    /**
     * The origin and destination pairs have setters only. Their values are kept for the table and
     * are not read back through this class.
     */
    @Column(name = "originLatitude")
    private double originLatitude;
    @Column(name = "originLongitude")
    private double originLongitude;
    @Column(name = "destinationLatitude")
    private double destinationLatitude;
    @Column(name = "destinationLongitude")
    private double destinationLongitude;
    @Column(name = "paid")
    private boolean paid;
    /**
     * Held as a bare int with no range check here, the same form that ChangePaymentTypeRequest
     * carries.
     */
    @Column(name = "paymentType")
    private int paymentType;
    @Column(name = "stop")
    private boolean stop;
    @Column(name = "originDone")
    private boolean originDone;

    /**
     * Kept as text; read back through getTripPrice or Double.valueOf.
     */
    @Column(name = "tripPrice")
    public String tripPrice;

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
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

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getDriverImage() {
        return driverImage;
    }

    public void setDriverImage(String driverImage) {
        this.driverImage = driverImage;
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

    public void setDriverPlate(String driverPlate) {
        this.driverPlate = driverPlate;
    }

    public String getPlateAlphabet() {
        return plateAlphabet;
    }

    public void setPlateAlphabet(String plateAlphabet) {
        this.plateAlphabet = plateAlphabet;
    }

    public String getPlateLeftLeftSide() {
        return plateLeftLeftSide;
    }

    public void setPlateLeftLeftSide(String plateLeftLeftSide) {
        this.plateLeftLeftSide = plateLeftLeftSide;
    }

    public String getPlateLeftRightSide() {
        return plateLeftRightSide;
    }

    public void setPlateLeftRightSide(String plateLeftRightSide) {
        this.plateLeftRightSide = plateLeftRightSide;
    }

    public String getPlateStateCode() {
        return plateStateCode;
    }

    public void setPlateStateCode(String plateStateCode) {
        this.plateStateCode = plateStateCode;
    }

    public double getLocationLatitude() {
        return locationLatitude;
    }

    public void setLocationLatitude(double locationLatitude) {
        this.locationLatitude = locationLatitude;
    }

    public double getLocationLongitude() {
        return locationLongitude;
    }

    public void setLocationLongitude(double locationLongitude) {
        this.locationLongitude = locationLongitude;
    }

    public void setOriginLatitude(double originLatitude) {
        this.originLatitude = originLatitude;
    }

    public void setOriginLongitude(double originLongitude) {
        this.originLongitude = originLongitude;
    }

    public void setDestinationLatitude(double destinationLatitude) {
        this.destinationLatitude = destinationLatitude;
    }

    public void setDestinationLongitude(double destinationLongitude) {
        this.destinationLongitude = destinationLongitude;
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

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public boolean isOriginDone() {
        return originDone;
    }

    public void setOriginDone(boolean originDone) {
        this.originDone = originDone;
    }

    /**
     * Parses the stored text on every call; for example, "12500.0" gives 12500.0. If no price was
     * ever stored, the field is null and Double.valueOf throws; non-numeric text also throws. Call
     * this only after a price has been set.
     */
    public double getTripPrice() {
        return Double.valueOf(tripPrice);
    }

    /**
     * String.valueOf always writes the double form, so setTripPrice(12500) stores "12500.0", and
     * getTripPrice reads that back exactly.
     */
    public void setTripPrice(double tripPrice) {
        this.tripPrice = String.valueOf(tripPrice);
    }
}
