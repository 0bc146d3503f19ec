/*
 * Result of applying a discount; it adds nothing beyond the valid flag and message.
 */
package com.syridor.syridor.ServiceModels.Models.Responses;

public class ApplyDiscountResponse extends BaseResponse {
}
