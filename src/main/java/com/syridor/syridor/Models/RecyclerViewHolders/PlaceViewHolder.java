/*
 * Holds the description text of one place suggestion. Taps on the row are forwarded to the
 * adapter's OnItemClickListener together with the tapped row's adapter position.
 */
package com.syridor.syridor.Models.RecyclerViewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syridor.syridor.Models.RecyclerAdapters.PlacesAdapter;
import com.syridor.syridor.R;

public class PlaceViewHolder extends RecyclerView.ViewHolder {

    public TextView description;
    private PlacesAdapter.OnItemClickListener _clickListener;

    public PlaceViewHolder(View view, PlacesAdapter.OnItemClickListener clickListener) {
        super(view);
        // Kept in a field so that the click handler, created once here, can read it. A null
        // listener makes taps on the row do nothing.
        _clickListener = clickListener;
        description = (TextView) view.findViewById(R.id.place_description);
        // Bind event
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore clicks while the item has no adapter position
                    if (_clickListener != null) {
                        // Read on every tap because the holder is reused for other rows; a
                        // position captured at construction would go stale.
                        int position = PlaceViewHolder.this.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            _clickListener.onItemClick(view, position);
                        }
                    }
                }
            }
        );
    }
}
