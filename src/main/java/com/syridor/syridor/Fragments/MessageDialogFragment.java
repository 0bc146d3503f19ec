/*
 * Shows a text message with a close button in a layout inflated from fragment_dialog_message.
 * Callers set the message text, the close listener and the hide flag before the view is created,
 * because onCreateView reads each of them only once. Changing them later does not update views
 * that are already shown.
 */
package com.syridor.syridor.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syridor.syridor.R;

public class MessageDialogFragment extends Fragment {
    Button _btnClose;
    /**
     * Held until onCreateView attaches it to the button. If it stays null, the button gets no
     * listener and clicking it does nothing here.
     */
    View.OnClickListener _closeClick;
    private boolean _hideButtons;
    private RelativeLayout _relativeLayout;
    String _messageText;
    TextView _txMessage;

    public String get_messageText() {
        return _messageText;
    }

    public void set_messageText(String _messageText) {
        this._messageText = _messageText;
    }

    public MessageDialogFragment setOnCloseClick(View.OnClickListener listener){
        this._closeClick=listener;
        return this;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_dialog_message,container,false);
        _relativeLayout = (RelativeLayout)v.findViewById(R.id.dialog_message_container);
        _txMessage=(TextView)v.findViewById(R.id.message);
        _btnClose=(Button)v.findViewById(R.id.close_button);
        if(this._closeClick!=null){
         _btnClose.setOnClickListener(_closeClick);
        }
        if(_hideButtons){
           _btnClose.setVisibility(View.GONE);
            // The button is set to GONE and also removed from the RelativeLayout, so it no longer
            // takes any part in that container's layout.
            _relativeLayout.removeView(_btnClose);
            // center the message once the close button is removed
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) _txMessage.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            _txMessage.setLayoutParams(layoutParams);
        }
        // The text is set after any layout change. A null message shows as empty text.
        _txMessage.setText(_messageText);
        return v;
    }

    public boolean is_hideButtons() {
        return _hideButtons;
    }

    public void set_hideButtons(boolean _hideButtons) {
        this._hideButtons = _hideButtons;
    }
}
