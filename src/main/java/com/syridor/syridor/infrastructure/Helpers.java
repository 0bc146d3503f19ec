/*
 * A set of static helpers. toPersianNumber and priceFormat together make displayPrice, which turns
 * an amount into grouped Persian digits. addMeters shifts a point north, and normalizeRoute
 * decodes an encoded polyline into a blue line of LatLng points. The permission methods wrap the
 * support library calls, whose answer comes back to the activity's or fragment's
 * onRequestPermissionsResult. getLastTrip reads the trip through the application context held by
 * ActiveAndroid's Cache, so it needs no Context argument.
 */
package com.syridor.syridor.infrastructure;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.activeandroid.Cache;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.syridor.syridor.Models.DbModels.Trip;
import com.syridor.syridor.SyriDorApp;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Helpers {
    /**
     * The index is the digit's value, so c - '0' picks the matching Persian digit.
     */
    private static final char[] PERSIAN_DIGITS = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};

    /**
     * Replaces the digits 0-9 with Persian digits and leaves every other character as it is.
     */
    public static String toPersianNumber(String text) {
        if (text == null)
            return null;
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // Only ASCII 0-9 are replaced; for example "Trip 42" becomes "Trip ۴۲", and digits of
            // other scripts pass through unchanged.
            builder.append(c >= '0' && c <= '9' ? PERSIAN_DIGITS[c - '0'] : c);
        }
        return builder.toString();
    }

    /**
     * Whole amount with thousands grouped by commas, e.g. 1500000 gives "1,500,000".
     */
    public static String priceFormat(double price) {
        // US symbols keep comma grouping and ASCII digits whatever the device locale. The pattern
        // drops fractions using DecimalFormat's default half-even rounding, so 83000 gives
        // "83,000" and 2.5 gives "2".
        return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)).format(price);
    }

    public static String displayPrice(double price) {
        // For example 83000 becomes "83,000" and then "۸۳,۰۰۰".
        return toPersianNumber(priceFormat(price));
    }

    /**
     * A point about 100 meters north of the given one.
     */
    public static LatLng addMeters(LatLng latLng) {
        // 100 m divided by the Earth's equatorial radius of 6378137 m is about 1.568e-5 rad, or
        // about 0.000898 degrees. Only the latitude changes, and LatLng clamps a result past 90.
        return new LatLng(latLng.latitude + Math.toDegrees(100 / 6378137.0), latLng.longitude);
    }

    /**
     * Decodes a route given as an encoded polyline into the options of a drawable line.
     */
    public static PolylineOptions normalizeRoute(String route) {
        // The colour and width are fixed, so every decoded route draws the same way.
        PolylineOptions options = new PolylineOptions().color(Color.BLUE).width(8);
        // lat and lng hold running totals in units of 1e-5 degrees, because each encoded pair is a
        // difference from the previous point.
        int index = 0, lat = 0, lng = 0;
        // A null or empty route returns options with no points; a string cut off mid-value makes
        // charAt throw.
        while (route != null && index < route.length()) {
            int[] value = new int[2];
            for (int part = 0; part < 2; part++) {
                int shift = 0, result = 0, b;
                do {
                    // Each character minus 63 is a 6-bit chunk: the low 5 bits carry data and bit
                    // 0x20 means another chunk follows.
                    b = route.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The lowest bit carries the sign. For example "A" gives b=2, so the value is 1,
                // while "@" gives b=1, so ~0 is -1. The string "A@" therefore yields the point
                // (0.00001, -0.00001).
                value[part] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += value[0];
            lng += value[1];
            // Dividing by 1e5 turns the integer totals back into degrees with five decimal places.
            options.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return options;
    }

    public static boolean hasPermission(Context context, String permission) {
        // The call returns true only for PERMISSION_GRANTED; a denied permission or one never
        // asked for gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void activityRequestPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void fragmentRequestPermission(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * The newest stored trip, whatever its state.
     */
    public static Trip getLastTrip() {
        // The context stored by ActiveAndroid must be the SyriDorApp instance, or the cast throws;
        // the result is whatever the application reports as its trip.
        return ((SyriDorApp) Cache.getContext()).getTrip();
    }
}
