package com.syridor.syridor.Models;

/**
 * A suggested car with its price and driver, as ChooseDialog lists it.
 */
public class SuggestItem {
    private String carTitle;
    private String price;
    private String driverName;
    private String driverId;

    public SuggestItem(String carTitle, String price, String driverName, String driverId) {
        this.carTitle = carTitle;
        this.price = price;
        this.driverName = driverName;
        this.driverId = driverId;
    }

    public String getCarTitle() {
        return carTitle;
    }

    public String getPrice() {
        return price;
    }
}
