/*
 * Holds the eight text views of one trip-history row: the title, the start and end addresses, the
 * trip, discount and passenger prices, the status and the payment type. ButterKnife fills every
 * field from the row view in the constructor, so an adapter can set their text straight away.
 */
package com.syridor.syridor.Models.RecyclerViewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syridor.syridor.CustomViews.IranSansTextView;
import com.syridor.syridor.R;

public class TripViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tx_title)
    public IranSansTextView txTitle;
    @BindView(R.id.tx_start_address)
    public IranSansTextView txStartAddress;
    @BindView(R.id.tx_end_address)
    public IranSansTextView txEndAddress;
    @BindView(R.id.tx_trip_price)
    public IranSansTextView txTripPrice;
    @BindView(R.id.tx_discount_price)
    public IranSansTextView txDiscountPrice;
    @BindView(R.id.tx_passenger_price)
    public IranSansTextView txPassengerPrice;
    @BindView(R.id.tx_status)
    public IranSansTextView txStatus;
    @BindView(R.id.tx_payment_type)
    public IranSansTextView txPaymentType;
    public TripViewHolder(View itemView) {
        super(itemView);
        // Throws if any bound id is missing from the row layout or names a view that is not an
        // IranSansTextView.
        ButterKnife.bind(this, itemView);
    }

}
