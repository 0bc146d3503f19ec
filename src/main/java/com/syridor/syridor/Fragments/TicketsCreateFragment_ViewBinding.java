/*
 * Binds TicketsCreateFragment's button, spinner and two text views from the inflated layout, and
 * routes button clicks to btnAddClick. unbind clears these fields and the click listener, and it
 * may run only once.
 */
package com.syridor.syridor.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.syridor.R;

public class TicketsCreateFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws.
   */
  private TicketsCreateFragment target;

  private View createButtonView;

  @UiThread
  public TicketsCreateFragment_ViewBinding(final TicketsCreateFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such id; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'createButton' and method 'btnAddClick'");
    target.createButton = Utils.castView(view, R.id.btn_create, "field 'createButton'", Button.class);
    createButtonView = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap does not send two create
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddClick();
      }
    });
    target.spinnerTicketType = Utils.findRequiredViewAsType(source, R.id.spinner_ticket_types, "field 'spinnerTicketType'", Spinner.class);
    target.txWarnContent = Utils.findRequiredViewAsType(source, R.id.tx_warn_content, "field 'txWarnContent'", TextView.class);
    target.txContent = Utils.findRequiredViewAsType(source, R.id.tx_content, "field 'txContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketsCreateFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createButton = null;
    target.spinnerTicketType = null;
    target.txWarnContent = null;
    target.txContent = null;

    // Clearing the listener stops the button from keeping a reference to the fragment.
    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
