/*
 * Binds the trip dialog's eight address text views, price label, round-trip switch and submit
 * button to views under a source view, and sends taps on submit to SubmitClick. Each view is found
 * by id and must exist with the declared type. unbind clears every field once and detaches the
 * submit listener.
 */
package com.syridor.syridor.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.syridor.R;

public class DialogTripDataFragment_ViewBinding implements Unbinder {
  private DialogTripDataFragment target;

  /**
   * Held only so unbind can remove the submit button's click listener after the field is nulled.
   */
  private View submitView;

  @UiThread
  public DialogTripDataFragment_ViewBinding(final DialogTripDataFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.txSourceBuildingNumber = Utils.findRequiredViewAsType(source, R.id.tx_sourceBuildingNumber, "field 'txSourceBuildingNumber'", TextView.class);
    target.txSourceBuildingName = Utils.findRequiredViewAsType(source, R.id.tx_sourceBuildingName, "field 'txSourceBuildingName'", TextView.class);
    target.txSourceUnitFloor = Utils.findRequiredViewAsType(source, R.id.tx_sourceUnitFloor, "field 'txSourceUnitFloor'", TextView.class);
    target.txSourceAddress = Utils.findRequiredViewAsType(source, R.id.tx_sourceAddress, "field 'txSourceAddress'", TextView.class);
    target.txDestBuildingNumber = Utils.findRequiredViewAsType(source, R.id.tx_destBuildingNumber, "field 'txDestBuildingNumber'", TextView.class);
    target.txDestBuildingName = Utils.findRequiredViewAsType(source, R.id.tx_destBuildingName, "field 'txDestBuildingName'", TextView.class);
    target.txDestUnitFloor = Utils.findRequiredViewAsType(source, R.id.tx_destUnitFloor, "field 'txDestUnitFloor'", TextView.class);
    target.txDestAddress = Utils.findRequiredViewAsType(source, R.id.tx_destAddress, "field 'txDestAddress'", TextView.class);
    target.txPrice = Utils.findRequiredViewAsType(source, R.id.tx_price, "field 'txPrice'", TextView.class);
    target.switchRoundTrip = Utils.findRequiredViewAsType(source, R.id.switch_roundTrip, "field 'switchRoundTrip'", SwitchCompat.class);
    // The button is first found as a plain View, so the same reference serves both the cast field
    // and the click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'SubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // Debounced, so a quick double tap does not start two trip requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogTripDataFragment target = this.target;
    // A second unbind fails here instead of on the already-nulled submitView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer holds views from the old layout, and any use of these
    // fields would meet null.
    target.txSourceBuildingNumber = null;
    target.txSourceBuildingName = null;
    target.txSourceUnitFloor = null;
    target.txSourceAddress = null;
    target.txDestBuildingNumber = null;
    target.txDestBuildingName = null;
    target.txDestUnitFloor = null;
    target.txDestAddress = null;
    target.txPrice = null;
    target.switchRoundTrip = null;
    target.btnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
