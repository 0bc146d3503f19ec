/*
 * Fills a navigation drawer list: each NavDrawerItem becomes a nav_drawer_item row with its title
 * and an icon looked up through Caches.getDrawable. A click listener set beforehand is passed to
 * every new NavViewHolder. delete removes an entry and animates its removal.
 */
package com.syridor.syridor.Models.RecyclerAdapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syridor.syridor.Models.NavDrawerItem;
import com.syridor.syridor.Models.RagaOnItemClickListener;
import com.syridor.syridor.Models.RecyclerViewHolders.NavViewHolder;
import com.syridor.syridor.R;
import com.syridor.syridor.infrastructure.Caches;

import java.util.List;

public class NavAdapter extends RecyclerView.Adapter<NavViewHolder> {
    private Context context;
    private List<NavDrawerItem> items;
    private RagaOnItemClickListener _clickListener;

    public void setRagaClickListener(RagaOnItemClickListener _clickListener) {
        this._clickListener = _clickListener;
    }

    public NavAdapter(Context context, List<NavDrawerItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the drawer can be attached before items exist.
        return (items == null) ? 0 : items.size();
    }

    /**
     * Removes from the backing list, so that list must be mutable; position must lie in 0..size-1,
     * so 3 entries accept 0 to 2.
     */
    public void delete(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public NavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.nav_drawer_item, parent, false);
        NavViewHolder nvh = new NavViewHolder(v, _clickListener);
        return nvh;
    }

    @Override
    public void onBindViewHolder(NavViewHolder holder, int position) {
        NavDrawerItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.icon.setImageDrawable(Caches.getDrawable(item.getIcon(), context));
    }
}
