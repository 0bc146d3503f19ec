/*
 * Runs the wallet screen, reached as drawer item 3, for a signed-in user against the
 * PassengerServer each test starts. The first test creates a trip and switches it to paymentType
 * 1, after which the wallet lists that fare as a debit beside the starting credit; it then opens
 * the charge dialog and checks that paying opens the server's payment page in a browser. The
 * second test checks that a non-digit amount sends nothing, and that an amount the server refuses
 * shows its message and opens no page.
 */
package com.syridor.syridor.Fragments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syridor.syridor.Dialogs.RagaDialog;
import com.syridor.syridor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountingsFragmentTest extends DrawerHost {
    @Test
    public void walletListsEntriesAndAChargeOpensThePaymentPage() {
        String trip = trip();
        post("trips/changePaymentType", "{\"tripId\":\"" + trip + "\",\"paymentType\":1}", session);
        home();
        View screen = open(3);
        RecyclerView items = screen.findViewById(R.id.items);
        await(items, 2);
        // Rows come newest first: the trip's 30,000 fare as a negative amount, then the 100,000
        // credit. Amounts are written with Persian digits and a thousands separator.
        String[][] shown = {{"پرداخت هزینه سفر " + trip, "-۳۰,۰۰۰ ریال"}, {"اعتبار هدیه عضویت", "۱۰۰,۰۰۰ ریال"}};
        int[] icons = {R.drawable.raise_down, R.drawable.raise_up};
        for (int i = 0; i < 2; i++) {
            assertEquals(shown[i][0], text(row(items, i), R.id.tx_title));
            assertEquals(shown[i][1], text(row(items, i), R.id.tx_price));
            assertEquals(icons[i], icon(row(items, i).findViewById(R.id.img_balance)));
        }
        RagaDialog dialog = charge(screen);
        // The balance is the sum of both rows: 100,000 − 30,000 = 70,000.
        assertEquals("اعتبار موجود: ۷۰,۰۰۰ ریال", text(dialog.getView(), R.id.tx_balance));
        pay(dialog, "50000");
        // Waiting for the dialog to go ensures the pay reply has been handled before the started
        // intents are scanned.
        waitFor(() -> !dialog.isAdded());
        assertEquals(server.baseUrl() + "gateway/pay?amount=50000", started(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void aNonDigitAmountSendsNothingAndARefusalShowsTheServersMessageAsDanger() {
        home();
        View screen = open(3);
        await(screen.findViewById(R.id.items), 1);
        RagaDialog dialog = charge(screen);
        // The comma makes the amount non-digit, so no loading dialog appears, which shows no
        // request was sent.
        pay(dialog, "5,000");
        assertFalse(loading());
        // 500 is all digits, so it is sent, and the server refuses it; the message shown is the
        // server's own text.
        pay(dialog, "500");
        waitFor(() -> !loading());
        assertEquals("مبلغ شارژ باید حداقل 1000 ریال باشد", shownMessage(home));
        assertEquals(R.drawable.dialog_danger, icon(shownDialog(home).getView().findViewById(R.id.img_icon)));
        // No payment page was opened for the refused amount.
        assertNull(started(Intent.ACTION_VIEW));
    }

    private RagaDialog charge(View screen) {
        click(screen.findViewById(R.id.btn_charge));
        return shownDialog(home);
    }

    private static void pay(RagaDialog dialog, String amount) {
        ((EditText) dialog.getView().findViewById(R.id.tx_price)).setText(amount);
        click(dialog.getView().findViewById(R.id.btn_pay));
    }

    /**
     * Drawables are compared by the resource id Robolectric recorded when creating them, since the
     * drawable objects themselves differ.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
