/*
 * Shows the user's current trip. It shows a loading animation until a stored trip has a driver,
 * then shows the driver, car, plate, price and a map marker. Trip data come from getTrip and are
 * re-read whenever the "trip_started" or "trip_updated" local broadcasts arrive. The receivers for
 * these and for "trip_canceled" are registered in onCreate and unregistered in onDestroy. A done
 * or canceled trip sends the user to RateActivity. A user cancellation is sent to the server, and
 * then the local Trip row is deleted and HomeActivity opens. Buttons open payment, discount, share
 * and dialer actions.
 */
package com.syridor.syridor.Activities;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Delete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syridor.syridor.Dialogs.RagaDialog;
import com.syridor.syridor.Dialogs.YesNoDialog;
import com.syridor.syridor.Fragments.DiscountFragment;
import com.syridor.syridor.Fragments.PayTripFragment;
import com.syridor.syridor.Fragments.SyriDorBaseMapFragment;
import com.syridor.syridor.Fragments.YesNoDialogFragment;
import com.syridor.syridor.Models.DbModels.Trip;
import com.syridor.syridor.Models.RagaOnItemClickListener;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Requests.PrimaryKey;
import com.syridor.syridor.ServiceModels.Models.Responses.SucceedResponse;
import com.syridor.syridor.infrastructure.BaseActivity;
import com.syridor.syridor.infrastructure.BaseDialogFragment;
import com.syridor.syridor.infrastructure.Helpers;
import com.syridor.syridor.infrastructure.OnDialogDismissListener;
import com.syridor.syridor.infrastructure.SyriDorBackService;
import com.syridor.syridor.infrastructure.RagaOnMapReady;
import com.syridor.syridor.infrastructure.SharedObjects;

import retrofit2.Call;
import retrofit2.Response;

public class TripActivity extends BaseActivity {

