/*
 * Connects the charge dialog's balance label, amount field and pay button to
 * AccountingCreateFragment. Taps on pay call onPayClick. Unbind clears the two fields and the
 * button's listener, and it may run only once.
 */
package com.syridor.syridor.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.syridor.R;

/**
 * Binds the charge dialog's balance and amount fields and its pay click.
 */
public class AccountingCreateFragment_ViewBinding implements Unbinder {
  private AccountingCreateFragment target;

  private View payButtonView;

  @UiThread
  public AccountingCreateFragment_ViewBinding(final AccountingCreateFragment target, View source) {
    this.target = target;

    View view;
    target.txBalance = Utils.findRequiredViewAsType(source, R.id.tx_balance, "field 'txBalance'", TextView.class);
    target.txPrice = Utils.findRequiredViewAsType(source, R.id.tx_price, "field 'txPrice'", EditText.class);
    // The pay button is needed only for its click, so it is kept here and not on the fragment. If
    // the id is missing, the lookup fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onPayClick'");
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountingCreateFragment target = this.target;
    // A null target means unbind has already run, so a repeat call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txBalance = null;
    target.txPrice = null;

    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
