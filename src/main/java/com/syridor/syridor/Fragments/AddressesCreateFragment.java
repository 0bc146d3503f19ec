/*
 * Dialog form for saving a new address: the user long-presses the map to drop a single pin and
 * types an address title, then the create button validates both and posts them to the server. The
 * pin lives in currentPosition, shared by the map listener and the click handler. When the server
 * replies, the caller's dismiss listener is invoked so it can close the dialog and react.
 */
package com.syridor.syridor.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syridor.syridor.Models.MapClickListener;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Requests.AddressCreateRequest;
import com.syridor.syridor.ServiceModels.Models.Responses.AddressResponse;
import com.syridor.syridor.infrastructure.BaseDialogFragment;
import com.syridor.syridor.infrastructure.Validators.BaseValidator;
import com.syridor.syridor.infrastructure.Validators.RequiredValidator;
import com.syridor.syridor.infrastructure.Validators.ValidationResult;

import retrofit2.Call;
import retrofit2.Response;

public class AddressesCreateFragment extends BaseDialogFragment {

    @BindView(R.id.tx_exactAddress)
    EditText txExactAddress;

    @BindView(R.id.validation_pin)
    TextView validationPin;

    @BindView(R.id.wrapper_exactaddress)
    TextInputLayout wrapperExactAddress;

    @BindView(R.id.btn_create)
    Button createButton;

    /**
     * Null until the first long-press; after that it holds the one marker shown on the map.
     */
    MarkerOptions currentPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_address_create,container,false);
        ButterKnife.bind(this,v);

        // The map is a child fragment declared in this layout, so it is looked up after inflation;
        // the cast assumes that id holds a SyriDorBaseMapFragment.
        SyriDorBaseMapFragment map= (SyriDorBaseMapFragment)getChildFragmentManager().findFragmentById(R.id.map);
        map.setLongClickListener(new MapClickListener() {
            @Override
            public void click(GoogleMap map, LatLng location) {
                // A previous pin is removed by clearing the whole map, which drops everything
                // drawn on it, so exactly one marker remains after each press.
                if(currentPosition!=null)
                {
                    map.clear();
                    currentPosition=null;
                }
                currentPosition= new MarkerOptions();
                currentPosition.position(location);
                map.addMarker(currentPosition);
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.btn_create)
    public void btnAddClick(){
        // Only the address text goes through the validator; the pin is checked separately below.
        ValidationResult result= getBaseActivity().Validate(txExactAddress.getText(), new BaseValidator[]{new RequiredValidator("عنوان آدرس را وارد نمایید.")});
        if(!result.isValid()){
            wrapperExactAddress.setErrorEnabled(true);
            // Only the first error message is shown.
            wrapperExactAddress.setError(result.getErrorMessages()[0]);
        }
        else if(currentPosition==null){
                // Reached only with valid text but no pin, prompting the user to place one.
                validationPin.setVisibility(View.VISIBLE);
        }
        else{
            // Both checks passed, so earlier error markers are cleared before sending.
            wrapperExactAddress.setErrorEnabled(false);
            validationPin.setVisibility(View.GONE);
            AddressCreateRequest model= new AddressCreateRequest();
            model.setExactAddress(txExactAddress.getText().toString());
            // Coordinates come from the marker options set by the last long-press.
            LatLng position= currentPosition.getPosition();
            model.setLatitude(position.latitude);
            model.setLongitude(position.longitude);
            BaseCallBack<AddressResponse> callback= new BaseCallBack<AddressResponse>(getBaseActivity()) {
                @Override
                public void response(Call<AddressResponse> t, Response<AddressResponse> response, BaseCallBack<AddressResponse> callBack) {
                    // Only a response without an error body reaches here; it dismisses, and the
                    // caller decides what follows.
                    if(dismissListener!=null)
                    {
                        // Data is null, so the listener learns only that a reply arrived.
                        dismissListener.Dismiss(getCurrentFragment(),AddressesCreateFragment.this.dialog,null);
                    }
                }
            };
            // The loading indicator is shown before the request is queued.
            callback.showLoading();
            SyriDorServiceManager.getService(getContext()).AddressesCreate(model).enqueue(callback);
        }
    }
}
