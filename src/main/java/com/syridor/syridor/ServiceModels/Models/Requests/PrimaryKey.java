/*
 * Wraps a single id of any type, fixed at construction.
 */
package com.syridor.syridor.ServiceModels.Models.Requests;

public class PrimaryKey<T> {
    private T id;

    public PrimaryKey(T id) {
        this.id = id;
    }
}
