/*
 * Binds an AddressesFragment's add button and item list to views found under a source view, and
 * sends taps on the add button to the fragment's addAddress. The constructor does the lookups and
 * sets the listener. unbind undoes this once, nulling the fragment's fields and detaching the
 * listener.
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

public class AddressesFragment_ViewBinding implements Unbinder {
  private AddressesFragment target;

  /**
   * Held only so unbind can remove the click listener, because the fragment's own button field is
   * nulled first.
   */
  private View addAddressView;

  @UiThread
  public AddressesFragment_ViewBinding(final AddressesFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_address, "field 'btnAddAddress' and method 'addAddress'");
    target.btnAddAddress = Utils.castView(view, R.id.add_address, "field 'btnAddAddress'", FloatingActionButton.class);
    addAddressView = view;
    // The debouncing listener passes on only one of several taps made in quick succession, so
    // addAddress is not run repeatedly by a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
    target.recyclerItems = Utils.findRequiredViewAsType(source, R.id.items, "field 'recyclerItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressesFragment target = this.target;
    // A second unbind stops here, because otherwise it would reach the already-nulled
    // addAddressView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddAddress = null;
    target.recyclerItems = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
