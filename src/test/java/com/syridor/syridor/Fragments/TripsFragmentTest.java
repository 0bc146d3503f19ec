/*
 * Checks one row of the trips list for a trip that got the WELCOME20 discount and was accepted and
 * finished through the back end before the home screen opens.
 */
package com.syridor.syridor.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syridor.syridor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TripsFragmentTest extends DrawerHost {
    @Test
    public void rowShowsTypeAddressesPricesStatusAndPayment() {
        String trip = trip();
        post("discount/ApplyDiscount", "{\"tripId\":\"" + trip + "\",\"discount\":\"WELCOME20\"}", session);
        post("driver/accept", "{\"tripId\":\"" + trip + "\"}", null);
        post("driver/finish", "{\"tripId\":\"" + trip + "\"}", null);
        home();
        RecyclerView items = open(0).findViewById(R.id.items);
        await(items, 1);
        View row = row(items, 0);
        // The expected values line up with the views below. The 6,000 discount is 20 % of the
        // 30,000 price, and the passenger pays the 24,000 left.
        String[] shown = {"تاکسی", "میدان ونک", "تجریش", "۳۰,۰۰۰ ریال", "۶,۰۰۰ ریال", "۲۴,۰۰۰ ریال", "پایان یافته", "نقدی"};
        int[] views = {R.id.tx_title, R.id.tx_start_address, R.id.tx_end_address, R.id.tx_trip_price,
                R.id.tx_discount_price, R.id.tx_passenger_price, R.id.tx_status, R.id.tx_payment_type};
        for (int i = 0; i < views.length; i++) assertEquals(shown[i], text(row, views[i]));
    }
}
