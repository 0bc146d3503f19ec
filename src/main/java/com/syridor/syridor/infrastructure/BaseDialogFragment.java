package com.syridor.syridor.infrastructure;

import android.support.v4.app.Fragment;

import com.syridor.syridor.Dialogs.RagaDialog;

/**
 * Content fragment of a RagaDialog. Its result goes to the dismiss listener, which then decides
 * about closing; without a listener the dialog just closes.
 */
public class BaseDialogFragment extends Fragment {
    protected RagaDialog dialog;
    protected OnDialogDismissListener dismissListener;

    public void setDialog(RagaDialog dialog) {
        this.dialog = dialog;
    }

    public void setDismissListener(OnDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public RagaDialog getRagaDialog() {
        return dialog;
    }

    public BaseDialogFragment getCurrentFragment() {
        return this;
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void dismiss(Object data) {
        if (dismissListener != null)
            dismissListener.Dismiss(this, dialog, data);
        else
            dialog.dismiss();
    }
}
