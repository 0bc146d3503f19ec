/*
 * Holds a ticket type's id and title, both fixed at construction; TicketTypeAdapter shows only the
 * title.
 */
package com.syridor.syridor.Models;

public class TicketTypeModel {
    private int id;
    private String title;

    public TicketTypeModel(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