    @BindView(R.id.btn_cancel_trip)
    Button btnCancelTrip;
    @OnClick(R.id.btn_cancel_trip)
    void CancelTrip(){
        // The dialog is created first and made final so both listeners can capture it: Yes hands
        // it to onYesClick, and No only dismisses it.
        final YesNoDialog dlg = new YesNoDialog();
        YesNoDialogFragment fragment = new YesNoDialogFragment();
        fragment.setMessageText("آیا از کنسل کردن سفر مطمئن هستید؟")
                .setYesClickListener(new RagaOnItemClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        onYesClick(dlg);
                    }
                })
                .setNoClickListener(new RagaOnItemClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        dlg.dismiss();
                    }
                });
        dlg.setFragment(fragment);
        dlg.show(getSupportFragmentManager(), null);


    }

    private void onYesClick(final YesNoDialog dlg) {
        dlg.dismiss();
        // With no stored trip there is nothing to cancel on the server: the screen just goes home.
        if (trip == null) {
            finish();
            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
            return;
        }
        // When BaseCallBack delivers a response, the stored Trip row with this TripId is deleted
        // before HomeActivity opens.
        BaseCallBack<SucceedResponse> callback = new BaseCallBack<SucceedResponse>(TripActivity.this) {
            @Override
            public void response(Call<SucceedResponse> t, Response<SucceedResponse> response, BaseCallBack<SucceedResponse> callBack) {
                // The trip field is read again when the response arrives, so the id used is
                // whatever the field holds at that moment.
                new Delete().from(Trip.class).where("TripId = ?",trip.getTripId()).execute();
                finish();
                Intent homeIntent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(homeIntent);
            }
        };

        // The call is queued asynchronously; the activity stays open until the callback finishes
        // it.
        SyriDorServiceManager.getService(getApplicationContext())
                .TripsCancelTrip(new PrimaryKey<>(trip.getTripId()))
                .enqueue(callback);
    }

    @BindView(R.id.btn_pay)
    Button btnPay;

    @BindView(R.id.layout_loader)
    RelativeLayout layoutLoader;

    @BindView(R.id.layout_trip_start)
    LinearLayout layoutTripStart;

    @BindView(R.id.loader_html)
    WebView wvLoader;

    @BindView(R.id.img_driver)
    ImageView imgDriver;

    @BindView(R.id.tx_driver_name)
    TextView txDriverName;

    @BindView(R.id.tx_car)
    TextView txCar;

    @BindView(R.id.btn_share)
    Button btnShare;

    @BindView(R.id.btn_discount)
    Button btnDiscount;

    @BindView(R.id.btn_call)
    Button btnCall;

    @BindView(R.id.tx_plate_alphabet)
    TextView txPlateAlphabet;

    @BindView(R.id.tx_plate_left_left)
    TextView txPlateLeftLeft;

    @BindView(R.id.tx_plate_left_right)
    TextView txPlateLeftRight;

    @BindView(R.id.tx_plate_state_code)
    TextView txPlateStateCode;

    /**
     * Null until getTrip returns a stored trip; it is replaced by the start and update receivers,
     * and onCallClick and onYesClick check it for null.
     */
    Trip trip;

    @OnClick(R.id.btn_discount)
    void onDiscountClick(){

        RagaDialog rd = new RagaDialog();
        rd.setIcon(R.drawable.discount);
        DiscountFragment df = new DiscountFragment();
        // The discount fragment is given the trip id and the dialog that hosts it.
        df.setTripId(trip.getTripId());
        df.setDialog(rd);
        rd.setFragment(df);
        rd.show(getSupportFragmentManager(),"");
    }

    @OnClick(R.id.btn_share)
    void onShareClick() {
        // The trip id is appended to the end of the share address.
        String shareText = "من با راگاجت در سفر هستم\nجزئیات کامل سفر در آدرس زیر:\nhttp://tripshare.example/share/"+trip.getTripId();
        Intent shareIntent = ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setText(shareText)
                .getIntent();
        // resolveActivity returns null when no app handles text/plain sharing; the tap then does
        // nothing instead of throwing ActivityNotFoundException.
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(shareIntent);
        }
    }

    /**
     * The map fragment comes from the layout; one MarkerOptions object is reused, and setTripData
     * moves its position on every refresh.
     */
    SyriDorBaseMapFragment map;
    MarkerOptions marker;
    private boolean markerAdded;

    @OnClick(R.id.btn_call)
    void onCallClick() {
        if(trip != null) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed; without a dialer a warning is shown instead.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+trip.getDriverMobile()));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            else
                warning("امکان تماس تلفنی نمی باشد.",null,true);
        }
    }
    /**
     * On "trip_canceled": shows a toast, closes this screen and opens RateActivity.
     */
    private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(getBaseContext(), "سفر کنسل شد.", Toast.LENGTH_LONG).show();
            finish();
            Intent activity = new Intent(getApplicationContext(), RateActivity.class);
            startActivity(activity);
        }
    };
    /**
     * On "trip_started": swaps the loader for the trip panel. The trip must be re-read before
     * setTripData, because setTripData dereferences it.
     */
    private BroadcastReceiver tripStartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            layoutTripStart.setVisibility(View.VISIBLE);
            layoutLoader.setVisibility(View.GONE);
            trip = getTrip();
            setTripData();
        }
    };
    /**
     * On "trip_updated": refreshes the views, moves to RateActivity when the trip is done, and
     * plays the arrival alert once when the origin is reached.
     */
    private  BroadcastReceiver tripUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            trip = getTrip();
            setTripData();
            // finish does not end this method, so the arrival check below still runs for a done
            // trip.
            if(trip.isDone()){
                Intent rateActivity = new Intent(getApplicationContext(),RateActivity.class);
                startActivity(rateActivity);
                finish();
            }
            if(trip.isOriginDone() && !alreadyNotified)
            {

                // Posted on channel "1" with fixed id 101, so a later notify with the same id
                // replaces this notification.
                Notification notification = new NotificationCompat.Builder(getApplicationContext(), "1")
                        .setContentTitle("راگاجت")
                        .setSmallIcon(R.mipmap.ic_logo)
                        .setContentText("راننده رسید.")
                        .build();
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(101, notification);


                // The player releases itself on completion, so each alert frees its own
                // MediaPlayer.
                MediaPlayer mp = MediaPlayer.create(context, R.raw.arrive_sound);
                mp.setLooping(false);
                mp.setVolume(100,100);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                mp.start();
                // Set after the first alert so that later updates that still report the origin as
                // done stay silent.
                alreadyNotified = true;
            }

        }
    };

    /**
     * Starts false for each new activity instance, so a recreated screen can alert again.
     */
    boolean alreadyNotified;

    /**
     * Requires trip, map and marker to be set; onCreate and the receivers set them before calling
     * this method.
     */
    void setTripData() {
        txCar.setText(trip.getCarName() + "\n" + trip.getCarColor());
        txDriverName.setText(trip.getDriverName());

        // The driver image loads asynchronously and is applied only on completion; on failure or
        // cancel, imgDriver keeps its previous image.
        if(!TextUtils.isEmpty(trip.getDriverImage())){
            ImageLoader.getInstance().loadImage(trip.getDriverImage(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    imgDriver.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }

        // clear removes every marker, so stale positions do not pile up across updates.
        if(map.getGoogleMap() != null){
            map.getGoogleMap().clear();
        }

        // The marker position is set even when the map is not ready yet, so the mapReady callback
        // can add the marker later.
        LatLng latLng = new LatLng(trip.getLocationLatitude(), trip.getLocationLongitude());
        marker.position(latLng);
        if( !markerAdded && map.getGoogleMap() != null)
        {
            map.getGoogleMap().addMarker(marker);
            map.getGoogleMap().animateCamera(CameraUpdateFactory.newLatLng(latLng));
        }
        if(trip.isPaid()){
            btnPay.setText("پرداخت شده");
        }
        else{
            // The price is converted to Double, formatted by priceFormat, and its digits are
            // converted by toPersianNumber before " ریال" is appended.
            btnPay.setText("پرداخت هزینه سفر: " + Helpers.toPersianNumber(Helpers.priceFormat(Double.valueOf(trip.tripPrice)))+" ریال");
        }
        txPlateAlphabet.setText(Helpers.toPersianNumber(trip.getPlateAlphabet()));
        txPlateLeftLeft.setText(Helpers.toPersianNumber(trip.getPlateLeftLeftSide()));
        // The left-right plate part carries a trailing " / " separator before the state code.
        txPlateLeftRight.setText(Helpers.toPersianNumber(trip.getPlateLeftRightSide()) + " / ");
        txPlateStateCode.setText(Helpers.toPersianNumber(trip.getPlateStateCode()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The marker must exist before setTripData can run below.
        marker = new MarkerOptions();

        trip = getTrip();
        // A trip that is already done skips the layout entirely and goes straight to rating;
        // nothing else in onCreate runs in that case.
        if( trip != null && trip.isDone()) {
            Intent rateActivity = new Intent(getApplicationContext(),RateActivity.class);
            startActivity(rateActivity);
            finish();
        }
        else{
            setContentView(R.layout.activity_trip);
            // The map fragment is looked up before setTripData, which dereferences it.
            map = (SyriDorBaseMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            ButterKnife.bind(this);
            wvLoader.loadUrl("file:///android_asset/loading.html");
            wvLoader.setBackgroundColor(Color.TRANSPARENT);
            // A non-empty driver id means a driver is assigned, so the details are shown;
            // otherwise the loader stays until "trip_started".
            if (trip != null && !TextUtils.isEmpty(trip.getDriverId())) {
                layoutLoader.setVisibility(View.GONE);
                layoutTripStart.setVisibility(View.VISIBLE);
                setTripData();
            } else {
                layoutLoader.setVisibility(View.VISIBLE);
                layoutTripStart.setVisibility(View.GONE);
            }
            final TripActivity activity = this;
            // Adds the marker only if setTripData has already given it a position, and enables the
            // my-location layer only with coarse location permission.
            map.setMapReady(new RagaOnMapReady() {
                @Override
                public void mapReady(GoogleMap map) {
                    if (marker.getPosition() != null) {
                        map.addMarker(marker);
                        if (Helpers.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            map.setMyLocationEnabled(true);
                        }
                    }
                }
            });

            // These three registrations must match the unregistrations in onDestroy.
            LocalBroadcastManager.getInstance(this).registerReceiver(cancelReceiver, new IntentFilter("trip_canceled"));
            LocalBroadcastManager.getInstance(this).registerReceiver(tripStartReceiver, new IntentFilter("trip_started"));
            LocalBroadcastManager.getInstance(this).registerReceiver(tripUpdateReceiver, new IntentFilter("trip_updated"));

            // The background service is started on every creation of this screen.
            Intent ragaService = new Intent(this, SyriDorBackService.class);
            startService(ragaService);

            if (!Helpers.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION))
            {
                // Request code 100 is the one onRequestPermissionsResult checks.
                Helpers.activityRequestPermission(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            }
            else {
                try {
                    Settings.Secure.getInt(getBaseContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick(R.id.btn_pay)
    void onPayClick() {
        RagaDialog dlg = new RagaDialog();
        PayTripFragment fragment = new PayTripFragment();
        // The payment fragment receives the price, payment type and id, and its dismiss listener
        // closes the hosting dialog.
        fragment.setTripPrice(trip.getTripPrice());
        fragment.setPaymentType(trip.getPaymentType());
        fragment.setTripId(trip.getTripId());
        fragment.setDialog(dlg);
        fragment.setDismissListener(new OnDialogDismissListener() {
            @Override
            public void Dismiss(BaseDialogFragment fragment, RagaDialog dialog, Object data) {
                dialog.dismiss();
            }
        });
        dlg.setFragment(fragment);
        dlg.setIcon(R.drawable.dialog_charge);
        dlg.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onDestroy() {
        // A finished screen must not react to the next trip's broadcasts.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tripStartReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tripUpdateReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100){
                // grantResults can be empty when the request is interrupted; the location layer is
                // enabled only if the map is already ready.
                if(grantResults.length != 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    if(map.getGoogleMap() != null) {
                        map.getGoogleMap().setMyLocationEnabled(true);
                    }
                }
        }
    }
}
