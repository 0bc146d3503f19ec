/*
 * Does the view lookups behind ButterKnife.bind for TripViewHolder. The constructor finds each of
 * the eight ids in the row view and stores the typed view in the matching public field. unbind
 * clears those fields again. The binding keeps its reference to the holder until unbind runs, and
 * unbind may be called only once.
 */
package com.syridor.syridor.Models.RecyclerViewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syridor.syridor.CustomViews.IranSansTextView;
import com.syridor.syridor.R;

public class TripViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second call to unbind is detected.
     */
    private TripViewHolder target;

    @UiThread
    public TripViewHolder_ViewBinding(TripViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type. The quoted field
        // name is used only in that error message.
        target.txTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitle'", IranSansTextView.class);
        target.txStartAddress = Utils.findRequiredViewAsType(source, R.id.tx_start_address, "field 'txStartAddress'", IranSansTextView.class);
        target.txEndAddress = Utils.findRequiredViewAsType(source, R.id.tx_end_address, "field 'txEndAddress'", IranSansTextView.class);
        target.txTripPrice = Utils.findRequiredViewAsType(source, R.id.tx_trip_price, "field 'txTripPrice'", IranSansTextView.class);
        target.txDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tx_discount_price, "field 'txDiscountPrice'", IranSansTextView.class);
        target.txPassengerPrice = Utils.findRequiredViewAsType(source, R.id.tx_passenger_price, "field 'txPassengerPrice'", IranSansTextView.class);
        target.txStatus = Utils.findRequiredViewAsType(source, R.id.tx_status, "field 'txStatus'", IranSansTextView.class);
        target.txPaymentType = Utils.findRequiredViewAsType(source, R.id.tx_payment_type, "field 'txPaymentType'", IranSansTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled. A
        // repeated call therefore fails at once with IllegalStateException.
        TripViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txTitle = null;
        target.txStartAddress = null;
        target.txEndAddress = null;
        target.txTripPrice = null;
        target.txDiscountPrice = null;
        target.txPassengerPrice = null;
        target.txStatus = null;
        target.txPaymentType = null;
    }
}
