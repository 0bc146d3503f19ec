/*
 * Backs a spinner with ticket type titles, using the platform's simple item and drop-down layouts.
 */
package com.syridor.syridor.Models;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter that shows each ticket type by its title.
 */
public class TicketTypeAdapter extends ArrayAdapter<String> {
    public TicketTypeAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public void setItems(List<TicketTypeModel> items) {
        // The adapter is cleared first, so each call replaces the whole list. A title's spinner
        // position then equals its index in items.
        clear();
        for (TicketTypeModel item : items)
            add(item.getTitle());
    }
}
