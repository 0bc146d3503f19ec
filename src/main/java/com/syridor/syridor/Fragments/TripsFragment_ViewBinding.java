/*
 * Assigns TripsFragment's recyclerItems from the items view on construction and clears it on
 * unbind. Unlike the tickets binding, it sets no click listener.
 */
package com.syridor.syridor.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syridor.syridor.R;

public class TripsFragment_ViewBinding implements Unbinder {
  private TripsFragment target;

  @UiThread
  public TripsFragment_ViewBinding(TripsFragment target, View source) {
    this.target = target;

    // Fails, naming the field, if the layout has no items view or that view is not a RecyclerView.
    target.recyclerItems = Utils.findRequiredViewAsType(source, R.id.items, "field 'recyclerItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripsFragment target = this.target;
    // target is cleared on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerItems = null;
  }
}
