/*
 * A plain success result that carries only BaseResponse's valid flag and message.
 */
package com.syridor.syridor.ServiceModels.Models.Responses;

public class SucceedResponse extends BaseResponse {
}
