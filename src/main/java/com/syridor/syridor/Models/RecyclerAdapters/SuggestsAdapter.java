/*
 * Fills recycler_suggest rows with each SuggestItem's car title and price, in list order. Rows are
 * inflated with the context given to the constructor, not the parent's context.
 */
package com.syridor.syridor.Models.RecyclerAdapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syridor.syridor.Models.RecyclerViewHolders.SuggestViewHolder;
import com.syridor.syridor.Models.SuggestItem;
import com.syridor.syridor.R;

import java.util.List;

/**
 * Suggested cars with their prices.
 */
public class SuggestsAdapter extends RecyclerView.Adapter<SuggestViewHolder> {
    private List<SuggestItem> items;
    private Context context;

    public SuggestsAdapter(List<SuggestItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public SuggestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recycler_suggest, parent, false);
        return new SuggestViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SuggestViewHolder holder, int position) {
        SuggestItem item = items.get(position);
        holder.carTitle.setText(item.getCarTitle());
        // The price text is shown exactly as stored, with no number formatting here.
        holder.price.setText(item.getPrice());
    }

    @Override
    public int getItemCount() {
        // The list must not be null; a null list makes size() throw as soon as the RecyclerView
        // counts its rows.
        return items.size();
    }
}
