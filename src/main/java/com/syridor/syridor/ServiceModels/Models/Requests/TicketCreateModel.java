/*
 * Holds the fields of a new ticket: title, content and the chosen ticket type's id, each set
 * separately. A type id that is never set stays 0.
 */
package com.syridor.syridor.ServiceModels.Models.Requests;

public class TicketCreateModel {
    private String title;
    private String content;
    private int ticketTypeId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTicketTypeId(int ticketTypeId) {
        this.ticketTypeId = ticketTypeId;
    }
}
