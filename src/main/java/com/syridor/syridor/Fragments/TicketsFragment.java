/*
 * Fetches tickets from the service into a RecyclerView and lets the user open a ticket-creation
 * dialog from a floating button. onCreate builds an empty query filter and the items list, and
 * onCreateView hands that same list to the adapter. onViewCreated then starts the first fetch, and
 * getData's callback refills the list in place and notifies the adapter. When the create dialog
 * reports a dismissal through its listener, the list is fetched again, so a newly created ticket
 * appears after the reload.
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

public class TicketsFragment extends BaseFragment {

    /**
     * The adapter holds this same list instance, so it is cleared and refilled, never replaced,
     * after creation.
     */
    List<TicketResponse> items;
    TicketsAdapter adapter;
    /**
     * Total count reported by the server, kept apart from items.size(); it starts at 0 until the
     * first valid response.
     */
    int totalItems;
    /**
     * Sent with every fetch; it only ever holds an empty TicketSearchModel, so each request uses
     * the default query.
     */
    BaseQueryModel<TicketSearchModel> filter;

    @BindView(R.id.items)
    RecyclerView recyclerItems;

    @BindView(R.id.add_ticket)
    FloatingActionButton btnAddTicket;

    public void getData() {

        // response runs when the enqueued call completes; an invalid response goes to handleError
        // and leaves the current list and total unchanged.
        BaseCallBack<ListResponse<TicketResponse>> callback = new BaseCallBack<ListResponse<TicketResponse>>(getBaseActivity()) {
            @Override
            public void response(Call<ListResponse<TicketResponse>> t, Response<ListResponse<TicketResponse>> response, BaseCallBack<ListResponse<TicketResponse>> callBack) {
                if (!callBack.isValid(response))
                    callBack.handleError(response);
                else {
                    // Clear followed by addAll keeps the instance the adapter reads; with 3 rows
                    // shown and 5 returned, exactly the 5 new rows remain.
                    items.clear();
                    items.addAll(response.body().getItems());
                    totalItems = response.body().getTotal();
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // The loading indicator is shown before the call is queued; enqueue is asynchronous, so
        // getData returns before the list changes.
        callback.showLoading();
        SyriDorServiceManager
                .getService(getContext())
                .TicketsAll(filter)
                .enqueue(callback);
    }

    void prepareFiltering() {
        filter = new BaseQueryModel<>();
        filter.setModel(new TicketSearchModel());
        totalItems = 0;
        items = new ArrayList<>();
    }

    @OnClick(R.id.add_ticket)
    public void addTicket() {
        // The dialog and the create fragment are linked both ways: the fragment gets the dialog so
        // it can report back, and the dialog gets the fragment as its content.
        final RagaDialog dlg = new RagaDialog();
        TicketsCreateFragment fragment = new TicketsCreateFragment();
        fragment.setDialog(dlg);
        fragment.setDismissListener(new OnDialogDismissListener() {
            @Override
            public void Dismiss(BaseDialogFragment fragment, RagaDialog dialog, Object data) {
                // The listener closes the dialog itself and then reloads, so every dismissal the
                // create fragment reports triggers a refetch, whatever data it passes.
                dialog.dismiss();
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
        // Runs before onCreateView, so items and filter already exist when the adapter is built
        // there.
        prepareFiltering();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tickets, container, false);
        ButterKnife.bind(this, v);

        // The adapter receives the same items list that getData later mutates.
        adapter = new TicketsAdapter(items, getBaseActivity(), this);
        adapter.setRagaOnItemClickListener(new RagaOnItemClickListener() {
            @Override
            public void onClick(View v, int position) {

                Toast.makeText(getContext(), "Hi Hi", Toast.LENGTH_SHORT).show();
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
        // The fetch starts only after the adapter exists, because the callback calls
        // adapter.notifyDataSetChanged.
        getData();
    }


    @Override
    public String fragmentTitle() {
        return "پیام ها";
    }
}
