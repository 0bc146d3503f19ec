/*
 * Finds the date and title text views once for each row view, so binding can set them later
 * without searching the row again.
 */
package com.syridor.syridor.Models.RecyclerViewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syridor.syridor.Models.RagaOnItemClickListener;
import com.syridor.syridor.R;

/**
 * Ticket row holder. A given listener receives row taps with the row's current position.
 */
public class TicketViewHolder extends RecyclerView.ViewHolder {
    public TextView txDate;
    public TextView txTitle;

    public TicketViewHolder(View view, final RagaOnItemClickListener listener) {
        super(view);
        txDate = (TextView) view.findViewById(R.id.tx_date);
        txTitle = (TextView) view.findViewById(R.id.tx_title);

        // With a null listener the row gets no click handler at all.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read when the tap happens, so it reflects any inserts
                    // or removals since binding. It can be RecyclerView.NO_POSITION while a layout
                    // is pending.
                    listener.onClick(view, getAdapterPosition());
                }
            });
        }
    }
}
