/*
 * Saved-addresses screen that fetches addresses from the server, shows them in a list and opens a
 * dialog to add one. onCreate prepares an empty filter and list, onCreateView builds the adapter
 * over that list, and onViewCreated starts the first load. After the add dialog reports
 * completion, the dialog is closed and the list is fetched again, so a new address appears without
 * being inserted locally.
 */
package com.syridor.syridor.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syridor.syridor.Dialogs.RagaDialog;
import com.syridor.syridor.Models.RagaOnItemClickListener;
import com.syridor.syridor.Models.RecyclerAdapters.AddressesAdapter;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Requests.AddressSearchModel;
import com.syridor.syridor.ServiceModels.Models.Requests.BaseQueryModel;
import com.syridor.syridor.ServiceModels.Models.Responses.AddressResponse;
import com.syridor.syridor.ServiceModels.Models.Responses.ListResponse;
import com.syridor.syridor.infrastructure.BaseDialogFragment;
import com.syridor.syridor.infrastructure.OnDialogDismissListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AddressesFragment extends BaseFragment {
    /**
     * Holds an empty AddressSearchModel, so each load sends no criteria set here.
     */
    BaseQueryModel<AddressSearchModel> filter;
    @BindView(R.id.items)
    RecyclerView recyclerItems;
    @BindView(R.id.add_address)
    FloatingActionButton btnAddAddress;
    AddressesAdapter adapter;
    /**
     * Refilled in place by getData; the adapter is built over this same list object.
     */
    List<AddressResponse> items;
    int totalItems;

    /**
     * Every call, including the one after an add, replaces the list contents with the server's
     * current result.
     */
    public void getData() {
        BaseCallBack<ListResponse<AddressResponse>> callback= new BaseCallBack<ListResponse<AddressResponse>>(getBaseActivity()) {
            @Override
            public void response(Call<ListResponse<AddressResponse>> t, Response<ListResponse<AddressResponse>> response, BaseCallBack<ListResponse<AddressResponse>> callBack) {
                // On an invalid response the error is handed to the base callback and the old
                // items stay visible.
                if (!callBack.isValid(response)) callBack.handleError(response);
                else {
                    items.clear();
                    items.addAll(response.body().getItems());
                    totalItems = response.body().getTotal();
                    adapter.notifyDataSetChanged();
                }
            }
        };
        callback.showLoading();
        SyriDorServiceManager.getService(getContext()).AddressesAll(filter).enqueue(callback);
    }

    void prepareFiltering(){
        filter= new BaseQueryModel<>();
        filter.setModel(new AddressSearchModel());
        totalItems=0;
        items= new ArrayList<>();
    }

    /**
     * Opens the create form inside a RagaDialog and gives the form the dialog so it can pass it
     * back on dismiss.
     */
    @OnClick(R.id.add_address)
    public void addAddress(){
        RagaDialog dlg = new RagaDialog();
        AddressesCreateFragment fragment = new AddressesCreateFragment();
        fragment.setDialog(dlg);
        fragment.setDismissListener(new OnDialogDismissListener() {
            @Override
            public void Dismiss(BaseDialogFragment fragment, RagaDialog dialog, Object data) {
                // The dialog closes and the list is fetched again; the data argument, null from
                // the create form, is ignored.
                dialog.dismiss();
                getData();
            }
        });
        dlg.setFragment(fragment);
        dlg.setIcon(R.drawable.dialog_add);
        dlg.show(getBaseActivity().getSupportFragmentManager(), null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareFiltering();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_addresses,container,false);
        ButterKnife.bind(this,v);

        adapter= new AddressesAdapter(items, getBaseActivity(), this);
        adapter.setRagaOnItemClickListener(new RagaOnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // item clicks do nothing here
            }
        });

        recyclerItems.setItemAnimator(new DefaultItemAnimator());
        recyclerItems.setAdapter(adapter);
        recyclerItems.setLayoutManager(new LinearLayoutManager(getContext()));
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load happens after the view exists, so the adapter is ready for the response.
        getData();
    }

    @Override
    public String fragmentTitle() {
        return "مسیرهای منتخب";
    }
}
