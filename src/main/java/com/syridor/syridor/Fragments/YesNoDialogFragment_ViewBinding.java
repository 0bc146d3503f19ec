/*
 * Finds the message text and the two buttons in the given layout and assigns them to the
 * fragment's fields, then nulls them again in unbind.
 */
package com.syridor.syridor.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syridor.syridor.R;

public class YesNoDialogFragment_ViewBinding implements Unbinder {
  private YesNoDialogFragment target;

  @UiThread
  public YesNoDialogFragment_ViewBinding(YesNoDialogFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, if the id is missing or has the wrong type, so the
    // layout must contain message, btn_yes and btn_no.
    target.txMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'txMessage'", TextView.class);
    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btnYes'", Button.class);
    target.btnNo = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btnNo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YesNoDialogFragment target = this.target;
    // target is cleared on the first unbind, so a repeated call throws here instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txMessage = null;
    target.btnYes = null;
    target.btnNo = null;
  }
}
