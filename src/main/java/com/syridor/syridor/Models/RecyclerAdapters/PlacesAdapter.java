/*
 * Shows place search results as rows inflated from recycler_place, and fills each row with its
 * result's description. The click listener given to setOnItemClickListener is handed to each view
 * holder when that holder is created.
 */
package com.syridor.syridor.Models.RecyclerAdapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syridor.syridor.Models.RecyclerViewHolders.PlaceViewHolder;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.Models.Responses.SearchByTermResponseModel;

import java.util.List;

/**
 * Place search results; a tapped row is reported with its position. A null list shows no rows.
 */
public class PlacesAdapter extends RecyclerView.Adapter<PlaceViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private List<SearchByTermResponseModel> items;
    private OnItemClickListener listener;

    public PlacesAdapter(List<SearchByTermResponseModel> items) {
        this.items = items;
    }

    /**
     * Set the listener before the list is first laid out. Each holder gets the listener's value at
     * the moment it is created, so a later call does not reach holders that already exist.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_place, parent, false);
        return new PlaceViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        holder.description.setText(items.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for one of its
        // items.
        return items == null ? 0 : items.size();
    }
}
