/*
 * Drives the main map screen where the user picks an origin and a destination, chooses a vehicle
 * type and sends a trip order. A chooser marker follows the camera centre, and tapping it pins the
 * next point into positions. Once two points are pinned, getPositionDetails asks the trip service
 * for a price and route, stores the answer in locationDetail and noTrip, and draws
 * currentPolyline. The back button undoes these picks one at a time, and a vehicle change asks
 * again for the price of a drawn route. The request button opens a dialog whose non-null result is
 * saved as a Trip before TripActivity replaces this screen.
 */
package com.syridor.syridor.Fragments;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.syridor.syridor.Activities.TripActivity;
import com.syridor.syridor.Dialogs.MessageDialog;
import com.syridor.syridor.Dialogs.RagaDialog;
import com.syridor.syridor.Enums.MessageType;
import com.syridor.syridor.Enums.TransferType;
import com.syridor.syridor.Models.DbModels.Trip;
import com.syridor.syridor.Models.OnPlaceSearchClick;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.Coordinate;
import com.syridor.syridor.ServiceModels.Models.GetDetailRequest;
import com.syridor.syridor.ServiceModels.Models.LocationDetail;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Responses.SearchByTermResponseModel;
import com.syridor.syridor.ServiceModels.Models.TripResponseModel;
import com.syridor.syridor.infrastructure.BackButtonCallback;
import com.syridor.syridor.infrastructure.BaseActivity;
import com.syridor.syridor.infrastructure.BaseDialogFragment;
import com.syridor.syridor.infrastructure.Caches;
import com.syridor.syridor.infrastructure.Helpers;
import com.syridor.syridor.infrastructure.OnDialogDismissListener;
import com.syridor.syridor.infrastructure.RagaOnMapReady;
import com.syridor.syridor.infrastructure.SharedObjects;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MainFragment extends BaseFragment {


    /**
     * Request code passed when the system location settings screen is opened from the prompt in
     * showGPSDiabledDialog.
     */
    private static final int GPS_REQUEST_CODE = 102;

    @BindView(R.id.tx_source_search)
    TextView _sourceSearch;

    @BindView(R.id.travel_price)
    TextView travelPrice;

    @BindView(R.id.button_request)
    Button requestButton;

    private Button btnOrder;
    /**
     * Child map fragment found in onCreateView; it holds the selected TransferType that both the
     * price request and the order read.
     */
    SyriDorMapFragment map;
    RelativeLayout sidePanel;

    private TextView txDistance;
    private TextView txTime;
    /**
     * Marker tagged "chooser" that tracks the camera centre; its icon shows whether the next tap
     * pins an origin or a destination.
     */
    Marker chooseMarker;
    /**
     * Set when the service answers a price of -1 for the current pair and cleared on any other
     * price; the request button refuses to order while it is true.
     */
    boolean noTrip;


    /**
     * Last successful detail response; it is set to null at the start of every getPositionDetails
     * call, so only an answer for the current points can be ordered.
     */
    LocationDetail locationDetail;
    /**
     * Pinned markers in order, with index 0 the origin and index 1 the destination; the size stays
     * between 0 and 2 because the marker click handler stops adding at 2.
     */
    private ArrayList<Marker> positions;
    /**
     * Route drawn for the last priced pair; a non-null value tells the vehicle listener that there
     * is a route to price again.
     */
    private Polyline currentPolyline;

    /**
     * Tag of the highlighted vehicle button, starting as "vanet" to match the TransferType.Vanet
     * set on the map in onCreateView; it forms view tags and drawable names.
     */
    String currentTransfer;

    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    @BindView(R.id.taxi_button)
    RelativeLayout taxiLayout;

    @BindView(R.id.nissan_button)
    RelativeLayout nissanLayout;

    @BindView(R.id.vanet_button)
    RelativeLayout vanetLayout;

    @BindView(R.id.motor_button)
    RelativeLayout motorLayout;


    /**
     * Shared by all four vehicle buttons, with each button's view tag choosing the vehicle.
     */
    View.OnClickListener transfersClickListener;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentTransfer = "vanet";

        positions = new ArrayList<>();

        // The cast requires the host activity to be a BaseActivity; the callback it registers lets
        // this fragment consume back presses.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setBackButtonListener(new BackButtonCallback() {
            @Override
            public boolean onBackPressed() {

                boolean dispatched = false;
                GoogleMap gm = SharedObjects.getGoogleMap();
                // Before the map is ready nothing can be pinned, so the press is left to the
                // activity.
                if (gm == null) {
                    return false;
                }

                _sourceSearch.setText("");
                int size = positions.size();
                // Any step back shows the chooser again, since it is hidden once both points are
                // pinned.
                chooseMarker.setVisible(true);
                // With no pinned markers no case matches, dispatched stays false and the activity
                // handles back as usual.
                switch (size) {
                    // Only the origin is pinned: remove it, reset the chooser to the origin icon
                    // and prompt for the origin again.
                    case 1:

                        final Marker virtualRemove = positions.get(0);

                        virtualRemove.remove();
                        positions.clear();

                        chooseMarker.setIcon(Caches.getBitmapDescriptor(R.drawable.origin));

                        _sourceSearch.setHint("کجا هستید ؟");
                        if (currentPolyline != null) {
                            currentPolyline.remove();
                            currentPolyline = null;
                        }
                        dispatched = true;
                        break;
                    // Both points are pinned: drop the destination, keep the origin and move the
                    // chooser just beside it through Helpers.addMeters so a new destination can be
                    // picked.
                    case 2:
                        final Marker removeDestMarker = positions.get(1);
                        removeDestMarker.remove();

                        positions.remove(1);

                        chooseMarker.setIcon(Caches.getBitmapDescriptor(R.drawable.dest));

                        LatLng latLng = positions.get(0).getPosition();
                        latLng = Helpers.addMeters(latLng);
                        chooseMarker.setPosition(latLng);

                        if (currentPolyline != null) {
                            currentPolyline.remove();
                            currentPolyline = null;
                        }
                        // The shown price belonged to the route that was just removed.
                        travelPrice.setText("-");
                        // Centring the camera on the chooser keeps it in place, because the camera
                        // move listener keeps setting the chooser to the camera target.
                        gm.animateCamera(CameraUpdateFactory.newLatLng(latLng), 500, null);
                        dispatched = true;
                        break;
                }

                return dispatched;
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        ImageView pinButton = (ImageView) rootView.findViewById(R.id.pin_button);

        // Fills the @BindView fields through MainFragment_ViewBinding; every listener set below
        // uses those fields.
        ButterKnife.bind(this, rootView);


        // The map fragment sits inside fragment_main, so it is found through the child fragment
        // manager.
        map = (SyriDorMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

        // All setup that needs the GoogleMap instance waits for this callback.
        map.setOnMapReady(new RagaOnMapReady() {
            @Override
            public void mapReady(GoogleMap gMap) {


                final GoogleMap _gMap = gMap;

                gMap.getUiSettings().setMapToolbarEnabled(false);

                // The my-location layer and the first camera move happen only when coarse location
                // is already granted; otherwise onRequestPermissionsResult does the same after the
                // grant.
                if (Helpers.hasPermission(getBaseActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    _gMap.setMyLocationEnabled(true);

                    setMyLocationPosition(map.getView());

                    LocationManager locationManager = (LocationManager) getBaseActivity().getSystemService(Context.LOCATION_SERVICE);
                    Criteria criteria = new Criteria();
                    // An empty Criteria with enabledOnly true picks an enabled provider; its last
                    // known fix, if there is one, centres the camera at zoom 14.
                    String provider = locationManager.getBestProvider(criteria, true);
                    Location location = locationManager.getLastKnownLocation(provider);

                    if (location != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();

                        LatLng latLng = new LatLng(latitude, longitude);
                        _gMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, 14)));
                    }

                }


                // The chooser starts at the current camera target, and an earlier chooser is
                // removed first so a repeated ready call never leaves two of them.
                MarkerOptions options = new MarkerOptions().position(_gMap.getCameraPosition().target).icon(Caches.getBitmapDescriptor(R.drawable.origin));

                if (chooseMarker != null)
                    chooseMarker.remove();

                chooseMarker = _gMap.addMarker(options);

                chooseMarker.setTag("chooser");
                _gMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {

                        // Only taps on the chooser pin a point, and only while fewer than two are
                        // pinned.
                        if (marker.getTag() != "chooser" || positions.size() == 2)
                            return false;

                        if (positions.size() != 2) {
                            BitmapDescriptor icon;

                            // Example: the first tap (size 0) adds an origin-icon marker at the
                            // camera target, size becomes 1, and the chooser takes the destination
                            // icon and moves aside; the second tap adds a destination-icon marker
                            // and size becomes 2.
                            if (positions.size() == 0) {
                                icon = Caches.getBitmapDescriptor(R.drawable.origin);
                            } else {
                                icon = Caches.getBitmapDescriptor(R.drawable.dest);
                            }
                            MarkerOptions options2 = new MarkerOptions().position(_gMap.getCameraPosition().target).icon(icon);
                            positions.add(_gMap.addMarker(options2));

                            chooseMarker.setIcon(Caches.getBitmapDescriptor(R.drawable.dest));
                            if (positions.size() == 1) {
                                chooseMarker.setPosition(Helpers.addMeters(_gMap.getCameraPosition().target));

                                _sourceSearch.setHint("به کجا می روید ؟");
                            }

                        }

                        // With both points pinned the chooser is hidden and the price and route
                        // are requested.
                        if (positions.size() == 2) {
                            chooseMarker.setVisible(false);
                            getPositionDetails();
                        }


                        // Returning false keeps the map's default marker-click behaviour.
                        return false;
                    }
                });


                // Keeps the chooser at the camera centre while the user pans, so a tap pins the
                // point the map is centred on.
                _gMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                    @Override
                    public void onCameraMove() {

                        chooseMarker.setPosition(_gMap.getCameraPosition().target);

                    }
                });
            }
        });
        // The default vehicle matches the initial currentTransfer of "vanet".
        map.setTransferType(TransferType.Vanet);

        TextView.OnEditorActionListener termListener = (new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView textView, int actionId, KeyEvent keyEvent) {

                boolean _rtn = false;

                // Only the search action with non-empty text opens the place search; any other
                // action returns false and is left to the view.
                if (actionId == EditorInfo.IME_ACTION_SEARCH &&
                        !TextUtils.isEmpty(textView.getText())) {

                    PlaceSearchFragment frag = new PlaceSearchFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("term", textView.getText().toString());
                    frag.setArguments(bundle);
                    final RagaDialog rd = new RagaDialog();
                    rd.setIcon(R.drawable.dialog_search);


                    // Picking a result closes the dialog, shows its description in the field and
                    // pans the camera there; the chooser follows, but nothing is pinned until it
                    // is tapped.
                    frag.setPlaceClick(new OnPlaceSearchClick() {
                        @Override
                        public void OnClick(SearchByTermResponseModel item) {
                            rd.dismiss();

                            textView.setText(item.getDescription());
                            GoogleMap gm = SharedObjects.getGoogleMap();
                            gm.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(item.getLocation().getLatitude(), item.getLocation().getLongitude())), 500, null);
                        }
                    });

                    rd.setFragment(frag);
                    rd.show(getActivity().getSupportFragmentManager(), null);

                    _rtn = true;
                }
                return _rtn;
            }
        });

        _sourceSearch.setOnEditorActionListener(termListener);


        // Without coarse location the permission is requested with code 100, which
        // onRequestPermissionsResult handles; with it, a location mode of off brings up the prompt
        // to enable it.
        if (!Helpers.hasPermission(getBaseActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Helpers.fragmentRequestPermission(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        } else {
            try {
                int status = Settings.Secure.getInt(getContext().getContentResolver(), Settings.Secure.LOCATION_MODE);

                if (status == Settings.Secure.LOCATION_MODE_OFF) {
                    showGPSDiabledDialog();
                }

            } catch (Settings.SettingNotFoundException e) {
                // If the location mode setting cannot be read, the error is only printed and no
                // prompt is shown.
                e.printStackTrace();
            }
        }


        transfersClickListener = new View.OnClickListener() {



            @Override
            public void onClick(View view) {

                Context cnx = view.getContext();

                // The tag names the vehicle and is also the prefix of the child tags "<tag>_img"
                // and "<tag>_title" and of the drawables "transfer_<tag>_active" and
                // "transfer_<tag>_white".
                String tag = view.getTag().toString();

                TransferType tType = TransferType.getTransferType(tag);
                // Tapping the vehicle that is already selected changes nothing.
                if (map.getTransferType() == tType)
                    return;

                ImageView iv = (ImageView) view.findViewWithTag(tag + "_img");
                int imgId = cnx.getResources().getIdentifier("transfer_" + tag + "_active", "drawable", cnx.getPackageName());
                iv.setBackground(ContextCompat.getDrawable(cnx, imgId));

                TextView tx = (TextView) view.findViewWithTag(tag + "_title");
                tx.setTextColor(ContextCompat.getColor(cnx, R.color.transfer_active));
                // disableCurrent must run before currentTransfer is overwritten, because it reads
                // the old tag to reset the previous button.
                disableCurrent(cnx);
                currentTransfer = tag;


                // Turns the tag into the map's TransferType; a tag not listed here leaves the
                // map's type as it was.
                switch (currentTransfer) {
                    case "taxi":
                        map.setTransferType(TransferType.Taxi);
                        break;
                    case "neissan":
                        map.setTransferType(TransferType.Nissan);
                        break;
                    case "vanet":
                        map.setTransferType(TransferType.Vanet);
                        break;
                    case "motor":
                        map.setTransferType(TransferType.Motor);
                        break;
                }
                // A drawn route means both points are pinned, so the price is requested again for
                // the new vehicle.
                if (currentPolyline != null) {
                    getPositionDetails();
                }
            }

            // Resets the previously selected button to its white icon and stroke text colour,
            // searching mainLayout because the clicked view is a different button.
            void disableCurrent(Context cnx) {
                String tag = currentTransfer;

                ImageView iv = (ImageView) mainLayout.findViewWithTag(tag + "_img");
                int imgId = cnx.getResources().getIdentifier("transfer_" + tag + "_white", "drawable", cnx.getPackageName());
                iv.setBackground(ContextCompat.getDrawable(cnx, imgId));

                TextView tx = (TextView) mainLayout.findViewWithTag(tag + "_title");
                tx.setTextColor(ContextCompat.getColor(cnx, R.color.color_stroke));
            }
        };

        taxiLayout.setOnClickListener(transfersClickListener);
        nissanLayout.setOnClickListener(transfersClickListener);
        vanetLayout.setOnClickListener(transfersClickListener);
        motorLayout.setOnClickListener(transfersClickListener);

        requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With fewer than two points, a warning dialog asks for an origin and a
                // destination.
                if (positions.size() < 2) {
                    new MessageDialog()
                            .setMessageText("مبدا و مقصد را مشخص نمایید.")
                            .setMessageType(MessageType.Warning)
                            .init().show(getBaseActivity().getSupportFragmentManager(), null);
                    return;
                }

                // Without a price for this route (none yet, still asked, or the lookup failed) no
                // order is sent either.
                if (noTrip || locationDetail == null) {
                    getBaseActivity().warning("امکان ارسال درخواست نمی باشد.", null, true);
                    return;
                }
                // origin and destination are taken here and read later by the dismiss listener.
                LatLng origin = positions.get(0).getPosition();
                LatLng destination = positions.get(1).getPosition();


                Coordinate originCoordinate = new Coordinate(origin.latitude, origin.longitude);
                Coordinate destCoordinate = new Coordinate(destination.latitude, destination.longitude);

                final DialogTripDataFragment fragment = new DialogTripDataFragment();
                // locationDetail comes from the getPositionDetails call for these two points.
                fragment.setTripPrice(locationDetail.getPrice());
                final RagaDialog dialog = new RagaDialog();
                // Runs when the trip dialog closes; a null result means nothing was ordered and
                // the screen stays as it is.
                fragment.setDismissListener(new OnDialogDismissListener() {
                    @Override
                    public void Dismiss(BaseDialogFragment fragment, RagaDialog dialog, Object data) {

                        // Dismissed result is the trip response model contains tripId
                        if (data != null){

                            TripResponseModel model = (TripResponseModel) data;
                            Trip trip = new Trip();
                            trip.setTripId(model.getTripId());
                            trip.setOriginLatitude(origin.latitude);
                            trip.setOriginLongitude(origin.longitude);
                            trip.setDestinationLatitude(destination.latitude);
                            trip.setDestinationLongitude(destination.longitude);
                            // The stored Trip keeps the service's trip id with both points; this
                            // activity is finished before TripActivity starts, so back does not
                            // return to this map.
                            trip.save();


                            Intent tripActivity = new Intent(getBaseActivity(), TripActivity.class);
                            getBaseActivity().finish();
                            startActivity(tripActivity);
                        }
                    }
                });
                // Coordinates, vehicle type and the dialog are handed over before the dialog is
                // shown.
                fragment.setOriginCoordinate(originCoordinate);
                fragment.setDestCoordinate(destCoordinate);
                fragment.setTransferType(map.getTransferType());
                fragment.setDialog(dialog);

                dialog.setFragment(fragment);
                dialog.setIcon(R.drawable.transfer);
                dialog.show(getBaseActivity().getSupportFragmentManager(), "");
            }

        });

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only the code-100 location request is handled, and only when results are present;
        // grantResults[0] is the answer for coarse location.
        if (requestCode == 100 && grantResults.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // If the map is not ready yet nothing happens here; mapReady then finds the
                // permission granted and sets up the layer itself.
                if (SharedObjects.getGoogleMap() != null) {


                    SharedObjects.getGoogleMap().setMyLocationEnabled(true);

                    LocationManager locationManager = (LocationManager) getBaseActivity().getSystemService(Context.LOCATION_SERVICE);
                    Criteria criteria = new Criteria();
                    String provider = locationManager.getBestProvider(criteria, true);
                    Location location = locationManager.getLastKnownLocation(provider);


                    setMyLocationPosition(map.getView());
                    if (location != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();

                        LatLng latLng = new LatLng(latitude, longitude);
                        SharedObjects.getGoogleMap().animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, 14)));
                    }
                }

            }
        }
    }

    /**
     * Offers to open the system location settings; the negative button only closes the dialog.
     */
    private void showGPSDiabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
        builder.setTitle("موقعیت یاب");
        builder.setMessage("GPS غیرفعال میباشد. جهت استفاده از برنامه نیاز به فعال سازی هست. آیا مایل هستید؟");
        builder.setPositiveButton("فعال سازی", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_REQUEST_CODE);
            }
        }).setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog mGPSDialog = builder.create();
        mGPSDialog.show();
    }

    /**
     * Finds a control in the map's view tree by numeric ids and moves its anchor from the top of
     * its parent to the bottom, with 30 pixels of right and bottom margin.
     */
    private void setMyLocationPosition(View mapView) {


        View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
        // position on right bottom
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp.setMargins(0, 0, 30, 30);
    }

    /**
     * Requires two pinned markers; it is called only when positions reaches size 2 or when a route
     * is already drawn.
     */
    private void getPositionDetails() {


        // The previous route's detail is dropped at once, so its price is never ordered for these
        // points.
        locationDetail = null;
        GetDetailRequest detailRequestModel = new GetDetailRequest(new Coordinate(positions.get(0).getPosition().latitude, positions.get(0).getPosition().longitude), new Coordinate(positions.get(1).getPosition().latitude, positions.get(1).getPosition().longitude));
        detailRequestModel.setTransferType(map.getTransferType().getValue());
        // The request carries the origin, the destination and the value of the map's current
        // transfer type.
        Call<LocationDetail> call = SyriDorServiceManager.getService(getContext()).TripsGetDetail(detailRequestModel);

        BaseCallBack<LocationDetail> callback = new BaseCallBack<LocationDetail>(getActivity()) {
            @Override
            public void response(Call<LocationDetail> call, Response<LocationDetail> response, BaseCallBack<LocationDetail> callBack) {

                // On an error body the previous price, route and noTrip stay shown, but
                // locationDetail was already dropped.
                if (response.errorBody() != null) {
                    return;
                }

                // A price of -1 marks a route the service cannot serve: the price is cleared,
                // noTrip is set and a warning is shown, while any old polyline stays.
                if (response.body().getPrice() == -1) {
                    travelPrice.setText("-");
                    noTrip = true;
                    getBaseActivity().warning("امکان ارسال به مسیر مربوطه نمی باشد.", null, true);
                    return;

                }
                noTrip = false;
                locationDetail = response.body();

                // Groups digits by the default locale, for example 1250000 becomes 1,250,000 in an
                // English locale, before the currency word is added and the digits are turned into
                // Persian ones.
                String strPrice = String.format("%,d ریال", response.body().getPrice());

                if (currentPolyline != null)
                    currentPolyline.remove();
                // The old route is replaced rather than drawn over.
                currentPolyline = SharedObjects.getGoogleMap().addPolyline(Helpers.normalizeRoute(response.body().getRoute()));

                travelPrice.setText(Helpers.toPersianNumber(strPrice));
                // The search field shows the start address the service returned for the route.
                _sourceSearch.setText(response.body().getStartAddress());
            }


        };
        // The loading state is shown before the asynchronous enqueue; response runs later on the
        // callback.
        callback.showLoading();
        call.enqueue(callback);
    }

}
