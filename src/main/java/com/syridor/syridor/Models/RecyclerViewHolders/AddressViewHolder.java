/*
 * Holds the views of one saved-address row: the exact-address text, a delete button and an image.
 * ButterKnife fills all three fields from the row view inside the constructor, so an adapter can
 * use them right after creating the holder.
 */
package com.syridor.syridor.Models.RecyclerViewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syridor.syridor.CustomViews.IranSansTextView;
import com.syridor.syridor.Models.RagaOnItemClickListener;
import com.syridor.syridor.R;

public class AddressViewHolder extends RecyclerView.ViewHolder  {

    @BindView(R.id.tx_exactAddress)
    public IranSansTextView exactAddress;
    @BindView(R.id.btn_delete)
    public ImageView btnDelete;
    @BindView(R.id.img_address)
    public ImageView imgAddress;


    public AddressViewHolder(View view, RagaOnItemClickListener listener)
    {
        super(view);
        ButterKnife.bind(this, view);
    }
}
