/*
 * Wires LoginActivity to its layout. It finds the mobile and name fields and the register button,
 * stores them on the activity, and sends register taps to onRegisterClick. Each view must already
 * be in the layout, or its lookup throws. Unbind may run only once, and it sets the activity's
 * view fields back to null.
 */
package com.syridor.syridor.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.syridor.R;

/**
 * Binds LoginActivity's fields and its register click; unbind undoes both, once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View registerButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // When no view is given, the ids are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.txMobile = Utils.findRequiredViewAsType(source, R.id.tx_mobile, "field 'txMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onRegisterClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    registerButtonView = view;
    // Butter Knife's debouncing listener drops a quick second tap until the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txMobile = null;
    target.btnRegister = null;
    target.txName = null;

    // Removing the listener also drops its captured reference to the activity.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
