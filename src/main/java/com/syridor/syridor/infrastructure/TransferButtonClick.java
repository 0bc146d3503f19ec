package com.syridor.syridor.infrastructure;

import android.view.View;

/**
 * Interface to receive call backs for button clicks through the transfer buttons
 */
public interface TransferButtonClick extends View.OnClickListener {

}
