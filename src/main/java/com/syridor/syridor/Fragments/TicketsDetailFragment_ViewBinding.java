/*
 * Binds TicketsDetailFragment's list and add button from the inflated layout and sends button
 * clicks to addTicket. unbind clears these fields and the click listener, and it may run only
 * once.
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

public class TicketsDetailFragment_ViewBinding implements Unbinder {
  private TicketsDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View addTicketView;

  @UiThread
  public TicketsDetailFragment_ViewBinding(final TicketsDetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.add_ticket, "field 'btnAddTicket' and method 'addTicket'");
    target.btnAddTicket = Utils.castView(view, R.id.add_ticket, "field 'btnAddTicket'", FloatingActionButton.class);
    addTicketView = view;
    // Rapid repeat taps are dropped, so two dialogs do not open at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTicket();
      }
    });
    target.recyclerItems = Utils.findRequiredViewAsType(source, R.id.items, "field 'recyclerItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketsDetailFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddTicket = null;
    target.recyclerItems = null;

    // Removing the listener stops the button from keeping a reference to the fragment.
    addTicketView.setOnClickListener(null);
    addTicketView = null;
  }
}
