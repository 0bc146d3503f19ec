/*
 * Lets the user enter a discount code for a trip and applies it through the service. The caller
 * sets the trip id first. On a tap, an empty code only raises a warning, and anything else is sent
 * with the trip id while a loading indicator shows. The response body's own validity flag decides
 * between showing the server's message as a warning and showing a success notice whose click
 * dismisses the dialog.
 */
package com.syridor.syridor.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Requests.ApplyDiscountRequestModel;
import com.syridor.syridor.ServiceModels.Models.Responses.ApplyDiscountResponse;
import com.syridor.syridor.infrastructure.BaseDialogFragment;

import retrofit2.Call;
import retrofit2.Response;

public class DiscountFragment extends BaseDialogFragment {
    @BindView(R.id.tx_discount)
    EditText txDiscount;
    @BindView(R.id.btn_discount)
    Button btnDiscount;

    /**
     * An empty field sends nothing and only warns. A code made only of spaces is not empty to
     * TextUtils.isEmpty, so it is sent as typed.
     */
    @OnClick(R.id.btn_discount)
    void onDiscountClick() {
        String discount = txDiscount.getText().toString();
        if (TextUtils.isEmpty(discount)) {
            // This warning gets no click handler, and the dialog stays open so the user can enter
            // a code.
            getBaseActivity().warning("\u06a9\u062f \u062a\u062e\u0641\u06cc\u0641 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f.", null, true);
        } else {

            final ApplyDiscountRequestModel model = new ApplyDiscountRequestModel();
            // Trip id is null if setTripId was never called, and it is passed along unchecked.
            model.setTripId(getTripId());
            model.setDiscount(discount);

            BaseCallBack<ApplyDiscountResponse> callback = new BaseCallBack<ApplyDiscountResponse>(getBaseActivity()) {
                @Override
                public void response(Call<ApplyDiscountResponse> t, final Response<ApplyDiscountResponse> response, BaseCallBack<ApplyDiscountResponse> callBack) {
                    // Only responses without an error body are examined. One with an error body
                    // goes to handleError, which warns, and never reaches this method.
                    if (response.errorBody() == null) {
                        ApplyDiscountResponse res = response.body();
                        // isValid is the body's own flag, separate from the HTTP-level check. When
                        // it is false, the server's message is shown and the dialog stays open.
                        if (!res.isValid()) {
                            DiscountFragment.this.getBaseActivity().warning(res.getMessage(), null, true);
                        } else {
                            // The dialog is dismissed only from this notice's click handler, so it
                            // stays until the user acknowledges the success.
                            DiscountFragment.this.getBaseActivity().success("\u062a\u062e\u0641\u06cc\u0641 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0639\u0645\u0627\u0644 \u0634\u062f.", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DiscountFragment.this.dismiss(null);
                                }
                            }, false);
                        }
                    }
                }
            };
            callback.showLoading();
            SyriDorServiceManager.getService(getContext()).ApplyDiscount(model).enqueue(callback);
        }
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    /**
     * Set by the caller before the dialog is shown, and read only when a code is submitted.
     */
    String tripId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_discount, container, false);
        // Until this bind runs, txDiscount and btnDiscount are null and the button has no click
        // handler.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
