/*
 * Connects ConfirmActivity's bound fields and click methods to the views in its layout. The
 * constructor looks up each view by id and assigns the field. It keeps the two clickable views so
 * unbind can detach their listeners, and routes their clicks to onSendClick and onResendClick.
 * unbind reverses all of this, once.
 */
package com.syridor.syridor.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.syridor.R;

public class ConfirmActivity_ViewBinding implements Unbinder {
  private ConfirmActivity target;

  private View view2131689623;

  private View view2131689624;

  @UiThread
  public ConfirmActivity_ViewBinding(ConfirmActivity target) {
    // Searches from the window's decor view, so the activity's setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmActivity_ViewBinding(final ConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.txCode = Utils.findRequiredViewAsType(source, R.id.tx_code, "field 'txCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onSendClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131689623 = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap does
    // not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resend_code, "field 'btnResendCode' and method 'onResendClick'");
    target.btnResendCode = Utils.castView(view, R.id.btn_resend_code, "field 'btnResendCode'", TextView.class);
    view2131689624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmActivity target = this.target;
    // A second unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCode = null;
    target.btnSend = null;
    target.btnResendCode = null;

    view2131689623.setOnClickListener(null);
    view2131689623 = null;
    view2131689624.setOnClickListener(null);
    view2131689624 = null;
  }
}
