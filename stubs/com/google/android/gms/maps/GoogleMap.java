// Stand-in for Google Play services maps/location (only the members the app calls).
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind one SupportMapFragment view: camera, markers, polylines and listeners. Its view is
 * a RelativeLayout holding the map canvas (id 1) and the my-location button (id 2, GONE until
 * setMyLocationEnabled(true)).
 */
public final class GoogleMap {
    private static final int DEFAULT_ANIMATION_MS = 250;

    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnCameraChangeListener { void onCameraChange(CameraPosition position); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnMapLongClickListener { void onMapLongClick(LatLng latLng); }
    public interface OnMyLocationButtonClickListener { boolean onMyLocationButtonClick(); }
    public interface CancelableCallback {
        void onFinish();
        void onCancel();
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    final RelativeLayout root;
    final MapCanvas canvas;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private final ImageButton locationButton;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    private Runnable animation;
    private CancelableCallback animationCallback;
    private boolean released;

    private OnCameraMoveListener cameraMoveListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    GoogleMap(Context context) {
        canvas = new MapCanvas(context, this);
        canvas.setId(1);
        locationButton = new ImageButton(context);
        locationButton.setId(2);
        locationButton.setImageResource(android.R.drawable.ic_menu_mylocation);
        locationButton.setVisibility(View.GONE);
        locationButton.setOnClickListener(v -> myLocationButtonClicked());
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        root = new RelativeLayout(context);
        root.addView(canvas, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(locationButton, buttonParams);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves the camera at once; fires camera-move, then camera-change. Cancels a running animation. */
    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        setCamera(update.apply(camera));
        cameraChanged();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    /**
     * The camera reaches the update's target after durationMs (posted to the main looper); then
     * camera-move, camera-change and callback.onFinish() fire. A newer move, animation or drag first
     * cancels this one, calling callback.onCancel().
     */
    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        cancelAnimation();
        if (released) {
            return;
        }
        final CameraPosition target = update.apply(camera);
        animationCallback = callback;
        animation = () -> {
            animation = null;
            animationCallback = null;
            setCamera(target);
            cameraChanged();
            if (callback != null) {
                callback.onFinish();
            }
        };
        handler.postDelayed(animation, Math.max(0, durationMs));
    }

    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in marker options");
        }
        Marker marker = new Marker(options, markers, canvas);
        markers.add(marker);
        canvas.postInvalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, canvas);
        polylines.add(polyline);
        canvas.postInvalidate();
        return polyline;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        markers.clear();
        polylines.clear();
        canvas.postInvalidate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Shows or hides the my-location button (view id 2). */
    public void setMyLocationEnabled(boolean enabled) {
        locationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    /** Sets the camera and fires camera-move (a drag calls this on every step). */
    void setCamera(CameraPosition position) {
        camera = position;
        canvas.postInvalidate();
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
    }

    /** Fires camera-change, at the end of a move, an animation or a drag. */
    void cameraChanged() {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
    }

    void cancelAnimation() {
        if (animation == null) {
            return;
        }
        handler.removeCallbacks(animation);
        CancelableCallback callback = animationCallback;
        animation = null;
        animationCallback = null;
        if (callback != null) {
            callback.onCancel();
        }
    }

    /** A tap on a marker: its listener, and unless that returns true, the camera centres on it. */
    void markerClicked(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
    }

    void mapClicked(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    void mapLongClicked(LatLng latLng) {
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(latLng);
        }
    }

    /** Its listener, and unless that returns true, the camera centres on the last known location. */
    void myLocationButtonClicked() {
        if (myLocationButtonClickListener != null && myLocationButtonClickListener.onMyLocationButtonClick()) {
            return;
        }
        Location location = FusedLocationProviderApi.lastKnownLocation(root.getContext());
        if (location != null) {
            animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    /** Called when the fragment's view goes: drops pending animations and long presses, silently. */
    void release() {
        released = true;
        animation = null;
        animationCallback = null;
        handler.removeCallbacksAndMessages(null);
    }
}
