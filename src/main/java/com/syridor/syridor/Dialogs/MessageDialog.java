/*
 * Configures a RagaDialog that displays its message through a MessageDialogFragment, using chained
 * setters that each return this. init copies the current message text and hide-buttons flag into a
 * new fragment and hands it to RagaDialog, so setMessageText and hideButtons must come before
 * init; later changes do not reach that fragment. setMessageType only picks the icon, and the
 * close button dismisses the dialog before any caller listener runs.
 */
package com.syridor.syridor.Dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.syridor.syridor.Enums.MessageType;
import com.syridor.syridor.Fragments.MessageDialogFragment;
import com.syridor.syridor.R;

public class MessageDialog extends RagaDialog {

    String _messageText;
    private boolean _hideButtons = false;
    MessageType _messageType;
    View.OnClickListener onCloseClickListener;

    /**
     * Ignores outside attempts to set a fragment; init reaches RagaDialog's version through super
     * instead.
     */
    @Override
    public void setFragment(Fragment fragment) {

    }

    public MessageDialog isCancelable(boolean onOff){
        this.setCancelable(onOff);
        return  this;
    }

    public MessageDialog setOnCloseClickListener(View.OnClickListener onCloseClickListener){
        this.onCloseClickListener = onCloseClickListener;
        return this;
    }

    public MessageDialog init(){
        MessageDialogFragment temp = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        // The flag goes both into the arguments bundle, which Android keeps when it re-creates the
        // fragment, and through the setter.
        bundle.putBoolean("hide_buttons",this._hideButtons);
        temp.setArguments(bundle);
        temp.set_messageText(this._messageText);
        temp.set_hideButtons(this._hideButtons);
        // The field onCloseClickListener is read at click time, so a listener set after init still
        // runs.
        temp.setOnCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();

                if(onCloseClickListener != null)
                    onCloseClickListener.onClick(view);
            }
        });

        super.setFragment(temp);

        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public MessageDialog hideButtons(){
        this._hideButtons = true;
        return this;
    }

    public MessageDialog setMessageType(MessageType messageType){
        // A null type throws NullPointerException at the switch, and a type without a case leaves
        // the icon unchanged.
        switch (messageType){
            case Danger:
                super.setIcon(R.drawable.dialog_danger);
                break;
            case Info:
                super.setIcon(R.drawable.dialog_info);
                break;
            case Question:
                super.setIcon(R.drawable.dialog_question);
                break;
            case Success:
                super.setIcon(R.drawable.dialog_success);
                break;
            case Warning:
                super.setIcon(R.drawable.dialog_warning);
                break;
            case Waiting:
                super.setIcon(R.drawable.dialog_waiting);
                break;
        }
        return this;
    }

    public MessageDialog setMessageText(String text){
        _messageText = text;
        return this;
    }
}
