/*
 * A list of items together with a total. The total is a separate field, and nothing here ties it
 * to the list's size.
 */
package com.syridor.syridor.ServiceModels.Models.Responses;

import java.util.List;

public class ListResponse<T> {
    private List<T> items;
    private int total;

    public List<T> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }
}
