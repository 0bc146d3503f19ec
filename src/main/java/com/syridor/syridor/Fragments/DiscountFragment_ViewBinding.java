/*
 * Binds the discount dialog's code field and apply button to views under a source view, and
 * forwards debounced taps on the button to onDiscountClick. unbind clears both fields and the
 * listener, and may run only once.
 */
package com.syridor.syridor.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.syridor.R;

public class DiscountFragment_ViewBinding implements Unbinder {
  private DiscountFragment target;

  /**
   * Kept so unbind can remove the listener after the button field has been nulled.
   */
  private View discountView;

  @UiThread
  public DiscountFragment_ViewBinding(final DiscountFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without this id fails at bind time rather than on the first
    // tap.
    view = Utils.findRequiredView(source, R.id.btn_discount, "field 'btnDiscount' and method 'onDiscountClick'");
    target.btnDiscount = Utils.castView(view, R.id.btn_discount, "field 'btnDiscount'", Button.class);
    discountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscountClick();
      }
    });
    target.txDiscount = Utils.findRequiredViewAsType(source, R.id.tx_discount, "field 'txDiscount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountFragment target = this.target;
    // A second unbind would otherwise reach the null discountView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDiscount = null;
    target.txDiscount = null;

    discountView.setOnClickListener(null);
    discountView = null;
  }
}
