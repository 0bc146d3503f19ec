/*
 * Read-only holder for one leg of a route: a distance, a duration, start and end addresses and
 * locations, an instruction string and a polyline. It declares no constructor or setters, so every
 * field stays null unless set from inside the class or by reflection.
 */
package com.syridor.syridor.ServiceModels.Models;

public class LegModel
{
    private Coordinate distance;
    private DurationModel duration;
    private String startAddress;
    private String endAddress;
    private Coordinate startLocation;
    private Coordinate endLocation;
    /**
     * Held as a raw string; nothing here parses or escapes it.
     */
    private String htmlInstructions;
    private PolylineModel polyline;

    public Coordinate getDistance() {
        return distance;
    }

    public DurationModel getDuration() {
        return duration;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public Coordinate getStartLocation() {
        return startLocation;
    }

    public Coordinate getEndLocation() {
        return endLocation;
    }

    public String getHtmlInstructions() {
        return htmlInstructions;
    }

    public PolylineModel getPolyline() {
        return polyline;
    }
}
