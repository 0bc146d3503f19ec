/*
 * Shows TicketResponse entries as recycler_ticket rows holding a date and a title, both run
 * through Helpers.toPersianNumber. The listener given to setRagaOnItemClickListener is passed into
 * each TicketViewHolder as it is created, so row clicks report back to the caller.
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

public class TicketDetailAdapter extends RecyclerView.Adapter<TicketViewHolder> {
    /**
     * Captured only when holders are created; setting it after the list is shown does not reach
     * existing rows.
     */
    RagaOnItemClickListener ragaOnItemClickListener;
    private List<TicketResponse> items;
    private BaseActivity context;

    public void setRagaOnItemClickListener(RagaOnItemClickListener ragaOnItemClickListener) {
        this.ragaOnItemClickListener = ragaOnItemClickListener;
    }

    /**
     * The list is kept by reference, not copied; later changes need an adapter notify call before
     * they appear.
     */
    public TicketDetailAdapter(List<TicketResponse> items, BaseActivity context, TicketsFragment ticketsFragment) {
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
