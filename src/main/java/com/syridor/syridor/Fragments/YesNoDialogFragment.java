/*
 * Shows a message with yes and no buttons and passes each press to an optional listener. The
 * setters return the fragment so calls can be chained. The message must be set before
 * onCreateView, which reads it once. The listeners are read at click time, so they can be set
 * later.
 */
package com.syridor.syridor.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syridor.syridor.Models.RagaOnItemClickListener;
import com.syridor.syridor.R;

public class YesNoDialogFragment extends Fragment {

    @BindView(R.id.message)
    TextView txMessage;

    @BindView(R.id.btn_yes)
    Button btnYes;

    @BindView(R.id.btn_no)
    Button btnNo;

    /**
     * Copied into the TextView only in onCreateView; changing it afterwards does not update a view
     * already shown.
     */
    String _messageText;

    public YesNoDialogFragment setYesClickListener(RagaOnItemClickListener listener) {
        this.yesClickListener = listener;
        return this;
    }

    public YesNoDialogFragment setNoClickListener(RagaOnItemClickListener listener) {
        this.noClickListener = listener;
        return this;
    }

    public YesNoDialogFragment setMessageText(String message) {
        _messageText = message;
        return this;
    }

    /**
     * Either listener may be null, and pressing that button then does nothing.
     */
    RagaOnItemClickListener yesClickListener;
    RagaOnItemClickListener noClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_yesno, container, false);
        ButterKnife.bind(this, v);
        txMessage.setText(_messageText);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is checked on each click, and the position passed is always 0 because
                // no list is involved.
                if (noClickListener != null)
                    noClickListener.onClick(view, 0);
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesClickListener != null)
                    yesClickListener.onClick(view, 0);
            }
        });
        return v;
    }

}
