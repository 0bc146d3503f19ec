/*
 * A dialog that lets the user pick cash or online payment for a trip and sends that choice to the
 * server. The caller sets the trip id, price and initial payment type before showing it.
 * onCreateView reads the stored profile, shows the balance and payable price, and applies the
 * initial choice through the same handlers the two buttons use. Paying sends a
 * ChangePaymentTypeRequest. The response either closes the dialog, shows an error MessageDialog,
 * or opens a returned URL in the browser and then dismisses.
 */
package com.syridor.syridor.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syridor.syridor.Dialogs.MessageDialog;
import com.syridor.syridor.Enums.MessageType;
import com.syridor.syridor.Enums.PaymentType;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Requests.ChangePaymentTypeRequest;
import com.syridor.syridor.ServiceModels.Models.Responses.ChargeResponse;
import com.syridor.syridor.ServiceModels.Models.Responses.ProfileResponse;
import com.syridor.syridor.infrastructure.BaseDialogFragment;
import com.syridor.syridor.infrastructure.Helpers;
import com.syridor.syridor.infrastructure.SettingsService;

import retrofit2.Call;
import retrofit2.Response;

public class PayTripFragment extends BaseDialogFragment {

    @BindView(R.id.layout_online_wrapper)
    LinearLayout layoutOnlineWrapper;

    @BindView(R.id.layout_cash_button)
    RelativeLayout layoutCashButton;
    @BindView(R.id.layout_online_button)
    RelativeLayout layoutOnlineButton;
    @BindView(R.id.tx_balance)
    TextView txBalance;
    @BindView(R.id.tx_price)
    EditText txPrice;
    @BindView(R.id.tx_payable_price)
    TextView txPayablePrice;
    @BindView(R.id.img_cash)
    ImageView imgCash;
    @BindView(R.id.img_online)
    ImageView imgOnline;

    String tripId;
    double tripPrice;
    /**
     * Holds a PaymentType value. Each button handler overwrites it and onPayClick sends it.
     */
    int paymentType;
    /**
     * Parsed in onCreateView, and both the balance text and the online handler depend on it.
     * Neither handler can run before the view is created.
     */
    ProfileResponse profile;

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setTripPrice(double tripPrice) {
        this.tripPrice = tripPrice;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    @OnClick(R.id.layout_cash_button)
    void onCashButtonClick() {
        imgCash.setImageResource(R.drawable.rate_selected);
        imgOnline.setImageResource(R.drawable.rate_unselected);
        layoutOnlineWrapper.setVisibility(View.GONE);
        paymentType = PaymentType.Cash.getValue();
    }

    /**
     * The cast truncates toward zero. For example, a balance of 5000 and a price of 7500.5 give
     * -2500.
     */
    private int getDiff() {
        return (int) (profile.getBalance() - tripPrice);
    }

    @OnClick(R.id.layout_online_button)
    void onOnlineButtonClick() {
        imgCash.setImageResource(R.drawable.rate_unselected);
        imgOnline.setImageResource(R.drawable.rate_selected);
        layoutOnlineWrapper.setVisibility(View.VISIBLE);
        paymentType = PaymentType.Online.getValue();

        // amount still missing after using the current balance
        double diff = profile.getBalance() - tripPrice;
        // Example: a balance of 3000 and a price of 10000 give a diff of -7000, so the field shows
        // "7000". When the balance covers the price, the field shows 0 and is hidden; no code here
        // makes it visible again.
        if (diff < 0) {
            this.txPrice.setText(Integer.toString((int) Math.abs(diff)));
        } else {
            this.txPrice.setText(Integer.toString(0));
            this.txPrice.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_pay_trip, container, false);

        ButterKnife.bind(this, v);

        Gson gson = new Gson();
        // Requires a profile already saved as JSON under profile_key. The balance comes from this
        // stored copy, not from the server.
        profile = gson.fromJson(SettingsService.getString(getContext(), "profile_key"), ProfileResponse.class);


        this.txBalance.setText("اعتبار موجود: "
                + Helpers.toPersianNumber(Helpers.priceFormat(profile.getBalance()))
                + " ریال");

        this.txPayablePrice.setText("مبلغ قابل پرداخت: "
                + Helpers.toPersianNumber(Helpers.priceFormat(tripPrice))
                + " ریال");

        // Replaying the click handler keeps the images, the online wrapper's visibility and
        // paymentType consistent. Any value other than Cash is treated as online.
        if (paymentType == PaymentType.Cash.getValue())
            onCashButtonClick();
       else
            onOnlineButtonClick();

        // This runs after onOnlineButtonClick, so a "price" argument overrides the shortfall
        // computed there.
        Bundle arg = getArguments();
        if (arg != null) {
            if (arg.containsKey("price")) {
                this.txPrice.setText(arg.getString("price"));

            }
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @OnClick(R.id.btn_pay)
    public void onPayClick() {

        // The request carries only the payment type and the trip id. The amount in txPrice is not
        // part of it.
        ChangePaymentTypeRequest model = new ChangePaymentTypeRequest();
        model.setPaymentType(paymentType);
        model.setTripId(tripId);
        BaseCallBack<ChargeResponse> callback =new BaseCallBack<ChargeResponse>(getBaseActivity()) {
            @Override
            public void response(Call<ChargeResponse> t, Response<ChargeResponse> response, BaseCallBack<ChargeResponse> callBack) {

                // Only responses without an error body are handled here.
                if (response.errorBody() == null) {
                    ChargeResponse model = response.body();

                    // Three outcomes: valid with no URL closes the dialog; invalid shows the
                    // server message and leaves the dialog open; valid with a URL opens that URL
                    // in the browser.
                    if (model.isValid() && TextUtils.isEmpty(model.getUrl())) {
                        PayTripFragment.this.dialog.dismiss();
                    } else {
                        if (!model.isValid()) {

                            MessageDialog md = new MessageDialog();

                            md.setMessageText(model.getMessage()).setMessageType(MessageType.Danger).init().show(getBaseActivity().getSupportFragmentManager(), "");
                        } else {
                            // continue the payment in the browser
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getUrl()));
                            startActivity(browserIntent);
                            // When a dismissListener is set, it decides how the dialog is closed.
                            // Otherwise the dialog is dismissed directly.
                            if (dismissListener != null)
                                dismissListener.Dismiss(PayTripFragment.this, getRagaDialog(), null);
                            else
                                PayTripFragment.this.dialog.dismiss();
                        }
                    }
                }
            }
        };

        // The loading indicator is shown before enqueue, so it covers the entire request.
        callback.showLoading();

        SyriDorServiceManager.getService(getContext()).TripsChangePaymentType(model).enqueue(callback);
    }
}
