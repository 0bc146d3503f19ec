/*
 * Rating screen for the latest finished trip. It takes that trip's ID, lets the user pick a smile
 * level, toggle detail categories and write a note, and gathers all of it in one
 * RatingRequestModel sent with TripsSubmitRate. A done reply deletes all stored trips and returns
 * to HomeActivity; a not-done reply shows the server's message, if there is one. With no finished
 * trip, the screen goes straight to HomeActivity without binding its views.
 */
package com.syridor.syridor.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Delete;
import com.hsalf.smilerating.SmileRating;
import com.syridor.syridor.Dialogs.MessageDialog;
import com.syridor.syridor.Enums.MessageType;
import com.syridor.syridor.Models.DbModels.Trip;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Requests.RatingRequestModel;
import com.syridor.syridor.ServiceModels.Models.Responses.RatingResponseModel;
import com.syridor.syridor.infrastructure.BaseActivity;
import com.syridor.syridor.infrastructure.Caches;

import retrofit2.Call;
import retrofit2.Response;

public class RateActivity extends BaseActivity {
    @BindView(R.id.smile_rating)
    SmileRating rate;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tx_description)
    TextView txDescription;
    @BindView(R.id.layout_rate_container)
    RelativeLayout rateContainer;
    /**
     * Shared request filled in by the smile listener, the detail toggles and submit; created
     * before setTripId writes the trip ID into it.
     */
    RatingRequestModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);

        model = new RatingRequestModel();
        // Starts at 5, so a submit with no face change sends 5; the listener below overwrites it
        // on each new choice.
        model.setRate(5);

        // Must follow the model's creation, since setTripId stores the trip ID into it.
        if (!setTripId()) {
            Intent homeActivity = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(homeActivity);
            finish();
        } else {
            ButterKnife.bind(this);
            rate.setTypeface(Caches.getTypeFace("iransans.ttf", this));
            rate.setSelectedSmile(4);
            rate.setOnRatingSelectedListener(new SmileRating.OnRatingSelectedListener() {
                @Override
                public void onRatingSelected(int level, boolean reselected) {
                    // Reselecting the same face changes nothing. Any level other than 5 shows
                    // rateContainer and level 5 hides it, but details already toggled stay in the
                    // model while it is hidden.
                    if (!reselected) {
                        if (level != 5) {
                            rateContainer.setVisibility(View.VISIBLE);
                        } else {
                            rateContainer.setVisibility(View.GONE);
                        }
                        model.setRate(level);
                    }

                }
            });
            setRateTitles();
        }
    }

    /**
     * Sets the label for each smile index from 0 to 4 on the bound view.
     */
    private void setRateTitles() {
        rate.setNameForSmile(2, "خوب");
        rate.setNameForSmile(3, "عالی");
        rate.setNameForSmile(4, "بسیار عالی");
        rate.setNameForSmile(1, "بد");
        rate.setNameForSmile(0, "خیلی بد");
    }

    @OnClick({R.id.layout_rate_behaviour, R.id.layout_rate_clean, R.id.layout_rate_driving, R.id.layout_rate_money, R.id.layout_rate_music})
    void onRatingClick(RelativeLayout layout) {
        // Each detail layout holds its numeric detail ID as its view tag; a tag that is not an
        // integer string throws NumberFormatException here.
        int detailId = Integer.parseInt(layout.getTag().toString());
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            if (v instanceof ImageView) {
                // The child at index 0 is never toggled, even when it is an ImageView; each later
                // ImageView child switches image.
                if (i == 0)
                    continue;
                ImageView imgView = (ImageView) v;
                // Whether the model holds the detail decides the direction: a present detail is
                // removed and an absent one added, so taps alternate between selecting and
                // clearing.
                if (model.getDetail(detailId) != null) {
                    imgView.setImageResource(R.drawable.rate_unselected);
                    model.delete(detailId);
                } else {
                    imgView.setImageResource(R.drawable.rate_selected);
                    model.add(detailId);
                }
            }
        }
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClick() {

        model.setDescription(txDescription.getText().toString());

        BaseCallBack<RatingResponseModel> callback = new BaseCallBack<RatingResponseModel>(this) {
            @Override
            public void response(Call<RatingResponseModel> t, Response<RatingResponseModel> response, BaseCallBack<RatingResponseModel> callBack) {
                if (response.errorBody() == null) {
                    // With isDone false the user stays here; a null or empty message shows no
                    // dialog.
                    if (!response.body().isDone()) {
                        if (!TextUtils.isEmpty(response.body().getMessage())) {
                            MessageDialog dlg = new MessageDialog();
                            dlg.setMessageText(response.body().getMessage())
                                    .setMessageType(MessageType.Warning)
                                    .init()
                                    .show(getSupportFragmentManager(), null);
                        }
                    } else {
                        // Every Trip row is deleted, so no stored trip remains when HomeActivity
                        // opens.
                        new Delete().from(Trip.class).execute();
                        Intent homeActivity = new Intent(getApplicationContext(), HomeActivity.class);
                        startActivity(homeActivity);
                        finish();
                    }
                }

            }
        };

        callback.showLoading();
        SyriDorServiceManager.getService(getApplicationContext())
                .TripsSubmitRate(model)
                .enqueue(callback);
    }

    /**
     * Returns false when getDoneTrip finds nothing, leaving the model's trip ID unset.
     */
    boolean setTripId() {
        Trip trip = getDoneTrip();
        if (trip == null)
            return false;
        model.setTripId(trip.getTripId());
        return true;
    }
}
