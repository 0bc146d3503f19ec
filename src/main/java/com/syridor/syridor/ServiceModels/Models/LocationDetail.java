package com.syridor.syridor.ServiceModels.Models;

/**
 * Price and route between two points. A price of -1 means no trip is possible; route is an
 * encoded polyline.
 */
public class LocationDetail {
    private int price;
    private String route;
    private String startAddress;

    public int getPrice() {
        return price;
    }

    public String getRoute() {
        return route;
    }

    public String getStartAddress() {
        return startAddress;
    }
}
