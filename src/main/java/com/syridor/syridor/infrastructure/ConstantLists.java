package com.syridor.syridor.infrastructure;

import com.syridor.syridor.Fragments.AccountingsFragment;
import com.syridor.syridor.Fragments.AddressesFragment;
import com.syridor.syridor.Fragments.TicketsFragment;
import com.syridor.syridor.Fragments.TripsFragment;
import com.syridor.syridor.Models.NavDrawerItem;
import com.syridor.syridor.Models.TicketTypeModel;
import com.syridor.syridor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed lists of the app: the drawer's screens and the ticket types.
 */
public class ConstantLists {

    /**
     * The list screens, each titled by its fragment's fragmentTitle().
     */
    public static ArrayList<NavDrawerItem> getDrawerItems(BaseActivity activity) {
        ArrayList<NavDrawerItem> items = new ArrayList<>();
        items.add(new NavDrawerItem(new TripsFragment().fragmentTitle(), R.drawable.transfer, TripsFragment.class));
        items.add(new NavDrawerItem(new AddressesFragment().fragmentTitle(), R.drawable.origin, AddressesFragment.class));
        items.add(new NavDrawerItem(new TicketsFragment().fragmentTitle(), R.drawable.ticket, TicketsFragment.class));
        items.add(new NavDrawerItem(new AccountingsFragment().fragmentTitle(), R.drawable.dialog_charge, AccountingsFragment.class));
        return items;
    }

    /**
     * Always the same types in the same order, so a spinner position indexes every copy.
     */
    public static List<TicketTypeModel> getTicketTypes() {
        List<TicketTypeModel> types = new ArrayList<>();
        types.add(new TicketTypeModel(1, "پیشنهاد"));
        types.add(new TicketTypeModel(2, "انتقاد"));
        types.add(new TicketTypeModel(3, "شکایت"));
        return types;
    }
}
