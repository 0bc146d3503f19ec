/*
 * Shows a full-width, untitled dialog listing suggestions in a RecyclerView.
 * show(ChooseDialogContext) keeps the given context, opens the dialog, then fills the list with
 * three fixed SuggestItem entries through a SuggestsAdapter. Opening comes first because the
 * Dialog's first show runs onCreate, which inflates the layout and finds the RecyclerView.
 */
package com.syridor.syridor.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.Window;

import com.syridor.syridor.Models.RecyclerAdapters.SuggestsAdapter;
import com.syridor.syridor.Models.SuggestItem;
import com.syridor.syridor.R;
import com.syridor.syridor.infrastructure.ChooseDialogContext;

import java.util.ArrayList;

public class ChooseDialog extends Dialog{

    //region [ Variable ]

    private RecyclerView suggests;
    private ChooseDialogContext context;

    //endregion

    //region [ Constructor ]

    public ChooseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_car);
        // Applied after the content is set so the dialog spans the screen width and wraps its
        // height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        suggests = (RecyclerView) findViewById(R.id.recycler_suggests);
    }

    //endregion

    //region [ Events ]

    public void show(ChooseDialogContext context){
        this.context = context;
        show();

        // Each call builds a new list and adapter, replacing whatever the RecyclerView showed
        // before.
        ArrayList<SuggestItem> suggestItems = new ArrayList<>();
        suggestItems.add(new SuggestItem("پراید","200000","علی","213"));
        suggestItems.add(new SuggestItem("پژوه","300000","علی","213"));
        suggestItems.add(new SuggestItem("پیکان","100000","علی","213"));

        SuggestsAdapter adapter = new SuggestsAdapter(suggestItems,getContext());

        suggests.setAdapter(adapter);
        suggests.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    //endregion

}
