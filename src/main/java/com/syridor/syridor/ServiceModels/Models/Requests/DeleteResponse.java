/*
 * Adds nothing to BaseResponse and only gives that base type a separate name.
 */
package com.syridor.syridor.ServiceModels.Models.Requests;

import com.syridor.syridor.ServiceModels.Models.Responses.BaseResponse;

public class DeleteResponse extends BaseResponse
{
}
