/*
 * Lets a user who has just logged in enter the activation code sent to them, or ask for it again.
 * Submitting checks the text on the device and sends it through SyriDorServiceManager's Activate
 * call. A true reply stores the "activated_key" flag that SplashActivity reads, then opens
 * HomeActivity. The resend link is hidden when the screen opens and after each successful resend,
 * and a background thread shows it again ten seconds later.
 */
package com.syridor.syridor.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syridor.syridor.Dialogs.MessageDialog;
import com.syridor.syridor.Enums.MessageType;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Requests.ActivateRequestModel;
import com.syridor.syridor.infrastructure.BaseActivity;
import com.syridor.syridor.infrastructure.SettingsService;

import java.math.BigInteger;

import retrofit2.Call;
import retrofit2.Response;

public class ConfirmActivity extends BaseActivity {
    @BindView(R.id.tx_code)
    EditText txCode;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_resend_code)
    TextView btnResendCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must come after ButterKnife.bind, because it touches btnResendCode, which stays null
        // until binding.
        setResendVisibility();

    }


    @OnClick(R.id.btn_resend_code)
    void onResendClick() {
        // Only a reply with no error body restarts the ten-second hide; a failed resend leaves the
        // tapped link visible, so the user can retry at once.
        BaseCallBack<Boolean> callback = new BaseCallBack<Boolean>(this) {
            @Override
            public void response(Call<Boolean> t, Response<Boolean> response, BaseCallBack<Boolean> callBack) {
                if (response.errorBody() == null) {
                    setResendVisibility();
                }

            }
        };
        callback.showLoading();
        SyriDorServiceManager.getService(getApplicationContext()).ResendCode()
                .enqueue(callback);
    }

    // Hides the resend button and shows it again after ten seconds
    private void setResendVisibility(){
        btnResendCode.setVisibility(View.GONE);
        final Activity activity = this;
        // The sleep runs on a plain thread so the UI thread stays free; the visibility change is
        // posted back with runOnUiThread because views may only be changed on that thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(10000);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnResendCode.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (InterruptedException e) {
                    // If the sleep is interrupted, the link is not shown again by this call.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @OnClick(R.id.btn_send)
    void onSendClick() {
        // Checks run in order: empty input first, then non-digit input or a value too large for
        // an int.
        if (TextUtils.isEmpty(txCode.getText())) {
            new MessageDialog()
                    .setMessageText("کد را وارد نمایید.")
                    .setMessageType(MessageType.Warning)
                    .init()
                    .show(getSupportFragmentManager(), "");
        } else if (!TextUtils.isDigitsOnly(txCode.getText())
                || new BigInteger(txCode.getText().toString()).bitLength() > 31) {
            // Reached for text that is not all digits or is larger than Integer.MAX_VALUE. The ||
            // short-circuits, so BigInteger only parses text already known to be digits.
            // "2147483648" has bitLength 32 and is rejected, while "2147483647" has 31 and passes.
            new MessageDialog()
                    .setMessageText("کد ارسالی معتبر نمی باشد.")
                    .setMessageType(MessageType.Warning)
                    .init()
                    .show(getSupportFragmentManager(), "");
        } else {
            // Cannot throw here, since the checks above leave only a non-empty digit string that
            // fits in an int; leading zeros are dropped, so "0042" is sent as 42.
            int code = Integer.parseInt(txCode.getText().toString());
            ActivateRequestModel model = new ActivateRequestModel();
            model.setCode(code);
            BaseCallBack<Boolean> callback = new BaseCallBack<Boolean>(this) {
                @Override
                public void response(Call<Boolean> t, Response<Boolean> response, BaseCallBack<Boolean> callBack) {
                    if (response.errorBody() == null) {
                        // Only a true body activates; a false body with no error leaves the user
                        // on this screen with no message.
                        if (response.body()) {
                            SettingsService.setBoolean(getApplicationContext(), "activated_key", true);
                            Intent homeActivity=new Intent(getBaseContext(),HomeActivity.class);
                            startActivity(homeActivity);
                            // Removes this screen from the back stack, so Back from HomeActivity
                            // does not return to code entry.
                            finish();
                        }
                    }
                }
            };
            callback.showLoading();
            SyriDorServiceManager.getService(getApplicationContext()).Activate(model)
                    .enqueue(callback);
        }
    }


}
