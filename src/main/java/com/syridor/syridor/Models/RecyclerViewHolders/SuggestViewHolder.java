/*
 * Caches the car-title and price text views of one suggestion row. Each is looked up by id once,
 * so the adapter can set their text on every bind without searching again.
 */
package com.syridor.syridor.Models.RecyclerViewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syridor.syridor.R;

public class SuggestViewHolder extends RecyclerView.ViewHolder
{
    public TextView carTitle;
    public TextView price;

    public SuggestViewHolder(View view)
    {
        super(view);

        carTitle = (TextView) view.findViewById(R.id.tx_car);
        price = (TextView) view.findViewById(R.id.tx_price);
    }
}
