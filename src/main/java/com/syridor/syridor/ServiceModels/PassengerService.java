/*
 * Declares the passenger app's server API for Retrofit. Every method is a POST to a path relative
 * to the Retrofit instance's base URL. The argument is written as the request body by the
 * configured converter, and the reply is converted to the Call's type argument. Each returned Call
 * is run once, with enqueue, for example using a BaseCallBack, or with execute.
 */
package com.syridor.syridor.ServiceModels;

import com.syridor.syridor.ServiceModels.Models.DriverRequestModel;
import com.syridor.syridor.ServiceModels.Models.DriverResponseModel;
import com.syridor.syridor.ServiceModels.Models.GetDetailRequest;
import com.syridor.syridor.ServiceModels.Models.LocationDetail;
import com.syridor.syridor.ServiceModels.Models.Requests.AccountingSearchModel;
import com.syridor.syridor.ServiceModels.Models.Requests.ActivateRequestModel;
import com.syridor.syridor.ServiceModels.Models.Requests.AddressCreateRequest;
import com.syridor.syridor.ServiceModels.Models.Requests.AddressSearchModel;
import com.syridor.syridor.ServiceModels.Models.Requests.ApplyDiscountRequestModel;
import com.syridor.syridor.ServiceModels.Models.Requests.BaseQueryModel;
import com.syridor.syridor.ServiceModels.Models.Requests.ChangePaymentTypeRequest;
import com.syridor.syridor.ServiceModels.Models.Requests.ChargeRequest;
import com.syridor.syridor.ServiceModels.Models.Requests.DeleteResponse;
import com.syridor.syridor.ServiceModels.Models.Requests.LoginRequestModel;
import com.syridor.syridor.ServiceModels.Models.Requests.PrimaryKey;
import com.syridor.syridor.ServiceModels.Models.Requests.ProfileRequestModel;
import com.syridor.syridor.ServiceModels.Models.Requests.RatingRequestModel;
import com.syridor.syridor.ServiceModels.Models.Requests.SearchByTermRequestModel;
import com.syridor.syridor.ServiceModels.Models.Requests.TicketCreateModel;
import com.syridor.syridor.ServiceModels.Models.Requests.TicketSearchModel;
import com.syridor.syridor.ServiceModels.Models.Requests.TripSearchModel;
import com.syridor.syridor.ServiceModels.Models.Responses.AccountingResponse;
import com.syridor.syridor.ServiceModels.Models.Responses.AddressResponse;
import com.syridor.syridor.ServiceModels.Models.Responses.ApplyDiscountResponse;
import com.syridor.syridor.ServiceModels.Models.Responses.ChargeResponse;
import com.syridor.syridor.ServiceModels.Models.Responses.ListResponse;
import com.syridor.syridor.ServiceModels.Models.Responses.LoginResponse;
import com.syridor.syridor.ServiceModels.Models.Responses.ProfileResponse;
import com.syridor.syridor.ServiceModels.Models.Responses.RatingResponseModel;
import com.syridor.syridor.ServiceModels.Models.Responses.SearchByTermResponseModel;
import com.syridor.syridor.ServiceModels.Models.Responses.SucceedResponse;
import com.syridor.syridor.ServiceModels.Models.Responses.TicketResponse;
import com.syridor.syridor.ServiceModels.Models.Responses.TripDriverResponse;
import com.syridor.syridor.ServiceModels.Models.Responses.TripViewModel;
import com.syridor.syridor.ServiceModels.Models.TripRequestModel;
import com.syridor.syridor.ServiceModels.Models.TripResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PassengerService {

    @POST("account/login")
    Call<LoginResponse> Login(@Body LoginRequestModel request);

    @POST("account/activate")
    Call<Boolean> Activate(@Body ActivateRequestModel request);

    /**
     * Takes no argument, so no body object is sent; Retrofit still issues a POST to this path. The
     * path is sent exactly as written, capitals included.
     */
    @POST("account/ResendCode")
    Call<Boolean> ResendCode();

    /**
     * Returns the drivers as a bare list, unlike the endpoints ending in All, which wrap their
     * results in ListResponse.
     */
    @POST("drivers/allByPosition")
    Call<List<DriverResponseModel>> DriversAllByPosition(@Body DriverRequestModel model);

    @POST("trips/initializeTrip")
    Call<TripResponseModel> InitializeTrip(@Body TripRequestModel request);

    @POST("profile/getProfile")
    Call<ProfileResponse> ProfileGetProfile(@Body ProfileRequestModel request);

    /**
     * Takes a BaseQueryModel that wraps an AddressSearchModel. TripsAll, TicketsAll and
     * AccountingAll use the same pattern: a query model goes in and a ListResponse comes out.
     */
    @POST("addresses/all")
    Call<ListResponse<AddressResponse>> AddressesAll(@Body BaseQueryModel<AddressSearchModel> request);

    @POST("addresses/create")
    Call<AddressResponse> AddressesCreate(@Body AddressCreateRequest request);

    /**
     * Here the key type is Long, while the trip endpoints below take PrimaryKey<String>, so ids
     * must not be mixed between them.
     */
    @POST("addresses/delete")
    Call<DeleteResponse> AddressesDelete(@Body PrimaryKey<Long> request);

    @POST("search/searchByTerm")
    Call<List<SearchByTermResponseModel>> SearchByTerm(@Body SearchByTermRequestModel request);

    /**
     * Trip ids are strings and are sent wrapped in PrimaryKey, both here and for cancelTrip.
     */
    @POST("trips/tripDriver")
    Call<TripDriverResponse> TripsTripDriver(@Body PrimaryKey<String> request);

    @POST("trips/cancelTrip")
    Call<SucceedResponse> TripsCancelTrip(@Body PrimaryKey<String> request);

    @POST("trips/submitRate")
    Call<RatingResponseModel> TripsSubmitRate(@Body RatingRequestModel request);

    /**
     * The path case differs from the other All endpoints. Retrofit sends it unchanged, so it must
     * match the server's routing exactly.
     */
    @POST("trips/All")
    Call<ListResponse<TripViewModel>> TripsAll(@Body BaseQueryModel<TripSearchModel> request);

    @POST("tickets/all")
    Call<ListResponse<TicketResponse>> TicketsAll(@Body BaseQueryModel<TicketSearchModel> search);

    @POST("tickets/create")
    Call<SucceedResponse> TicketsCreate(@Body TicketCreateModel request);

    /**
     * The path keeps its capital letters as written, like ResendCode above.
     */
    @POST("discount/ApplyDiscount")
    Call<ApplyDiscountResponse> ApplyDiscount(@Body ApplyDiscountRequestModel request);

    @POST("accounting/all")
    Call<ListResponse<AccountingResponse>> AccountingAll(@Body BaseQueryModel<AccountingSearchModel> request);

    @POST("accounting/charge")
    Call<ChargeResponse> Charge(@Body ChargeRequest request);

    @POST("trips/getDetail")
    Call<LocationDetail> TripsGetDetail(@Body GetDetailRequest request);

    /**
     * Shares ChargeResponse with Charge, so the same reply type is read for both calls.
     */
    @POST("trips/changePaymentType")
    Call<ChargeResponse> TripsChangePaymentType(@Body ChangePaymentTypeRequest request);
}
