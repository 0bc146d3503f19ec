/*
 * Dialog content for creating a support ticket: the user picks a type from a spinner and types
 * text, and the create button checks the text, fills a TicketCreateModel and posts it. The spinner
 * adapter and the click handler both read ConstantLists.getTicketTypes, so the selected position
 * is used as an index into that list. When a response arrives with no error body, the dismiss
 * listener is notified, and that listener is expected to close the dialog.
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
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syridor.syridor.Models.TicketTypeAdapter;
import com.syridor.syridor.Models.TicketTypeModel;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Requests.TicketCreateModel;
import com.syridor.syridor.ServiceModels.Models.Responses.SucceedResponse;
import com.syridor.syridor.infrastructure.BaseDialogFragment;
import com.syridor.syridor.infrastructure.ConstantLists;

import retrofit2.Call;
import retrofit2.Response;

public class TicketsCreateFragment extends BaseDialogFragment {


    @BindView(R.id.btn_create)
    Button createButton;

    @BindView(R.id.spinner_ticket_types)
    Spinner spinnerTicketType;

    @BindView(R.id.tx_warn_content)
    TextView txWarnContent;

    @BindView(R.id.tx_content)
    EditText txContent;

    /**
     * Reused across presses; each press overwrites content, title and type id before sending.
     */
    TicketCreateModel createModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ticket_create, container, false);
        ButterKnife.bind(this, v);
        // Created together with the view, so a recreated view starts with a fresh model.
        createModel = new TicketCreateModel();
        TicketTypeAdapter ticketTypes = new TicketTypeAdapter(getContext());
        ticketTypes.setItems(ConstantLists.getTicketTypes());
        spinnerTicketType.setAdapter(ticketTypes);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.btn_create)
    public void btnAddClick() {

        // TextUtils.isEmpty only checks for zero length, so "  " passes while "" shows the warning
        // and sends nothing.
        if (TextUtils.isEmpty(txContent.getText().toString())) {
            txWarnContent.setVisibility(View.VISIBLE);
            return;
        }

        // The spinner position indexes the same source list that filled the adapter, so the two
        // must stay in the same order.
        TicketTypeModel typeModel = ConstantLists.getTicketTypes().get(spinnerTicketType.getSelectedItemPosition());
        // Hidden again so a warning from an earlier empty press does not remain after a valid one.
        txWarnContent.setVisibility(View.GONE);
        createModel.setContent(txContent.getText().toString());
        createModel.setTitle(typeModel.getTitle());
        createModel.setTicketTypeId(typeModel.getId());

        BaseCallBack<SucceedResponse> callback = new
                BaseCallBack<SucceedResponse>(getBaseActivity()) {
                    @Override
                    public void response(Call<SucceedResponse> t, Response<SucceedResponse> response, BaseCallBack<SucceedResponse> callBack) {
                        // A null error body means a successful HTTP status. Only then is the
                        // listener told.
                        if (response.errorBody() == null) {

                            // Without a dismiss listener the dialog simply stays open after
                            // success.
                            if (dismissListener != null) {
                                dismissListener.Dismiss(getCurrentFragment(), dialog, null);
                            }

                        }
                    }
                };

        // The loading indicator is shown before the request is queued.
        callback.showLoading();

        SyriDorServiceManager.getService(getContext()).TicketsCreate(createModel).enqueue(callback);
    }

}
