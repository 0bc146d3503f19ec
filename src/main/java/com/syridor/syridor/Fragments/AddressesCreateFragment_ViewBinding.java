/*
 * Connects AddressesCreateFragment's create button, address field, pin warning and input wrapper
 * to views in the inflated layout, and routes create-button clicks to btnAddClick. unbind clears
 * those fields and the listener; the map is not bound here because the fragment looks it up
 * itself.
 */
package com.syridor.syridor.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.syridor.R;

public class AddressesCreateFragment_ViewBinding implements Unbinder {
  private AddressesCreateFragment target;

  /**
   * The create button's view, kept only so unbind can remove its listener.
   */
  private View view2131689701;

  @UiThread
  public AddressesCreateFragment_ViewBinding(final AddressesCreateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'createButton' and method 'btnAddClick'");
    target.createButton = Utils.castView(view, R.id.btn_create, "field 'createButton'", Button.class);
    view2131689701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddClick();
      }
    });
    target.txExactAddress = Utils.findRequiredViewAsType(source, R.id.tx_exactAddress, "field 'txExactAddress'", EditText.class);
    target.validationPin = Utils.findRequiredViewAsType(source, R.id.validation_pin, "field 'validationPin'", TextView.class);
    target.wrapperExactAddress = Utils.findRequiredViewAsType(source, R.id.wrapper_exactaddress, "field 'wrapperExactAddress'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressesCreateFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createButton = null;
    target.txExactAddress = null;
    target.validationPin = null;
    target.wrapperExactAddress = null;

    view2131689701.setOnClickListener(null);
    view2131689701 = null;
  }
}
