/*
 * A ticket as listed: its title and its date, the date held as text.
 */
package com.syridor.syridor.ServiceModels.Models.Responses;

public class TicketResponse {
    private String title;
    private String dateString;

    public String getTitle() {
        return title;
    }

    public String getDateString() {
        return dateString;
    }
}
