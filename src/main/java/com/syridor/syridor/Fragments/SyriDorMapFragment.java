/*
 * Shows drivers of one transfer type on a map. Each camera move sends the camera centre and the
 * type to the drivers service, then draws one marker per returned driver. The map is published to
 * SharedObjects and passed to the optional ready callback before the camera listener is attached.
 * Markers from the previous response are kept in a list and removed before the new ones are drawn,
 * and a newer camera move cancels any request still running. transferType must be set before the
 * first camera move, because both the request and the icon switch read it.
 */
package com.syridor.syridor.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syridor.syridor.Enums.TransferType;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.Coordinate;
import com.syridor.syridor.ServiceModels.Models.DriverRequestModel;
import com.syridor.syridor.ServiceModels.Models.DriverResponseModel;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.infrastructure.Caches;
import com.syridor.syridor.infrastructure.RagaOnMapReady;
import com.syridor.syridor.infrastructure.SharedObjects;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SyriDorMapFragment extends SupportMapFragment {
    /**
     * Sent as the request filter and used to choose the marker icon. It is read when each request
     * is built and when each response arrives.
     */
    private TransferType transferType;

    /**
     * Markers currently on the map. They are kept only so that the next response can remove them.
     */
    private List<Marker> _cars;

    /**
     * The request in flight, if any; it is replaced on every camera move.
     */
    private Call<List<DriverResponseModel>> driversCall;

    public TransferType getTransferType() {
        return transferType;
    }

    public RagaOnMapReady getOnMapReady() {
        return onMapReady;
    }

    public void setOnMapReady(RagaOnMapReady onMapReady) {
        this.onMapReady = onMapReady;
    }

    /**
     * Invoked once the map is ready and before the camera listener is attached.
     */
    public RagaOnMapReady onMapReady;

    public void setTransferType(TransferType transferType) {
        this.transferType = transferType;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before getMapAsync, so the list exists before any response can reach it.
        _cars = new ArrayList<>();


        getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(final GoogleMap googleMap) {


                // Published before the callback, so code run from the callback can already reach
                // the map through SharedObjects.
                SharedObjects.setGoogleMap(googleMap);

                if (onMapReady != null) {
                    onMapReady.mapReady(googleMap);
                }


                // Fires after every pan or zoom, so one request is sent per camera change.
                googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(final CameraPosition cameraPosition) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The query is the current camera target with the selected
                                // transfer type.
                                DriverRequestModel model = new DriverRequestModel();
                                model.setTransferType(transferType);
                                model.setLocation(new Coordinate(cameraPosition.target.latitude, cameraPosition.target.longitude));

                                Call<List<DriverResponseModel>> callBack =
                                        SyriDorServiceManager.getService(getContext()).DriversAllByPosition(model);

                                // Only the newest request may draw: an older one still running
                                // is cancelled.
                                if (driversCall != null)
                                    driversCall.cancel();
                                driversCall = callBack;
                                callBack.enqueue(new BaseCallBack<List<DriverResponseModel>>(getActivity()) {
                                    @Override
                                    public void response(Call<List<DriverResponseModel>> t, Response<List<DriverResponseModel>> response,
                                                         BaseCallBack<List<DriverResponseModel>> callBack) {

                                        // Each marker must be removed from the map before the list
                                        // is cleared; otherwise it stays drawn with no reference
                                        // left to remove it.
                                        for (int i = 0; i < _cars.size(); i++) {
                                            Marker m = _cars.get(i);
                                            m.remove();
                                        }
                                        _cars.clear();

                                        // A null body leaves the map with no driver markers, since
                                        // the old ones are already gone.
                                        List<DriverResponseModel> resultItems = response.body();

                                        if (resultItems != null) {
                                            // The icon stays 0 for any transfer type other than
                                            // the four listed.
                                            int icon = 0;

                                            switch (transferType) {

                                                case Motor:
                                                    icon = R.drawable.map_motor;
                                                    break;
                                                case Nissan:
                                                    icon = R.drawable.map_nissan;
                                                    break;
                                                case Taxi:
                                                    icon = R.drawable.map_taxi;
                                                    break;
                                                case Vanet:
                                                    icon = R.drawable.map_vanet;
                                                    break;
                                            }


                                            for (int i = 0; i < resultItems.size(); i++) {

                                                DriverResponseModel res = resultItems.get(i);

                                                // All drivers in one response share the icon chosen
                                                // above.
                                                MarkerOptions opt = new MarkerOptions()
                                                        .position(new LatLng(res.getLocation().getLatitude(), res.getLocation().getLongitude()))
                                                        .icon(Caches.getBitmapDescriptor(icon));
                                                // Kept so the next response can remove this marker.
                                                _cars.add(googleMap.addMarker(opt));


                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }

                });

            }
        });
    }
}
