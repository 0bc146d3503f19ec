/*
 * Fetches trips from the service and shows them in a RecyclerView, following the same lifecycle as
 * the tickets screen but without an add action or an item click handler. onCreate builds the
 * default filter and the list, and onCreateView gives that list to the adapter. onViewCreated
 * issues the fetch, and the callback refills the list in place and notifies the adapter.
 */
package com.syridor.syridor.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syridor.syridor.Models.RecyclerAdapters.TripsAdapter;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Requests.BaseQueryModel;
import com.syridor.syridor.ServiceModels.Models.Requests.TripSearchModel;
import com.syridor.syridor.ServiceModels.Models.Responses.ListResponse;
import com.syridor.syridor.ServiceModels.Models.Responses.TripViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TripsFragment extends BaseFragment {

    /**
     * The same instance the adapter displays; only its contents change after creation.
     */
    List<TripViewModel> items;
    TripsAdapter adapter;
    int totalItems;
    /**
     * Holds an empty TripSearchModel, so every fetch uses the default query.
     */
    BaseQueryModel<TripSearchModel> filter;

    @BindView(R.id.items)
    RecyclerView recyclerItems;

    public void getData() {

        BaseCallBack<ListResponse<TripViewModel>> callback = new BaseCallBack<ListResponse<TripViewModel>>(getBaseActivity()) {
            @Override
            public void response(Call<ListResponse<TripViewModel>> t, Response<ListResponse<TripViewModel>> response, BaseCallBack<ListResponse<TripViewModel>> callBack) {
                // Invalid responses go to handleError and keep the previous rows on screen.
                if (!callBack.isValid(response))
                    callBack.handleError(response);
                else {
                    // Replaces the contents: with 2 rows shown and 4 returned, 4 remain, and
                    // notifyDataSetChanged redraws all of them.
                    items.clear();
                    items.addAll(response.body().getItems());
                    totalItems = response.body().getTotal();
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // The indicator is shown before the asynchronous enqueue; the data arrives after getData
        // has returned.
        callback.showLoading();
        SyriDorServiceManager
                .getService(getContext())
                .TripsAll(filter)
                .enqueue(callback);
    }

    void prepareFiltering() {
        filter = new BaseQueryModel<>();
        filter.setModel(new TripSearchModel());
        totalItems = 0;
        items = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before onCreateView, so the adapter is never built around a null list.
        prepareFiltering();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_trips, container, false);
        ButterKnife.bind(this, v);

        adapter = new TripsAdapter(items, getBaseActivity());
        recyclerItems.setItemAnimator(new DefaultItemAnimator());
        recyclerItems.setAdapter(adapter);
        recyclerItems.setLayoutManager(new LinearLayoutManager(getContext()));
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs for each newly created view, so a fragment whose view is rebuilt keeps its list but
        // fetches it again.
        getData();
    }


    @Override
    public String fragmentTitle() {
        return "درخواست های گذشته";
    }
}
