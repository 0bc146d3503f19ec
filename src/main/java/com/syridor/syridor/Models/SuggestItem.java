package com.syridor.syridor.Models;

/**
 * A suggested car with its price, as ChooseDialog lists it; the driver is not shown.
 */
public class SuggestItem {
    private String carTitle;
    private String price;

    public SuggestItem(String carTitle, String price, String driverName, String driverId) {
        this.carTitle = carTitle;
        this.price = price;
    }

    public String getCarTitle() {
        return carTitle;
    }

    public String getPrice() {
        return price;
    }
}
