/*
 * Shows a dialog where the user fills in source and destination address details for a trip, sees
 * its price, and submits it as a trip request. The caller sets the coordinates, trip price and
 * transfer type before the view is built: onCreateView reads the price at once, and submit reads
 * the rest. Toggling the round-trip switch rebuilds the price label. On submit, the text fields
 * and the switch are copied into a TripRequestModel and the request is sent with a loading
 * indicator. A valid response dismisses the dialog and passes it the response body.
 */
package com.syridor.syridor.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syridor.syridor.Enums.TransferType;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.Coordinate;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.TripRequestModel;
import com.syridor.syridor.ServiceModels.Models.TripResponseModel;
import com.syridor.syridor.infrastructure.BaseDialogFragment;
import com.syridor.syridor.infrastructure.Helpers;

import retrofit2.Call;
import retrofit2.Response;

public class DialogTripDataFragment extends BaseDialogFragment {

    /**
     * The caller sets these coordinates, and they are copied unchanged into the request, with no
     * null check here.
     */
    Coordinate originCoordinate;
    Coordinate destCoordinate;
    @BindView(R.id.tx_sourceBuildingNumber)
    TextView txSourceBuildingNumber;
    @BindView(R.id.tx_sourceBuildingName)
    TextView txSourceBuildingName;
    @BindView(R.id.tx_sourceUnitFloor)
    TextView txSourceUnitFloor;
    @BindView(R.id.tx_sourceAddress)
    TextView txSourceAddress;
    @BindView(R.id.tx_destBuildingNumber)
    TextView txDestBuildingNumber;
    @BindView(R.id.tx_destBuildingName)
    TextView txDestBuildingName;
    @BindView(R.id.tx_destUnitFloor)
    TextView txDestUnitFloor;
    @BindView(R.id.tx_destAddress)
    TextView txDestAddress;

    public int getTripPrice() {
        return tripPrice;
    }

    public void setTripPrice(int tripPrice) {
        this.tripPrice = tripPrice;
    }

    /**
     * One-way price that the label starts from; if it is never set it stays 0, and the label then
     * formats 0.
     */
    int tripPrice;
    @BindView(R.id.tx_price)
    TextView txPrice;
    @BindView(R.id.switch_roundTrip)
    SwitchCompat switchRoundTrip;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Created anew in each onCreateView and refilled on every submit, so each submit overwrites
     * the values from the one before.
     */
    TripRequestModel model;

    public TransferType getTransferType() {
        return transferType;
    }

    public void setTransferType(TransferType transferType) {
        this.transferType = transferType;
    }


    TransferType transferType;

    public Coordinate getOriginCoordinate() {
        return originCoordinate;
    }

    public void setOriginCoordinate(Coordinate originCoordinate) {
        this.originCoordinate = originCoordinate;
    }

    public Coordinate getDestCoordinate() {
        return destCoordinate;
    }

    public void setDestCoordinate(Coordinate destCoordinate) {
        this.destCoordinate = destCoordinate;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_dialog_tripdata, container, false);
        ButterKnife.bind(this, v);
        model = new TripRequestModel();
        // Runs before the listener is attached, so the label shows the one-way price until the
        // switch is first toggled.
        setPrice(false);
        // Each toggle rebuilds the whole label from tripPrice, so switching back and forth never
        // stacks surcharges.
        switchRoundTrip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                setPrice(isChecked);
            }
        });
        return v;
    }

    /**
     * Builds the label from a fixed prefix, the formatted price and a fixed suffix. The price is
     * tripPrice alone for one way, or tripPrice plus its rounded half for a round trip.
     */
    private void setPrice(boolean roundTrip) {
        if (!roundTrip) {
            // One way shows tripPrice unchanged, so 1000 is passed to displayPrice as 1000.
            txPrice.setText("\u0647\u0632\u06cc\u0646\u0647 \u0633\u0641\u0631: " + Helpers.displayPrice(getTripPrice()) + " \u0631\u06cc\u0627\u0644");
        } else {
            // A round trip adds half of the one-way price
            double halfPrice = Math.round((getTripPrice() * 50) / 100.0);
            // The extra half is rounded, so 1001 gives 500.5, rounded to 501, and the label shows
            // 1502.
            txPrice.setText("\u0647\u0632\u06cc\u0646\u0647 \u0633\u0641\u0631: " + Helpers.displayPrice(getTripPrice() + halfPrice) + " \u0631\u06cc\u0627\u0644");
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Fills the model from the current fields, then sends the request asynchronously, and the
     * callback runs when the call finishes. An invalid response goes to the callback's handleError
     * and leaves the dialog open, so the user can submit again.
     */
    @OnClick(R.id.btn_submit)
    void SubmitClick() {
        bindDataToModel(model);
        final BaseCallBack<TripResponseModel> callback = new BaseCallBack<TripResponseModel>(getBaseActivity()) {
            @Override
            public void response(Call<TripResponseModel> t, final Response<TripResponseModel> response, BaseCallBack<TripResponseModel> callBack) {

                if (!callBack.isValid(response)) {
                    callBack.handleError(response);
                } else {
                    DialogTripDataFragment.this.dismiss(response.body());
                }
            }
        };

        // The loading indicator is shown before the call is enqueued, so it covers the whole
        // request.
        callback.showLoading();
        SyriDorServiceManager.getService(getContext()).InitializeTrip(model).enqueue(callback);

    }

    /**
     * Copies the stored coordinates and transfer type, the eight address fields as plain strings,
     * and the switch state into the given model, overwriting what it held. An empty field gives an
     * empty string, not null.
     */
    void bindDataToModel(TripRequestModel model) {
        model.setDestination(destCoordinate);
        model.setOrigin(originCoordinate);
        model.setDestinationAddress(txDestAddress.getText().toString());
        model.setSourceAddress(txSourceAddress.getText().toString());
        model.setDestinationBuildingName(txDestBuildingName.getText().toString());
        model.setSourceBuildingName(txSourceBuildingName.getText().toString());
        model.setDestinationBuildingNumber(txDestBuildingNumber.getText().toString());
        model.setSourceBuildingNumber(txSourceBuildingNumber.getText().toString());
        model.setDestinationUnitFloor(txDestUnitFloor.getText().toString());
        model.setSourceUnitFloor(txSourceUnitFloor.getText().toString());
        // Only the round-trip flag is sent, and no price goes into the request, so the surcharge
        // computed in setPrice affects the label alone.
        model.setRoundTrip(switchRoundTrip.isChecked());
        model.setTransferType(getTransferType());
    }
}
