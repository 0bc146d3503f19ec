/*
 * Binds a list of TicketResponse objects to recycler_ticket rows, setting each row's date and
 * title after Helpers.toPersianNumber. A RagaOnItemClickListener stored through
 * setRagaOnItemClickListener is handed to each new TicketViewHolder, so row clicks reach the
 * caller with their position.
 */
package com.syridor.syridor.Models.RecyclerAdapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syridor.syridor.Fragments.TicketsFragment;
import com.syridor.syridor.Models.RagaOnItemClickListener;
import com.syridor.syridor.Models.RecyclerViewHolders.TicketViewHolder;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.Models.Responses.TicketResponse;
import com.syridor.syridor.infrastructure.BaseActivity;
import com.syridor.syridor.infrastructure.Helpers;

import java.util.List;

public class TicketsAdapter extends RecyclerView.Adapter<TicketViewHolder> {
    /**
     * Must be set before the RecyclerView first creates holders, since only onCreateViewHolder
     * reads it.
     */
    RagaOnItemClickListener ragaOnItemClickListener;
    private List<TicketResponse> items;
    private BaseActivity context;

    public void setRagaOnItemClickListener(RagaOnItemClickListener ragaOnItemClickListener) {
        this.ragaOnItemClickListener = ragaOnItemClickListener;
    }

    /**
     * Holds the caller's list itself; getItemCount reads its size directly, so a null list would
     * fail on the first layout.
     */
    public TicketsAdapter(List<TicketResponse> items, BaseActivity context, TicketsFragment ticketsFragment) {
        this.items = items;
        this.context = context;
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recycler_ticket, parent, false);

        TicketViewHolder viewHolder = new TicketViewHolder(v, ragaOnItemClickListener);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        final TicketResponse item = items.get(position);
        holder.txDate.setText(Helpers.toPersianNumber(item.getDateString()));
        holder.txTitle.setText(Helpers.toPersianNumber(item.getTitle()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
