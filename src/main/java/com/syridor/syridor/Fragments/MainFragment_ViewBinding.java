/*
 * Connects the eight @BindView fields of MainFragment to views in the inflated layout, and clears
 * them again on unbind. The constructor looks up each id under the given root view, and unbind
 * sets the same fields to null.
 */
package com.syridor.syridor.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syridor.syridor.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each view is found by id under source; the quoted field name appears only in the error
    // thrown when the view is missing or has the wrong type.
    target._sourceSearch = Utils.findRequiredViewAsType(source, R.id.tx_source_search, "field '_sourceSearch'", TextView.class);
    target.travelPrice = Utils.findRequiredViewAsType(source, R.id.travel_price, "field 'travelPrice'", TextView.class);
    target.requestButton = Utils.findRequiredViewAsType(source, R.id.button_request, "field 'requestButton'", Button.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.taxiLayout = Utils.findRequiredViewAsType(source, R.id.taxi_button, "field 'taxiLayout'", RelativeLayout.class);
    target.nissanLayout = Utils.findRequiredViewAsType(source, R.id.nissan_button, "field 'nissanLayout'", RelativeLayout.class);
    target.vanetLayout = Utils.findRequiredViewAsType(source, R.id.vanet_button, "field 'vanetLayout'", RelativeLayout.class);
    target.motorLayout = Utils.findRequiredViewAsType(source, R.id.motor_button, "field 'motorLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._sourceSearch = null;
    target.travelPrice = null;
    target.requestButton = null;
    target.mainLayout = null;
    target.taxiLayout = null;
    target.nissanLayout = null;
    target.vanetLayout = null;
    target.motorLayout = null;
  }
}
