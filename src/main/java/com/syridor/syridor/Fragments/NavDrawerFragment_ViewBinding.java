/*
 * Finds the drawer's call button, stores it on NavDrawerFragment and sends its debounced taps to
 * onCallClick. Unbind clears both the field and the listener.
 */
package com.syridor.syridor.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.syridor.R;

/**
 * Binds the drawer's support call button to onCallClick.
 */
public class NavDrawerFragment_ViewBinding implements Unbinder {
  private NavDrawerFragment target;

  private View callButtonView;

  @UiThread
  public NavDrawerFragment_ViewBinding(final NavDrawerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onCallClick'");
    // One view serves as both the field and the click source. castView checks that it is a Button
    // and names the field in any error.
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", Button.class);
    callButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCall = null;

    // Without this step, the button's listener would keep the fragment reachable after unbind.
    callButtonView.setOnClickListener(null);
    callButtonView = null;
  }
}
