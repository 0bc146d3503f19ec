/*
 * Robolectric tests of the rating screen, reached the way a user would be: Home forwards to Trip,
 * which forwards to Rate for a trip stored as done. rateScreen creates and accepts a trip on the
 * server; tapSmile sends a real tap on one of the five smiles, and mark reads the icon of a detail
 * row. One test submits a mid rating with details and checks the stored trips are deleted. The
 * other submits a top rating, which hides the details, for a trip the server has not finished, and
 * expects the reply's message.
 */
package com.syridor.syridor.Activities;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.activeandroid.query.Select;
import com.syridor.syridor.AppHost;
import com.syridor.syridor.Models.DbModels.Trip;
import com.syridor.syridor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Rating the finished trip. */
@RunWith(RobolectricTestRunner.class)
public class RateActivityTest extends AppHost {
    /** A trip the driver accepted (and finished, if asked), stored done; Home opens Trip, which opens Rate. */
    private RateActivity rateScreen(boolean finishedOnServer) {
        // The session is needed to create the trip; the driver requests below pass none.
        String session = signIn("09120000006", "Sara");
        // The regex keeps only the tripId value of the JSON reply.
        String tripId = post("trips/initializeTrip", "{\"transferType\":\"Taxi\",\"origin\":{\"latitude\":35.761151,\"longitude\":51.428201},"
                + "\"Destination\":{\"latitude\":35.77,\"longitude\":51.44}}", session).replaceAll(".*\"tripId\":\"([^\"]+)\".*", "$1");
        post("driver/accept", "{\"tripId\":\"" + tripId + "\"}", null);
        // Leaving the trip unfinished on the server is what makes the submit reply say the trip
        // has not ended.
        if (finishedOnServer) post("driver/finish", "{\"tripId\":\"" + tripId + "\"}", null);
        Trip trip = new Trip();
        trip.setTripId(tripId);
        // Only a trip marked done makes Trip forward to Rate.
        trip.setDone(true);
        trip.save();
        TripActivity tripScreen = follow(Robolectric.buildActivity(HomeActivity.class).setup().get(), TripActivity.class);
        RateActivity rate = follow(tripScreen, RateActivity.class);
        // tapSmile divides by the view's width, so layout must have given it a size first.
        waitFor(() -> rate.rate.getWidth() > 0);
        return rate;
    }

    /** Taps smile i as a finger would. */
    private static void tapSmile(RateActivity rate, int i) {
        // The view is split into five equal slots and the tap lands at the middle of slot i; for
        // example, with width 500 and i=2, x is 250.
        float x = rate.rate.getWidth() * (i + 0.5f) / 5, y = rate.rate.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap.
        rate.rate.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rate.rate.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    private static int mark(RateActivity rate, int row) {
        RelativeLayout layout = rate.findViewById(row);
        // The mark is the last child of the row.
        ImageView mark = (ImageView) layout.getChildAt(layout.getChildCount() - 1);
        // The drawable's source resource shows whether the row is selected.
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void ratingWithDetailsIsSubmittedAndTripsCleared() {
        RateActivity rate = rateScreen(true);
        assertEquals(View.GONE, rate.rateContainer.getVisibility());
        // Smile index 2 gives rate 3, and this level shows the details container.
        tapSmile(rate, 2);
        assertEquals(View.VISIBLE, rate.rateContainer.getVisibility());
        click(rate.findViewById(R.id.layout_rate_music));
        click(rate.findViewById(R.id.layout_rate_clean));
        // A second tap on the same row clears it again, so only the music detail remains, with id
        // 1.
        click(rate.findViewById(R.id.layout_rate_clean));
        assertEquals(R.drawable.rate_selected, mark(rate, R.id.layout_rate_music));
        assertEquals(R.drawable.rate_unselected, mark(rate, R.id.layout_rate_clean));
        assertEquals(1, rate.model.getDetails().size());
        assertEquals(1, rate.model.getDetails().get(0).getId());
        assertEquals(3, rate.model.getRate());
        ((EditText) rate.findViewById(R.id.tx_description)).setText("راننده خوبی بود");
        click(rate.findViewById(R.id.btn_submit));
        waitFor(rate::isFinishing);
        follow(rate, HomeActivity.class);
        // After a successful submit no Trip rows remain.
        assertEquals(0, new Select().from(Trip.class).execute().size());
    }

    @Test
    public void topLevelHidesDetailsAndANotDoneReplyIsShown() {
        RateActivity rate = rateScreen(false);
        tapSmile(rate, 4);
        // Index 4 gives rate 5, and at this level the details container stays hidden.
        assertEquals(View.GONE, rate.rateContainer.getVisibility());
        assertEquals(5, rate.model.getRate());
        click(rate.findViewById(R.id.btn_submit));
        assertEquals("سفر هنوز پایان نیافته است", shownMessage(rate));
        assertFalse(rate.isFinishing());
        // The rejected submit keeps the stored trip.
        assertEquals(1, new Select().from(Trip.class).execute().size());
    }
}
