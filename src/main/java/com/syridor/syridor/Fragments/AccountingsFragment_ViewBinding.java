/*
 * Binds AccountingsFragment's charge button and list to views in the inflated layout and routes
 * button clicks to chargeAccount; unbind reverses this. The constructor runs from
 * ButterKnife.bind, and unbind may run only once.
 */
package com.syridor.syridor.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.syridor.R;

public class AccountingsFragment_ViewBinding implements Unbinder {
  private AccountingsFragment target;

  /**
   * Kept so unbind can detach the click listener from the same button.
   */
  private View view2131689694;

  @UiThread
  public AccountingsFragment_ViewBinding(final AccountingsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'btnCharge' and method 'chargeAccount'");
    target.btnCharge = Utils.castView(view, R.id.btn_charge, "field 'btnCharge'", FloatingActionButton.class);
    view2131689694 = view;
    // The debouncing listener drops rapid repeat taps, so one press opens one charge dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chargeAccount();
      }
    });
    target.recyclerItems = Utils.findRequiredViewAsType(source, R.id.items, "field 'recyclerItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountingsFragment target = this.target;
    // A second unbind throws instead of passing silently, since target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCharge = null;
    target.recyclerItems = null;

    view2131689694.setOnClickListener(null);
    view2131689694 = null;
  }
}
