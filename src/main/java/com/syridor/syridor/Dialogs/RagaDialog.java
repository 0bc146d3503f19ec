/*
 * Shows a dialog with no title bar that fills the screen's width. Its layout holds an icon and a
 * container, and the fragment given to setFragment goes into that container as a child fragment.
 * setIcon and setFragment only store values; the values take effect when the view is created.
 */
package com.syridor.syridor.Dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.syridor.syridor.R;

/**
 * The app's dialog frame: an icon above one content fragment. Set both before the dialog is
 * shown.
 */
public class RagaDialog extends DialogFragment {
    private int icon;
    private Fragment fragment;

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before the dialog gets its content, and that happens
        // after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_raga, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) view.findViewById(R.id.img_icon)).setImageResource(icon);
        // When the dialog is recreated, the child manager restores the earlier child on its own,
        // so adding it again here would stack a second copy.
        if (fragment != null && savedInstanceState == null)
            getChildFragmentManager().beginTransaction().replace(R.id.dialog_container, fragment).commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart, which shows the dialog, so the full width replaces the
        // default size of the dialog window.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
