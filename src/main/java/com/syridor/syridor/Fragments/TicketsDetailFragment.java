/*
 * Lists the user's tickets in a RecyclerView and lets them add new ones. onCreate builds an empty
 * query filter and the item list, and onCreateView wires the adapter to that same list.
 * onViewCreated fetches the tickets, and getData replaces the list contents in place before
 * refreshing the adapter. The add button opens TicketsCreateFragment inside a RagaDialog, and when
 * that dialog reports success its listener closes it and fetches the list again.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syridor.syridor.Dialogs.RagaDialog;
import com.syridor.syridor.Models.RagaOnItemClickListener;
import com.syridor.syridor.Models.RecyclerAdapters.TicketsAdapter;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Requests.BaseQueryModel;
import com.syridor.syridor.ServiceModels.Models.Requests.TicketSearchModel;
import com.syridor.syridor.ServiceModels.Models.Responses.ListResponse;
import com.syridor.syridor.ServiceModels.Models.Responses.TicketResponse;
import com.syridor.syridor.infrastructure.BaseDialogFragment;
import com.syridor.syridor.infrastructure.OnDialogDismissListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TicketsDetailFragment extends BaseFragment {


    @BindView(R.id.items)
    RecyclerView recyclerItems;

    TicketsAdapter adapter;

    @BindView(R.id.add_ticket)
    FloatingActionButton btnAddTicket;

    /**
     * Shared with the adapter, so it must not be reassigned once the adapter exists; only its
     * contents change.
     */
    List<TicketResponse> items;

    /**
     * The total count the server reports, stored whenever a valid response arrives.
     */
    int totalItems;

    /**
     * Holds an empty TicketSearchModel and is sent unchanged with every fetch.
     */
    BaseQueryModel<TicketSearchModel> filter;


    public void getData() {
        BaseCallBack<ListResponse<TicketResponse>> callback = new
                BaseCallBack<ListResponse<TicketResponse>>(getBaseActivity()) {
                    @Override
                    public void response(Call<ListResponse<TicketResponse>> t,
                                         Response<ListResponse<TicketResponse>> response,
                                         BaseCallBack<ListResponse<TicketResponse>> callBack) {

                        // An invalid response goes to handleError and leaves the current list on
                        // screen.
                        if (!callBack.isValid(response)) {
                            callBack.handleError(response);
                        } else {
                            // Filling the existing list rather than assigning a new one keeps the
                            // adapter pointing at the data it shows.
                            items.clear();
                            items.addAll(response.body().getItems());

                            totalItems = response.body().getTotal();
                            adapter.notifyDataSetChanged();
                        }
                    }
                };

        // The loading indicator is shown before the request is queued.
        callback.showLoading();

        SyriDorServiceManager.getService(getContext()).TicketsAll(filter).enqueue(callback);
    }

    /**
     * Runs in onCreate, so items exists before onCreateView hands it to the adapter.
     */
    void prepareFiltering() {

        filter = new BaseQueryModel<>();
        filter.setModel(new TicketSearchModel());
        totalItems = 0;
        items = new ArrayList<>();
    }

    @OnClick(R.id.add_ticket)
    public void addTicket() {
        // The fragment and the dialog refer to each other: the dialog hosts the fragment, and the
        // fragment passes the dialog back to its dismiss listener.
        RagaDialog dlg = new RagaDialog();
        TicketsCreateFragment fragment = new TicketsCreateFragment();
        fragment.setDialog(dlg);

        fragment.setDismissListener(new OnDialogDismissListener() {
            @Override
            public void Dismiss(BaseDialogFragment fragment, RagaDialog ragaDialog, Object tag) {

                // The dialog is closed first, then the list is reloaded so the new ticket appears.
                ragaDialog.dismiss();
                getData();
            }
        });

        dlg.setFragment(fragment);
        dlg.setIcon(R.drawable.ticket);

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
        View v = inflater.inflate(R.layout.fragment_tickets, container, false);
        ButterKnife.bind(this, v);

        // The adapter shares the items list that getData fills in place.
        adapter = new TicketsAdapter(items, getBaseActivity(), null);
        adapter.setRagaOnItemClickListener(new RagaOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Toast.makeText(getContext(), "Hi Hi", Toast.LENGTH_SHORT).show();
            }
        });

        // The layout manager is set after the adapter; the list is not drawn until both are
        // present.
        recyclerItems.setItemAnimator(new DefaultItemAnimator());
        recyclerItems.setAdapter(adapter);
        recyclerItems.setLayoutManager(new LinearLayoutManager(getContext()));

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetching after binding means the adapter already exists when the response arrives.
        getData();
    }
}
