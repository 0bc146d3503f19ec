/*
 * First sign-in step: collects a mobile number and a full name and sends them with Login. A reply
 * carrying a non-empty session ID is saved under "session_key", and ConfirmActivity opens for
 * entering the code. The two fields are checked in order, mobile first, so one tap shows at most
 * one warning. No format check is made on the number.
 */
package com.syridor.syridor.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syridor.syridor.Dialogs.MessageDialog;
import com.syridor.syridor.Enums.MessageType;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Requests.LoginRequestModel;
import com.syridor.syridor.ServiceModels.Models.Responses.LoginResponse;
import com.syridor.syridor.infrastructure.BaseActivity;
import com.syridor.syridor.infrastructure.SettingsService;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tx_mobile)
    EditText txMobile;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tx_name)
    EditText txName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Fields are bound here, before any click can reach onRegisterClick, which reads them.
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @OnClick(R.id.btn_register)
    void onRegisterClick() {
        // TextUtils.isEmpty only tests for zero length, so text made only of spaces passes both
        // checks.
        if (TextUtils.isEmpty(txMobile.getText())) {
            new MessageDialog()
                    .setMessageText("شماره موبایلی را وارد نمایید.")
                    .setMessageType(MessageType.Warning)
                    .init()
                    .show(getSupportFragmentManager(), "");
        }
        else if(TextUtils.isEmpty(txName.getText())){
            new MessageDialog()
                    .setMessageText("نام و نام خانوادگی خود را وارد نمایید.")
                    .setMessageType(MessageType.Warning)
                    .init()
                    .show(getSupportFragmentManager(), "");
        }
        else {
            LoginRequestModel model = new LoginRequestModel();
            model.setMobile(txMobile.getText().toString());
            model.setName(txName.getText().toString());
            BaseCallBack<LoginResponse> callback = new BaseCallBack<LoginResponse>(this) {
                @Override
                public void response(Call<LoginResponse> t, Response<LoginResponse> response, BaseCallBack<LoginResponse> callBack) {
                    if (response.errorBody() == null) {
                        String sessionId = response.body().getSessionId();
                        // A null or empty session ID leaves the user on this screen with nothing
                        // saved and no message.
                        if (!TextUtils.isEmpty(sessionId)) {
                            SettingsService.setString(getApplicationContext(), "session_key", response.body().getSessionId());
                            Intent confirmActivity = new Intent(getBaseContext(), ConfirmActivity.class);
                            startActivity(confirmActivity);
                            // Removes login from the back stack, so Back from the code screen does
                            // not return here.
                            finish();
                        }

                    }

                }
            };
            callback.showLoading();
            // enqueue sends the request in the background; response runs later with the reply.
            SyriDorServiceManager.getService(getApplicationContext()).Login(model)
                    .enqueue(callback);
        }
    }
}
