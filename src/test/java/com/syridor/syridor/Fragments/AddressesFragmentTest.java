/*
 * Covers the addresses screen, reached as drawer item 1. Creating an address goes through the add
 * dialog, which checks the title field first and the map pin second, and sends nothing until both
 * pass; the new row then shows the title, and its image is replaced by the server's snapshot once
 * that loads. Deleting asks for confirmation first: No leaves the address on the server, Yes
 * removes the row after a reload and toasts the server's message.
 */
package com.syridor.syridor.Fragments;

import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syridor.syridor.Dialogs.YesNoDialog;
import com.syridor.syridor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressesFragmentTest extends DrawerHost {
    @Test
    public void textThenPinAreCheckedThenTheAddressIsCreatedAndListedWithItsSnapshot() {
        home();
        View screen = open(1);
        RecyclerView items = screen.findViewById(R.id.items);
        await(items, 0);
        click(screen.findViewById(R.id.add_address));
        View dialog = shownDialog(home).getView();
        View create = dialog.findViewById(R.id.btn_create), pinWarning = dialog.findViewById(R.id.validation_pin);
        // With neither title nor pin, only the title error shows; the pin warning stays hidden
        // until the title passes.
        click(create);
        assertEquals("عنوان آدرس را وارد نمایید.", ((TextInputLayout) dialog.findViewById(R.id.wrapper_exactaddress)).getError());
        assertEquals(View.GONE, pinWarning.getVisibility());
        ((EditText) dialog.findViewById(R.id.tx_exactAddress)).setText("خانه");
        click(create);
        // With a title but no pin, the pin warning appears and no request starts.
        assertEquals(View.VISIBLE, pinWarning.getVisibility());
        assertFalse(loading());
        // A long press on the dialog map's child view drops the pin that create still needs.
        longPress(dialog.findViewById(R.id.map).findViewById(1));
        click(create);
        await(items, 1);
        assertEquals("خانه", text(row(items, 0), R.id.tx_exactAddress));
        // The server's snapshot (a 64 px tile) replaces the placeholder.
        ImageView snapshot = row(items, 0).findViewById(R.id.img_address);
        waitFor(() -> snapshot.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) snapshot.getDrawable()).getBitmap().getWidth() == 64);
    }

    @Test
    public void deleteAsksFirstThenToastsTheServersMessageAndReloads() {
        // The address is created directly on the server before the screen opens, so the list
        // starts with one row.
        post("addresses/create", "{\"exactAddress\":\"خانه\",\"latitude\":35.76,\"longitude\":51.42}", session);
        home();
        RecyclerView items = open(1).findViewById(R.id.items);
        await(items, 1);
        click(row(items, 0).findViewById(R.id.btn_delete));
        // The confirmation quotes the address title.
        assertEquals("آیا از حذف 'خانه' مطمئن هستید؟", text(shownDialog(home).getView(), R.id.message));
        click(shownDialog(home).getView().findViewById(R.id.btn_no));
        // Waiting for the yes/no dialog to close, then asking the server directly, shows that No
        // deleted nothing.
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof YesNoDialog));
        assertTrue(post("addresses/all", "{}", session).contains("\"total\":1"));
        // The second try confirms with Yes; the list then reloads empty.
        click(row(items, 0).findViewById(R.id.btn_delete));
        click(shownDialog(home).getView().findViewById(R.id.btn_yes));
        await(items, 0);
        assertEquals("آدرس حذف شد", ShadowToast.getTextOfLatestToast());
    }

    /** A press held on the map canvas past the long-press timeout. */
    private static void longPress(View canvas) {
        // Pending work runs first, so the map is ready to take the touch.
        shadowOf(getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // One second of looper time passes between down and up, longer than Android's default
        // long-press timeout of 500 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The up keeps the down's time as its downTime, so both events belong to one gesture.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
