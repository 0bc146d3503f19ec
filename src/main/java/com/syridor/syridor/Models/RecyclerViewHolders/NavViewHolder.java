/*
 * Caches the title and icon views of a navigation-list row. When a listener is given, it reports
 * each tap on the row to that listener with the row's current adapter position.
 */
package com.syridor.syridor.Models.RecyclerViewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syridor.syridor.Models.RagaOnItemClickListener;
import com.syridor.syridor.R;

public class NavViewHolder extends RecyclerView.ViewHolder
{
    public TextView title;
    public ImageView icon;

    public NavViewHolder(View view, final RagaOnItemClickListener listener)
    {
        super(view);

        title = (TextView) view.findViewById(R.id.nav_title);
        icon = (ImageView) view.findViewById(R.id.nav_icon);

        // With a null listener the row gets no click handler, so taps on it do nothing.
        if(listener != null)
        {
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Read at tap time rather than in the constructor, because a recycled holder
                    // shows different rows over time. The value is NO_POSITION while the item is
                    // being removed or the data is being refreshed.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION)
                        listener.onClick(view, position);
                }
            });
        }
    }
}
