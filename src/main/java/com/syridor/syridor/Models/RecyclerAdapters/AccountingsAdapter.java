/*
 * Shows a list of AccountingResponse entries in a RecyclerView: onCreateViewHolder inflates
 * recycler_accounting into an AccountingViewHolder, and onBindViewHolder fills its title, price
 * text and balance icon from the entry at that position. The list is held by reference, so callers
 * that change it must notify the adapter themselves.
 */
package com.syridor.syridor.Models.RecyclerAdapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syridor.syridor.Models.RecyclerViewHolders.AccountingViewHolder;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.Models.Responses.AccountingResponse;
import com.syridor.syridor.infrastructure.BaseActivity;
import com.syridor.syridor.infrastructure.Helpers;

import java.util.List;

public class AccountingsAdapter extends RecyclerView.Adapter<AccountingViewHolder> {

    private List<AccountingResponse> items;
    private BaseActivity context;

    public AccountingsAdapter(List<AccountingResponse> items, BaseActivity context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public AccountingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recycler_accounting, parent, false);

        AccountingViewHolder viewHolder = new AccountingViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AccountingViewHolder holder, int position) {
        final AccountingResponse item = items.get(position);
        holder.txTitle.setText(item.getDescription());
        // The amount goes through Helpers.priceFormat, then Helpers.toPersianNumber, and a fixed
        // unit suffix is appended.
        holder.txPrice.setText(Helpers.toPersianNumber(Helpers.priceFormat(item.getAmount())) + " \u0631\u06cc\u0627\u0644");

        // The sign of the amount picks the icon: 1500 gets raise_up, while 0 and -1500 both get
        // raise_down, because only strictly positive amounts count as up.
        if (item.getAmount() > 0)
            holder.imgBalance.setImageResource(R.drawable.raise_up );
        else
            holder.imgBalance.setImageResource(R.drawable.raise_down);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
