/*
 * Binds RateActivity's views and click handlers to its layout. The constructor looks up the smile
 * rating, the rate container, the submit button and the description text, and stores them in the
 * activity's fields. It then installs debounced click listeners: the submit button calls
 * onSubmitClick, and five rating rows all call onRatingClick. Each clicked view is also kept in a
 * field of this binding so that unbind can detach its listener. unbind clears all of this and may
 * be called only once.
 */
package com.syridor.syridor.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hsalf.smilerating.SmileRating;
import com.syridor.syridor.R;

public class RateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private RateActivity target;

  /**
   * Each of these view fields is kept only so unbind can remove the listener installed on that
   * view.
   */
  private View view2131689648;

  private View view2131689641;

  private View view2131689639;

  private View view2131689643;

  private View view2131689645;

  private View view2131689637;

  @UiThread
  public RateActivity_ViewBinding(RateActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the activity's whole
    // view tree; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateActivity_ViewBinding(final RateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with this field description if the id is missing or the view
    // has another type, so the layout must contain every id bound here.
    target.rate = Utils.findRequiredViewAsType(source, R.id.smile_rating, "field 'rate'", SmileRating.class);
    target.rateContainer = Utils.findRequiredViewAsType(source, R.id.layout_rate_container, "field 'rateContainer'", RelativeLayout.class);
    // The submit button is found once as a plain View and then cast, so the same object serves as
    // both the field and the click source.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131689648 = view;
    // The debouncing listener drops quick repeated taps, so a double tap does not call
    // onSubmitClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    target.txDescription = Utils.findRequiredViewAsType(source, R.id.tx_description, "field 'txDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_rate_behaviour, "method 'onRatingClick'");
    view2131689641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to RelativeLayout before passing it on; the five rows
        // share onRatingClick and it tells them apart by the view it receives.
        target.onRatingClick(Utils.castParam(p0, "doClick", 0, "onRatingClick", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rate_clean, "method 'onRatingClick'");
    view2131689639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRatingClick(Utils.castParam(p0, "doClick", 0, "onRatingClick", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rate_driving, "method 'onRatingClick'");
    view2131689643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRatingClick(Utils.castParam(p0, "doClick", 0, "onRatingClick", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rate_money, "method 'onRatingClick'");
    view2131689645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRatingClick(Utils.castParam(p0, "doClick", 0, "onRatingClick", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rate_music, "method 'onRatingClick'");
    view2131689637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRatingClick(Utils.castParam(p0, "doClick", 0, "onRatingClick", 0, RelativeLayout.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RateActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops the binding from keeping these views reachable through
    // the activity.
    target.rate = null;
    target.rateContainer = null;
    target.btnSubmit = null;
    target.txDescription = null;

    // Each listener is removed because the anonymous listeners capture the activity.
    view2131689648.setOnClickListener(null);
    view2131689648 = null;
    view2131689641.setOnClickListener(null);
    view2131689641 = null;
    view2131689639.setOnClickListener(null);
    view2131689639 = null;
    view2131689643.setOnClickListener(null);
    view2131689643 = null;
    view2131689645.setOnClickListener(null);
    view2131689645 = null;
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
  }
}
