/*
 * Checks the tickets screen, reached as drawer row 2. Creating a ticket with no content must show
 * a warning without starting a load, and a filled-in ticket of the second type must then appear as
 * the only row.
 */
package com.syridor.syridor.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.syridor.syridor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TicketsFragmentTest extends DrawerHost {
    @Test
    public void emptyContentIsWarnedThenATicketOfTheChosenTypeIsCreatedAndListed() {
        home();
        View screen = open(2);
        RecyclerView items = screen.findViewById(R.id.items);
        await(items, 0);
        click(screen.findViewById(R.id.add_ticket));
        View dialog = shownDialog(home).getView();
        click(dialog.findViewById(R.id.btn_create));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tx_warn_content).getVisibility());
        assertFalse(loading());
        Spinner types = dialog.findViewById(R.id.spinner_ticket_types);
        // The type list has three entries, and selection 1 is the one whose title the new row must
        // show.
        assertEquals(3, types.getCount());
        types.setSelection(1);
        ((EditText) dialog.findViewById(R.id.tx_content)).setText("راننده دیر رسید");
        click(dialog.findViewById(R.id.btn_create));
        await(items, 1);
        assertEquals("انتقاد", text(row(items, 0), R.id.tx_title));
        // The date must be written in Persian digits in the form yyyy/MM/dd HH:mm.
        assertTrue(text(row(items, 0), R.id.tx_date).matches("[۰-۹]{4}/[۰-۹]{2}/[۰-۹]{2} [۰-۹]{2}:[۰-۹]{2}"));
    }
}
