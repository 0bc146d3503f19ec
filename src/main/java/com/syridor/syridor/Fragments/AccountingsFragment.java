/*
 * Wallet screen that lists accounting entries from the server and offers a button that opens the
 * charge dialog. onCreate builds an empty filter and the item list, onCreateView hands that list
 * to the adapter, and onViewCreated triggers getData, which refills the same list and notifies the
 * adapter. That order matters: the list must exist before the adapter is built, and the adapter
 * must exist before a response arrives.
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
import com.syridor.syridor.Models.RecyclerAdapters.AccountingsAdapter;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Requests.AccountingSearchModel;
import com.syridor.syridor.ServiceModels.Models.Requests.BaseQueryModel;
import com.syridor.syridor.ServiceModels.Models.Responses.AccountingResponse;
import com.syridor.syridor.ServiceModels.Models.Responses.ListResponse;
import com.syridor.syridor.infrastructure.BaseDialogFragment;
import com.syridor.syridor.infrastructure.OnDialogDismissListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AccountingsFragment extends BaseFragment {
    /**
     * Query sent to the list endpoint; it holds a fresh AccountingSearchModel with no criteria set
     * here.
     */
    BaseQueryModel<AccountingSearchModel> filter;
    @BindView(R.id.items)
    RecyclerView recyclerItems;
    @BindView(R.id.btn_charge)
    FloatingActionButton btnCharge;
    AccountingsAdapter adapter;
    /**
     * getData mutates this list rather than reassigning it, so the object given to the adapter
     * stays the one that is updated.
     */
    List<AccountingResponse> items;
    int totalItems;
    /**
     * Each call replaces the list contents with the server's result for the current filter.
     */
    public void getData() {
        BaseCallBack<ListResponse<AccountingResponse>> callback= new BaseCallBack<ListResponse<AccountingResponse>>(getBaseActivity()) {
            @Override
            public void response(Call<ListResponse<AccountingResponse>> t, Response<ListResponse<AccountingResponse>> response, BaseCallBack<ListResponse<AccountingResponse>> callBack) {
                // Invalid responses go to the base callback's error handler and leave the current
                // items untouched.
                if (!callBack.isValid(response)) callBack.handleError(response);
                else {
                    items.clear();
                    items.addAll(response.body().getItems());
                    // totalItems keeps the server's total count alongside the loaded items.
                    totalItems = response.body().getTotal();
                    adapter.notifyDataSetChanged();
                }
            }
        };
        callback.showLoading();
        SyriDorServiceManager.getService(getContext()).AccountingAll(filter).enqueue(callback);
    }

    /**
     * Called from onCreate, so it runs once per fragment instance and starts with an empty list
     * and a count of zero.
     */
    void prepareFiltering(){
        filter= new BaseQueryModel<>();
        filter.setModel(new AccountingSearchModel());
        totalItems=0;
        items= new ArrayList<>();
    }

    @OnClick(R.id.btn_charge)
    public void chargeAccount(){
        // The charge form is hosted in a RagaDialog; the form holds the dialog reference so it can
        // pass it back through the dismiss listener.
        RagaDialog dlg = new RagaDialog();
        AccountingCreateFragment fragment = new AccountingCreateFragment();
        fragment.setDialog(dlg);
        fragment.setDismissListener(new OnDialogDismissListener() {
            @Override
            public void Dismiss(BaseDialogFragment fragment, RagaDialog dialog, Object data) {
                // Closing only dismisses the dialog; the list is not reloaded here, unlike the
                // address screen after adding.
                dialog.dismiss();
            }
        });
        dlg.setFragment(fragment);
        dlg.setIcon(R.drawable.dialog_charge);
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
        View v= inflater.inflate(R.layout.fragment_accounting,container,false);
        ButterKnife.bind(this,v);

        adapter= new AccountingsAdapter(items, getBaseActivity());
        recyclerItems.setItemAnimator(new DefaultItemAnimator());
        recyclerItems.setAdapter(adapter);
        recyclerItems.setLayoutManager(new LinearLayoutManager(getContext()));
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the view and adapter exist, so the callback can notify them.
        getData();
    }

    @Override
    public String fragmentTitle() {
        return "کیف پول من";
    }
}
