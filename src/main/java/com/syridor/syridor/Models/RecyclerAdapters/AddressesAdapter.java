/*
 * Lists saved addresses with their text and snapshot image, and lets the user delete one. Each
 * row's delete button opens a yes/no question built by the hosting BaseActivity. Confirming sends
 * AddressesDelete with the row's id through SyriDorServiceManager. The BaseCallBack then shows the
 * server's message and asks the owning AddressesFragment to reload, which is how the list
 * refreshes after a delete.
 */
package com.syridor.syridor.Models.RecyclerAdapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syridor.syridor.Dialogs.YesNoDialog;
import com.syridor.syridor.Fragments.AddressesFragment;
import com.syridor.syridor.Models.RagaOnItemClickListener;
import com.syridor.syridor.Models.RecyclerViewHolders.AddressViewHolder;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Requests.DeleteResponse;
import com.syridor.syridor.ServiceModels.Models.Requests.PrimaryKey;
import com.syridor.syridor.ServiceModels.Models.Responses.AddressResponse;
import com.syridor.syridor.infrastructure.BaseActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AddressesAdapter extends RecyclerView.Adapter<AddressViewHolder> {
    /**
     * Read only in onCreateViewHolder, so it must be set before the RecyclerView creates holders;
     * holders made earlier keep the old value.
     */
    RagaOnItemClickListener ragaOnItemClickListener;
    private List<AddressResponse> items;
    private BaseActivity context;
    /**
     * Fragment whose getData is called after a delete succeeds, to refetch the list.
     */
    private AddressesFragment addressesFragment;

    public void setRagaOnItemClickListener(RagaOnItemClickListener ragaOnItemClickListener) {
        this.ragaOnItemClickListener = ragaOnItemClickListener;
    }

    public AddressesAdapter(List<AddressResponse> items, BaseActivity context, AddressesFragment addressesFragment) {
        this.items = items;
        this.context = context;
        this.addressesFragment = addressesFragment;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recycler_address, parent, false);

        AddressViewHolder addressViewHolder = new AddressViewHolder(v, ragaOnItemClickListener);

        return addressViewHolder;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        final AddressResponse item = items.get(position);
        holder.exactAddress.setText(item.getExactAddress());
        // The snapshot string is passed to the shared ImageLoader instance, which fills
        // imgAddress.
        ImageLoader.getInstance().displayImage(item.getSnapshot(), holder.imgAddress);
        // A new listener is set on every bind and replaces the one from the holder's previous
        // item, so a recycled row deletes the item it now shows.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RagaOnItemClickListener yesClick = new RagaOnItemClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        // Runs only when the user confirms; the item's id is wrapped in a
                        // PrimaryKey<Long> for the delete call.
                        Call<DeleteResponse> call = SyriDorServiceManager.getService(context).AddressesDelete(new PrimaryKey<Long>(item.getId()));

                        BaseCallBack<DeleteResponse> baseCallback = new BaseCallBack<DeleteResponse>(context) {
                            @Override
                            public void response(Call<DeleteResponse> t, Response<DeleteResponse> response, BaseCallBack<DeleteResponse> callBack) {
                                Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                addressesFragment.getData();
                            }
                        };
                        // The loading indicator starts before the call is queued; Retrofit's
                        // enqueue runs the request asynchronously and delivers the result to this
                        // callback.
                        baseCallback.showLoading();
                        call.enqueue(baseCallback);
                    }
                };

                // The question text embeds the address, and yesClick is the action tied to the
                // affirmative answer.
                YesNoDialog dlg = context.DisplayQuestion("\u0622\u06cc\u0627 \u0627\u0632 \u062d\u0630\u0641 '" + item.getExactAddress() + "' \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f\u061f", yesClick, null);
                dlg.show(context.getSupportFragmentManager(), null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
