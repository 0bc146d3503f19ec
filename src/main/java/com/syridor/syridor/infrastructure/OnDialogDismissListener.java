package com.syridor.syridor.infrastructure;

import com.syridor.syridor.Dialogs.RagaDialog;

/**
 * Receives the result of a dialog's content fragment; the listener decides whether the dialog
 * closes.
 */
public interface OnDialogDismissListener {
    void Dismiss(BaseDialogFragment fragment, RagaDialog dialog, Object data);
}
