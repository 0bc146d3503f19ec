package com.syridor.syridor.Dialogs;

/**
 * The message dialog shown while a request is in flight; BaseCallBack closes it.
 */
public class LoadingDialog extends MessageDialog {
}
