/*
 * Callback that hands a chosen SearchByTermResponseModel to its receiver.
 */
package com.syridor.syridor.Models;

import com.syridor.syridor.ServiceModels.Models.Responses.SearchByTermResponseModel;

public interface OnPlaceSearchClick {
    void OnClick(SearchByTermResponseModel placeDetail);
}
