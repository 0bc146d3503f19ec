package com.syridor.syridor.ServiceModels.Models;

/**
 * Duration of a route leg; LegModel only refers to the type.
 */
public class DurationModel {
}
