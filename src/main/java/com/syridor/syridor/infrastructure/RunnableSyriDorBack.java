/*
 * Polls the server every five seconds for the driver details of the last stored trip and copies
 * them into the local Trip row, the cached profile balance and local broadcasts. run loads the
 * trip and calls getDriverDetails, which enqueues one request. Its callback either re-posts this
 * same runnable through mHandler after 5000 ms or calls terminate. terminate stops the owning
 * service and clears the handler, service and trip, so nothing is posted after it. The Handler is
 * created in the constructor, so the runnable must be built on a thread that has a Looper.
 */
package com.syridor.syridor.infrastructure;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.activeandroid.Cache;
import com.activeandroid.query.Delete;
import com.google.gson.Gson;
import com.syridor.syridor.Models.DbModels.Trip;
import com.syridor.syridor.SyriDorApp;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Requests.PrimaryKey;
import com.syridor.syridor.ServiceModels.Models.Responses.ProfileResponse;
import com.syridor.syridor.ServiceModels.Models.Responses.TripDriverResponse;

import retrofit2.Call;
import retrofit2.Response;

public class RunnableSyriDorBack implements Runnable {
    private SyriDorApp app;
    private SyriDorBackService service;

    public RunnableSyriDorBack(SyriDorApp app, SyriDorBackService service) {
        this.app = app;
        this.service = service;
        mHandler = new Handler();
    }

    Handler mHandler;
    Trip trip;

    @Override
    public void run() {
        // The trip is reloaded on every run, so each poll uses the latest stored row. With no
        // stored trip nothing is re-posted, so polling ends without stopping the service.
        trip = Helpers.getLastTrip();

        if (trip != null) {
            getDriverDetails();
        }
    }

    void getDriverDetails() {
        // Captured so the callback re-posts this runnable rather than itself.
        final RunnableSyriDorBack back = this;

        BaseCallBack<TripDriverResponse> callBack = new BaseCallBack<TripDriverResponse>() {
            @Override
            public void response(Call<TripDriverResponse> call, Response<TripDriverResponse> response, BaseCallBack<TripDriverResponse> caller) {
                TripDriverResponse res = response.body();

                // An error body is treated as temporary, and the same request is retried 5 s
                // later.
                if (response.errorBody() != null) {
                    mHandler.postDelayed(back, 5000);
                } else if (res == null) {
                    new Delete().from(Trip.class).where("TripId = ?", trip.getTripId()).execute();
                    Intent intent = new Intent("trip_canceled");
                    LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
                    terminate();
                } else if (res.isCanceled()) {
                    trip.setCanceled(true);
                    trip.save();

                    Intent intent = new Intent("trip_canceled");
                    LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
                    terminate();
                } else if (TextUtils.isEmpty(res.getDriverId())) {
                    mHandler.postDelayed(back, 5000);
                } else {
                    // Read before it is overwritten so the broadcast below can tell a first
                    // assignment from a later update.
                    String currentDriverId = trip.getDriverId();

                    trip.setDriverId(res.getDriverId());
                    trip.setCarColor(res.getCarColor());
                    trip.setCarName(res.getCarName());
                    trip.setDriverMobile(res.getDriverMobile());
                    trip.setDriverName(res.getDriverName());
                    trip.setDriverImage(res.getDriverImage());
                    trip.setLocationLatitude(res.getDriverLatitude());
                    trip.setLocationLongitude(res.getDriverLongitude());
                    trip.setDriverPlate(res.getPlate());
                    trip.setPaid(res.isPaid());
                    trip.setPaymentType(res.getPaymentType());
                    trip.setTripPrice(res.getTripPrice());
                    trip.setStop(res.isStop());
                    trip.setOriginDone(res.isOriginEnd());
                    trip.setDone(res.isDone());
                    trip.setPlateAlphabet(res.getPlateAlphabet());
                    trip.setPlateLeftLeftSide(res.getPlateLeftLeftSide());
                    trip.setPlateLeftRightSide(res.getPlateLeftRightSide());
                    trip.setPlateStateCode(res.getPlateStateCode());

                    Gson gson = new Gson();
                    // The profile is stored as JSON under "profile_key". It is parsed, only the
                    // balance is replaced, and it is written back.
                    ProfileResponse profile = gson.fromJson(SettingsService.getString(Cache.getContext(), "profile_key"), ProfileResponse.class);
                    profile.setBalance(res.getPassengerBalance());
                    String profileJson = gson.toJson(profile);
                    SettingsService.setString(Cache.getContext(), "profile_key", profileJson);

                    trip.save();

                    // A previous driver id that is null or empty gives "trip_started". For
                    // example, null followed by a reply with an id leads here; any later poll with
                    // the id already stored sends "trip_updated".
                    if (TextUtils.isEmpty(currentDriverId)) {
                        Intent intent = new Intent("trip_started");
                        LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent("trip_updated");
                        LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
                    }

                    // Polling continues until the server reports the trip done.
                    if (!res.isDone()) {
                        mHandler.postDelayed(back, 5000);
                    } else {
                        terminate();
                    }
                }
            }

            @Override
            public void failure(Call<TripDriverResponse> call, Throwable t) {
                // Network failures are retried on the same 5 s schedule.
                super.failure(call, t);

                mHandler.postDelayed(back, 5000);
            }
        };

        callBack.setIgnoreErrorHandling(true);

        // The request is keyed by the stored trip id. Its result arrives asynchronously in the
        // callback above.
        SyriDorServiceManager.getService(app.getApplicationContext()).TripsTripDriver(new PrimaryKey<>(trip.getTripId())).enqueue(callBack);
    }

    /**
     * Must be the last step in a branch, because mHandler, service and trip are null afterwards.
     */
    private void terminate() {
        service.stopSelf();
        service = null;
        mHandler = null;
        trip = null;
    }
}
