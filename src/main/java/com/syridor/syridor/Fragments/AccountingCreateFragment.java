/*
 * Dialog content for topping up the wallet: it shows the balance from a cached profile, takes an
 * amount, sends a charge request, and on success opens the returned payment URL in a browser. The
 * caller supplies the hosting dialog and dismissListener before showing it, and the listener is
 * told only after the browser is launched. An optional "price" argument pre-fills the amount.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syridor.syridor.Dialogs.MessageDialog;
import com.syridor.syridor.Enums.MessageType;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Requests.ChargeRequest;
import com.syridor.syridor.ServiceModels.Models.Responses.ChargeResponse;
import com.syridor.syridor.ServiceModels.Models.Responses.ProfileResponse;
import com.syridor.syridor.infrastructure.BaseDialogFragment;
import com.syridor.syridor.infrastructure.Helpers;
import com.syridor.syridor.infrastructure.SettingsService;

import retrofit2.Call;
import retrofit2.Response;

public class AccountingCreateFragment extends BaseDialogFragment {
    ProfileResponse profileResponse;

    @BindView(R.id.tx_balance)
    TextView txBalance;

    @BindView(R.id.tx_price)
    EditText txPrice;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_accounting_create,container,false);
        ButterKnife.bind(this,v);

        Gson gson= new Gson();
        // The profile is read back from JSON saved under "profile_key", so a profile must already
        // be stored before this screen opens.
        profileResponse= gson.fromJson(SettingsService.getString(getContext(),"profile_key"),ProfileResponse.class);

        // The balance is formatted as a price, converted to Persian digits and followed by a unit
        // label.
        txBalance.setText("اعتبار موجود: " + Helpers.toPersianNumber(Helpers.priceFormat(Double.valueOf(profileResponse.getBalance()))) + " ریال");

        // Arguments are optional; only a "price" string pre-fills the amount field.
        Bundle arg= getArguments();
        if(arg!=null && arg.containsKey("price")){
            txPrice.setText(arg.getString("price"));
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.btn_pay)
    public void onPayClick(){
        // Empty or non-digit input, including signs and decimals, is ignored with no message;
        // digits beyond int range make parseInt throw NumberFormatException.
        if(!TextUtils.isEmpty(txPrice.getText()) && TextUtils.isDigitsOnly(txPrice.getText())){
            ChargeRequest model= new ChargeRequest();
            model.setCharge(Integer.parseInt(txPrice.getText().toString()));
            BaseCallBack<ChargeResponse> callback= new BaseCallBack<ChargeResponse>(getBaseActivity()) {
                @Override
                public void response(Call<ChargeResponse> t, Response<ChargeResponse> response, BaseCallBack<ChargeResponse> callBack) {
                    // Responses with an error body get no handling in this callback.
                    if(response.errorBody()==null) {
                        ChargeResponse model= response.body();
                        // A body flagged invalid shows its server message in a Danger dialog and
                        // leaves this dialog open.
                        if(!model.isValid()) {
                            MessageDialog md= new MessageDialog();
                            md.setMessageText(model.getMessage()).setMessageType(MessageType.Danger)
                                    .init().show(AccountingCreateFragment.this.getBaseActivity().getSupportFragmentManager(), "");
                        }else{
                            // On success the payment page opens externally via ACTION_VIEW, then
                            // the listener gets null data so the caller can close the dialog.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getUrl()));
                            startActivity(browserIntent);
                            if(dismissListener!=null){
                                dismissListener.Dismiss(AccountingCreateFragment.this,getRagaDialog(),null);
                            }
                        }
                    }
                }
            };
            // The loading indicator starts before the request is queued so it covers the whole
            // call.
            callback.showLoading();
            SyriDorServiceManager.getService(getContext()).Charge(model).enqueue(callback);
        }
    }
}
