/*
 * Finds an accounting row's balance image and its price and title text views in the row view, and
 * stores them on AccountingViewHolder. Unbind sets all three back to null, once.
 */
package com.syridor.syridor.Models.RecyclerViewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syridor.syridor.CustomViews.IranSansTextView;
import com.syridor.syridor.R;

/**
 * Binds an accounting row's icon, amount and title.
 */
public class AccountingViewHolder_ViewBinding implements Unbinder {
  private AccountingViewHolder target;

  @UiThread
  public AccountingViewHolder_ViewBinding(AccountingViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the error
    // message names the field.
    target.imgBalance = Utils.findRequiredViewAsType(source, R.id.img_balance, "field 'imgBalance'", ImageView.class);
    target.txPrice = Utils.findRequiredViewAsType(source, R.id.tx_price, "field 'txPrice'", IranSansTextView.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitle'", IranSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountingViewHolder target = this.target;
    // No listeners are set in this class, so unbinding only has to clear the three fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBalance = null;
    target.txPrice = null;
    target.txTitle = null;
  }
}
