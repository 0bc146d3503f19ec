/*
 * Generic paged query wrapper holding a page number, a page size and a payload of type T.
 */
package com.syridor.syridor.ServiceModels.Models.Requests;

public class BaseQueryModel<T>
{


    private int page;

    private int itemsPerPage;

    /**
     * Field named Model with a capital M, reached only through getModel and setModel.
     */
    private T Model;

    /**
     * Defaults give page 1 with 10 items; the setters accept any int, including zero or negatives,
     * and the payload stays null until setModel is called.
     */
    public BaseQueryModel()
    {
        page = 1;
        itemsPerPage = 10;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public void setModel(T model) {
        Model = model;
    }

    public int getPage() {
        return page;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public T getModel() {
        return Model;
    }
}
