/*
 * Assigns TicketsFragment's bound fields from views in the inflated layout and connects the add
 * button's click to addTicket. unbind later undoes both and may be called only once.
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

public class TicketsFragment_ViewBinding implements Unbinder {
  private TicketsFragment target;

  private View addTicketView;

  @UiThread
  public TicketsFragment_ViewBinding(final TicketsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout has no add_ticket view; the view
    // is also kept in addTicketView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.add_ticket, "field 'btnAddTicket' and method 'addTicket'");
    target.btnAddTicket = Utils.castView(view, R.id.add_ticket, "field 'btnAddTicket'", FloatingActionButton.class);
    addTicketView = view;
    // A debouncing listener ignores clicks that follow in quick succession, so a fast double tap
    // does not open two dialogs.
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
    TicketsFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddTicket = null;
    target.recyclerItems = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    addTicketView.setOnClickListener(null);
    addTicketView = null;
  }
}
