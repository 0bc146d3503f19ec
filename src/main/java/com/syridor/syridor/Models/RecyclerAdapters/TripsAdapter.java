/*
 * Shows TripViewModel entries as recycler_trip rows. onBindViewHolder fills three prices, the
 * start and end addresses, a title from TransferType, the status and a payment title from
 * PaymentType.
 */
package com.syridor.syridor.Models.RecyclerAdapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syridor.syridor.Enums.PaymentType;
import com.syridor.syridor.Enums.TransferType;
import com.syridor.syridor.Models.RecyclerViewHolders.TripViewHolder;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.Models.Responses.TripViewModel;
import com.syridor.syridor.infrastructure.BaseActivity;
import com.syridor.syridor.infrastructure.Helpers;

import java.util.List;

public class TripsAdapter extends RecyclerView.Adapter<TripViewHolder> {

    private List<TripViewModel> items;
    private BaseActivity context;

    public TripsAdapter(List<TripViewModel> items, BaseActivity context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recycler_trip, parent, false);

        TripViewHolder viewHolder = new TripViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TripViewHolder holder, int position) {
        final TripViewModel item = items.get(position);
        // Each price goes through Helpers.displayPrice with a fixed unit suffix appended.
        holder.txDiscountPrice.setText(Helpers.displayPrice(item.getDiscountPrice()) + " \u0631\u06cc\u0627\u0644");
        // The passenger price is derived, not read: a trip price of 100000 with a discount of
        // 20000 shows 80000, and a discount above the trip price would give a negative value.
        holder.txPassengerPrice.setText(Helpers.displayPrice(item.getTripPrice() - item.getDiscountPrice()) + " \u0631\u06cc\u0627\u0644");
        holder.txTripPrice.setText(Helpers.displayPrice(item.getTripPrice()) + " \u0631\u06cc\u0627\u0644");
        holder.txStartAddress.setText(item.getStartAddress());
        holder.txEndAddress.setText(item.getEndAddress());
        // The stored transfer type code is mapped to a TransferType value, whose title is shown.
        holder.txTitle.setText(TransferType.getTransferType(item.getTransferType()).getTitle());
        holder.txStatus.setText(item.getStatus());
        // The payment type is turned into display text by PaymentType.getTitle.
        holder.txPaymentType.setText(PaymentType.getTitle(item.getPaymentType()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
