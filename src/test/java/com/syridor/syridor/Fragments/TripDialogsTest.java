/*
 * Checks the discount and payment dialogs of the trip screen against the test back end. Each test
 * first builds a live trip with tripScreen, which keeps the session token and trip id in fields
 * that later calls reuse. Results are checked both on screen and in the back end's own trip
 * record. Steps wait with waitFor or idle the main looper, because the screens update through
 * requests and polling rather than at once.
 */
package com.syridor.syridor.Fragments;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syridor.syridor.Activities.HomeActivity;
import com.syridor.syridor.Activities.TripActivity;
import com.syridor.syridor.AppHost;
import com.syridor.syridor.Dialogs.RagaDialog;
import com.syridor.syridor.Models.DbModels.Trip;
import com.syridor.syridor.R;
import com.syridor.syridor.infrastructure.Helpers;
import com.syridor.syridor.infrastructure.SettingsService;
import com.syridor.syridor.infrastructure.SyriDorBackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discount and payment, both opened from the trip screen. */
@RunWith(RobolectricTestRunner.class)
public class TripDialogsTest extends AppHost {
    /**
     * Both fields are set by tripScreen and read by later helper calls, so tripScreen must run
     * first in every test.
     */
    private String session, tripId;

    /** Home (stores the profile), a trip ordered to the given point, the driver accepts. */
    private TripActivity tripScreen(double destLat, double destLon) {
        session = signIn("09120000006", "Sara");
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> SettingsService.getString(app, "profile_key") != null);
        // The trip id is cut out of the response with a regular expression. If the response holds
        // no tripId, the whole body is kept, and later calls use that as the id.
        tripId = post("trips/initializeTrip", "{\"transferType\":\"Taxi\",\"origin\":{\"latitude\":35.761151,\"longitude\":51.428201},"
                + "\"Destination\":{\"latitude\":" + destLat + ",\"longitude\":" + destLon + "}}", session)
                .replaceAll(".*\"tripId\":\"([^\"]+)\".*", "$1");
        // The local Trip, holding only its id, is saved before the second HomeActivity is built,
        // and the test expects that activity to open the trip screen.
        Trip trip = new Trip();
        trip.setTripId(tripId);
        trip.save();
        TripActivity screen = follow(Robolectric.buildActivity(HomeActivity.class).setup().get(), TripActivity.class);
        post("driver/accept", "{\"tripId\":\"" + tripId + "\"}", null);
        // The service that the trip screen started is created by hand from its intent, because
        // Robolectric records started services without running them.
        Robolectric.buildService(SyriDorBackService.class, shadowOf(screen).getNextStartedService()).create();
        // The screen is returned only once the trip-start layout is visible, which is the state
        // every test starts from.
        waitFor(() -> screen.findViewById(R.id.layout_trip_start).getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * Takes the first trip in the signed-in user's list, which the tests treat as the one
     * tripScreen created.
     */
    private JsonObject serverTrip() {
        return JsonParser.parseString(post("trips/All", "{}", session)).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject();
    }

    private static RagaDialog open(TripActivity screen, int button) {
        click(screen.findViewById(button));
        return shownDialog(screen);
    }

    /**
     * Waits until the dialog's view contains the id before returning it, so a lookup made right
     * after opening doesn't get null.
     */
    private static View in(RagaDialog dialog, int id) {
        waitFor(() -> dialog.getView().findViewById(id) != null);
        return dialog.getView().findViewById(id);
    }

    @Test
    public void validDiscountCodeIsKeptOnTheTrip() {
        TripActivity screen = tripScreen(35.77, 51.44);
        RagaDialog dialog = open(screen, R.id.btn_discount);
        ((EditText) in(dialog, R.id.tx_discount)).setText("WELCOME20");
        click(in(dialog, R.id.btn_discount));
        assertEquals("تخفیف با موفقیت اعمال شد.", shownMessage(screen));
        // A valid code leaves the discount dialog open, and closing the message dialog on top of
        // it is what makes it go away.
        assertTrue(dialog.isAdded());
        click(shownDialog(screen).getView().findViewById(R.id.close_button));
        waitFor(() -> !dialog.isAdded());
        View details = screen.findViewById(R.id.layout_trip_start);
        // Right after closing, the pay button still shows the undiscounted price, and the new
        // amount arrives only with the next poll.
        assertEquals("پرداخت هزینه سفر: ۴۷,۰۰۰ ریال", text(details, R.id.btn_pay));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5)); // the next poll
        // 47,000 less WELCOME20's 20 % (9,000 after rounding to thousands)
        waitFor(() -> text(details, R.id.btn_pay).equals("پرداخت هزینه سفر: ۳۸,۰۰۰ ریال"));
        assertEquals("مبلغ قابل پرداخت: ۳۸,۰۰۰ ریال", text(open(screen, R.id.btn_pay).getView(), R.id.tx_payable_price));
    }

    @Test
    public void emptyAndUnknownCodesAreRefused() {
        TripActivity screen = tripScreen(35.77, 51.44);
        RagaDialog dialog = open(screen, R.id.btn_discount);
        click(in(dialog, R.id.btn_discount));
        assertEquals("کد تخفیف را وارد نمایید.", shownMessage(screen));
        ((EditText) in(dialog, R.id.tx_discount)).setText("NOSUCHCODE");
        click(in(dialog, R.id.btn_discount));
        assertEquals("کد تخفیف نامعتبر است", shownMessage(screen));
        assertTrue(dialog.isAdded());
    }

    @Test
    public void onlineWithEnoughBalanceIsPaidFromTheBalance() {
        TripActivity screen = tripScreen(35.77, 51.44);
        // The price is read from the back end rather than fixed, and this destination keeps it
        // within the 100,000 balance.
        long price = serverTrip().get("tripPrice").getAsLong();
        RagaDialog dialog = open(screen, R.id.btn_pay);
        assertEquals("اعتبار موجود: ۱۰۰,۰۰۰ ریال", text(dialog.getView(), R.id.tx_balance));
        assertEquals("مبلغ قابل پرداخت: " + Helpers.displayPrice(price) + " ریال", text(dialog.getView(), R.id.tx_payable_price));
        click(in(dialog, R.id.layout_online_button));
        click(in(dialog, R.id.btn_pay));
        waitFor(() -> !dialog.isAdded());
        // Payment type 1 is what the back end records for online payment from the balance, and 0
        // further down is cash.
        assertEquals(1, serverTrip().get("paymentType").getAsInt());
    }

    @Test
    public void cashClosesTheDialogAndARefusalShowsAsDanger() {
        TripActivity screen = tripScreen(35.77, 51.44);
        RagaDialog dialog = open(screen, R.id.btn_pay);
        click(in(dialog, R.id.layout_online_button));
        click(in(dialog, R.id.layout_cash_button));
        click(in(dialog, R.id.btn_pay));
        waitFor(() -> !dialog.isAdded());
        assertEquals(0, serverTrip().get("paymentType").getAsInt());

        // After the driver cancels, paying again must be refused, shown with the danger icon, and
        // leave the payment dialog open.
        post("driver/cancel", "{\"tripId\":\"" + tripId + "\"}", null);
        RagaDialog again = open(screen, R.id.btn_pay);
        click(in(again, R.id.btn_pay));
        assertEquals("سفر لغو شده است", shownMessage(screen));
        ImageView icon = shownDialog(screen).getView().findViewById(R.id.img_icon);
        assertEquals(R.drawable.dialog_danger, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(again.isAdded());
    }

    @Test
    public void shortOfBalanceOpensTheGatewayInABrowser() {
        TripActivity screen = tripScreen(35.70, 51.40);
        // The destination 35.70, 51.40 makes the price exceed the 100,000 balance, and the
        // shortfall is the difference.
        long shortfall = serverTrip().get("tripPrice").getAsLong() - 100000;
        assertTrue(shortfall > 0);
        RagaDialog dialog = open(screen, R.id.btn_pay);
        click(in(dialog, R.id.layout_online_button));
        // The shortfall is shown as a plain number, without the grouping and Persian digits used
        // for the other amounts.
        assertEquals(String.valueOf(shortfall), text(dialog.getView(), R.id.tx_price));
        click(in(dialog, R.id.btn_pay));
        waitFor(() -> !dialog.isAdded());
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The gateway is opened in a browser through ACTION_VIEW with the shortfall as the amount,
        // and the trip screen stays open.
        assertEquals(server.baseUrl() + "gateway/pay?amount=" + shortfall, browser.getDataString());
        assertFalse(screen.isFinishing());
    }
}
