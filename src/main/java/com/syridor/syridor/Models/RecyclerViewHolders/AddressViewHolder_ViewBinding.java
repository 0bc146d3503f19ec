/*
 * Finds an address row's text, delete image and snapshot image in the row view and stores them on
 * AddressViewHolder. Unbind sets them back to null and may be called only once.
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
 * Binds an address row's text, delete button and snapshot image.
 */
public class AddressViewHolder_ViewBinding implements Unbinder {
  private AddressViewHolder target;

  @UiThread
  public AddressViewHolder_ViewBinding(AddressViewHolder target, View source) {
    this.target = target;

    target.exactAddress = Utils.findRequiredViewAsType(source, R.id.tx_exactAddress, "field 'exactAddress'", IranSansTextView.class);
    // The delete control is bound only as an ImageView. No click is wired here, so any handler has
    // to be attached by the holder or its adapter.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressViewHolder target = this.target;
    // A repeat unbind throws IllegalStateException, because the target was already cleared by the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exactAddress = null;
    target.btnDelete = null;
    target.imgAddress = null;
  }
}
