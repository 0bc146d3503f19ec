/*
 * Checks the home screen's navigation drawer through helpers inherited from DrawerHost. The first
 * test walks the four rows in order, so each open call starts from the screen the previous row
 * left shown. The second test changes the stored support number between taps, so each tap of the
 * call button sees the current setting.
 */
package com.syridor.syridor.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.syridor.syridor.Dialogs.RagaDialog;
import com.syridor.syridor.R;
import com.syridor.syridor.infrastructure.SettingsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowResolveInfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavDrawerFragmentTest extends DrawerHost {
    @Test
    public void itemsOpenTheirTitledScreenAndTheShownOneOnlyClosesTheDrawer() {
        home();
        RecyclerView items = home.findViewById(R.id.nav_items);
        String[] titles = {"درخواست های گذشته", "مسیرهای منتخب", "پیام ها", "کیف پول من"};
        int[] icons = {R.drawable.transfer, R.drawable.origin, R.drawable.ticket, R.drawable.dialog_charge};
        Class<?>[] screens = {TripsFragment.class, AddressesFragment.class, TicketsFragment.class, AccountingsFragment.class};
        // The arrays below line up with the adapter positions, so adding or reordering a drawer
        // item breaks this count and the loop together.
        assertEquals(4, items.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            View row = row(items, i);
            assertEquals(titles[i], text(row, R.id.nav_title));
            // Compares the resource the drawable was created from, not its pixels, so two icons
            // that look alike are still told apart.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.nav_icon)).getDrawable()).getCreatedFromResId());
            open(i);
            assertEquals(screens[i], shown().getClass());
            assertEquals(titles[i], ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
        }
        // The loop ends on index 3, so the wallet screen is now shown. Opening it again must keep
        // the same fragment instance and must not push a back-stack entry.
        Fragment wallet = shown();
        int stacked = home.getSupportFragmentManager().getBackStackEntryCount();
        open(3);
        assertSame(wallet, shown());
        assertEquals(stacked, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void callDialsTheStoredSupportNumberWarnsWhenNothingCanDialAndIgnoresNoNumber() {
        home();
        View call = home.findViewById(R.id.btn_call);
        SettingsService.setString(app, "support_telephone", null);
        click(call);
        assertNull(started(Intent.ACTION_DIAL));
        assertTrue(home.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof RagaDialog));

        // A number is now stored but no app resolves ACTION_DIAL yet, so the tap must show the
        // warning message instead of starting anything.
        SettingsService.setString(app, "support_telephone", "021-88776655");
        click(call);
        assertEquals("امکان تماس تلفنی نمی باشد.", shownMessage(home));
        assertNull(started(Intent.ACTION_DIAL));

        // The resolver is registered for this exact tel: URI, so the assertion below also checks
        // that the button builds the URI from the stored number unchanged.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:021-88776655")),
                ShadowResolveInfo.newResolveInfo("Phone", "com.android.dialer", "com.android.dialer.Dial"));
        click(call);
        assertEquals("tel:021-88776655", started(Intent.ACTION_DIAL).getDataString());
    }
}
