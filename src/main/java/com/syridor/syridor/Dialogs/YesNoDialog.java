/*
 * A RagaDialog whose icon follows a MessageType; setMessageType records the type and sets the
 * icon, and onCreate falls back to the question icon only when no type was recorded.
 */
package com.syridor.syridor.Dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.syridor.syridor.Enums.MessageType;
import com.syridor.syridor.R;

public class YesNoDialog extends RagaDialog{

    MessageType messageType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The question icon is the default when no type was chosen with setMessageType.
        if (messageType == null)
            setMessageType(MessageType.Question);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public YesNoDialog setMessageType(MessageType messageType){
        // Stored before the switch so onCreate can tell a type was chosen and does not overwrite
        // its icon.
        this.messageType = messageType;
        // A null argument leaves the field null and then throws NullPointerException here; a type
        // without a case keeps the current icon.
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
}
