/*
 * Declares an empty request model with no fields or methods.
 */
package com.syridor.syridor.ServiceModels.Models.Requests;

public class TripSearchModel {
}
