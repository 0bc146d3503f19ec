/*
 * Binds PayTripFragment's annotated fields and click methods to views in its inflated layout, as
 * ButterKnife.bind does for that fragment. The constructor finds each view by id, casts it, stores
 * it on the target and attaches click listeners to the cash, online and pay views. unbind reverses
 * all of this. Every view is required, so a missing id fails at bind time rather than on first
 * use.
 */
package com.syridor.syridor.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.syridor.R;

public class PayTripFragment_ViewBinding implements Unbinder {
  private PayTripFragment target;

  /**
   * The clickable views are kept here so unbind can clear their listeners after the target's
   * fields have been nulled.
   */
  private View cashButtonView;

  private View onlineButtonView;

  private View payButtonView;

  @UiThread
  public PayTripFragment_ViewBinding(final PayTripFragment target, View source) {
    this.target = target;

    View view;
    target.layoutOnlineWrapper = Utils.findRequiredViewAsType(source, R.id.layout_online_wrapper, "field 'layoutOnlineWrapper'", LinearLayout.class);
    // The description names both the field and the method, and it appears in the error if the id
    // is not found.
    view = Utils.findRequiredView(source, R.id.layout_cash_button, "field 'layoutCashButton' and method 'onCashButtonClick'");
    target.layoutCashButton = Utils.castView(view, R.id.layout_cash_button, "field 'layoutCashButton'", RelativeLayout.class);
    cashButtonView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs. A quick
    // double tap therefore calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_online_button, "field 'layoutOnlineButton' and method 'onOnlineButtonClick'");
    target.layoutOnlineButton = Utils.castView(view, R.id.layout_online_button, "field 'layoutOnlineButton'", RelativeLayout.class);
    onlineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnlineButtonClick();
      }
    });
    target.txBalance = Utils.findRequiredViewAsType(source, R.id.tx_balance, "field 'txBalance'", TextView.class);
    target.txPrice = Utils.findRequiredViewAsType(source, R.id.tx_price, "field 'txPrice'", EditText.class);
    target.txPayablePrice = Utils.findRequiredViewAsType(source, R.id.tx_payable_price, "field 'txPayablePrice'", TextView.class);
    target.imgCash = Utils.findRequiredViewAsType(source, R.id.img_cash, "field 'imgCash'", ImageView.class);
    target.imgOnline = Utils.findRequiredViewAsType(source, R.id.img_online, "field 'imgOnline'", ImageView.class);
    // The pay button has no field on the target; it is only looked up to attach onPayClick.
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
    PayTripFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutOnlineWrapper = null;
    target.layoutCashButton = null;
    target.layoutOnlineButton = null;
    target.txBalance = null;
    target.txPrice = null;
    target.txPayablePrice = null;
    target.imgCash = null;
    target.imgOnline = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listeners, which capture target.
    cashButtonView.setOnClickListener(null);
    cashButtonView = null;
    onlineButtonView.setOnClickListener(null);
    onlineButtonView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
