/*
 * Holds the balance image and the price and title text views of one accounting row, so an adapter
 * can fill them. ButterKnife finds each view by id in the row view when the holder is built.
 */
package com.syridor.syridor.Models.RecyclerViewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syridor.syridor.CustomViews.IranSansTextView;
import com.syridor.syridor.R;

public class AccountingViewHolder extends RecyclerView.ViewHolder  {

    @BindView(R.id.img_balance)
    public ImageView imgBalance;
    @BindView(R.id.tx_price)
    public IranSansTextView txPrice;
    @BindView(R.id.tx_title)
    public IranSansTextView txTitle;
    public AccountingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
