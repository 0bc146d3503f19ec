/*
 * Connects TripActivity's view fields and five button handlers to the views of its layout, and
 * later disconnects them. The constructor looks up each view under the source root through Butter
 * Knife's Utils and fills the matching activity field. For the pay, cancel-trip, call, share and
 * discount buttons it also attaches a debounced click listener and keeps the view in a field of
 * its own. unbind reverses this by nulling the activity's fields and detaching those listeners; it
 * works once per binding and throws on a second call.
 */
package com.syridor.syridor.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.syridor.R;

public class TripActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private TripActivity target;

  /**
   * This and the four View fields below each keep one clicked view, in the order pay, cancel trip,
   * call, share and discount, so unbind can remove its listener without going through the
   * activity.
   */
  private View view2131689667;

  private View view2131689652;

  private View view2131689665;

  private View view2131689663;

  private View view2131689664;

  @UiThread
  public TripActivity_ViewBinding(TripActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripActivity_ViewBinding(final TripActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, citing the quoted field description, when the id is absent from
    // the tree or the view is not of the given class.
    target.txPlateLeftLeft = Utils.findRequiredViewAsType(source, R.id.tx_plate_left_left, "field 'txPlateLeftLeft'", TextView.class);
    target.txPlateAlphabet = Utils.findRequiredViewAsType(source, R.id.tx_plate_alphabet, "field 'txPlateAlphabet'", TextView.class);
    target.txPlateLeftRight = Utils.findRequiredViewAsType(source, R.id.tx_plate_left_right, "field 'txPlateLeftRight'", TextView.class);
    target.txPlateStateCode = Utils.findRequiredViewAsType(source, R.id.tx_plate_state_code, "field 'txPlateStateCode'", TextView.class);
    // Clickable views are fetched untyped, then cast for the field, because the listener and
    // unbind need the plain View; the description names both the field and the handler it feeds.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onPayClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131689667 = view;
    // The debouncing listener ignores further clicks arriving in quick succession, so one tap
    // calls onPayClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_trip, "field 'btnCancelTrip' and method 'CancelTrip'");
    target.btnCancelTrip = Utils.castView(view, R.id.btn_cancel_trip, "field 'btnCancelTrip'", Button.class);
    view2131689652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CancelTrip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onCallClick'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", Button.class);
    view2131689665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onShareClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    view2131689663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_discount, "field 'btnDiscount' and method 'onDiscountClick'");
    target.btnDiscount = Utils.castView(view, R.id.btn_discount, "field 'btnDiscount'", Button.class);
    view2131689664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscountClick();
      }
    });
    // These remaining views get fields but no listener, so unbind only has to null them.
    target.wvLoader = Utils.findRequiredViewAsType(source, R.id.loader_html, "field 'wvLoader'", WebView.class);
    target.layoutLoader = Utils.findRequiredViewAsType(source, R.id.layout_loader, "field 'layoutLoader'", RelativeLayout.class);
    target.layoutTripStart = Utils.findRequiredViewAsType(source, R.id.layout_trip_start, "field 'layoutTripStart'", LinearLayout.class);
    target.imgDriver = Utils.findRequiredViewAsType(source, R.id.img_driver, "field 'imgDriver'", ImageView.class);
    target.txDriverName = Utils.findRequiredViewAsType(source, R.id.tx_driver_name, "field 'txDriverName'", TextView.class);
    target.txCar = Utils.findRequiredViewAsType(source, R.id.tx_car, "field 'txCar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching detached
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txPlateLeftLeft = null;
    target.txPlateAlphabet = null;
    target.txPlateLeftRight = null;
    target.txPlateStateCode = null;
    target.btnPay = null;
    target.btnCancelTrip = null;
    target.btnCall = null;
    target.btnShare = null;
    target.btnDiscount = null;
    target.wvLoader = null;
    target.layoutLoader = null;
    target.layoutTripStart = null;
    target.imgDriver = null;
    target.txDriverName = null;
    target.txCar = null;

    // Each listener captures the activity, so removing it stops the button from calling into or
    // holding the activity after unbind.
    view2131689667.setOnClickListener(null);
    view2131689667 = null;
    view2131689652.setOnClickListener(null);
    view2131689652 = null;
    view2131689665.setOnClickListener(null);
    view2131689665 = null;
    view2131689663.setOnClickListener(null);
    view2131689663 = null;
    view2131689664.setOnClickListener(null);
    view2131689664 = null;
  }
}
