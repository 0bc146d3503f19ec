package com.syridor.syridor.infrastructure;

/**
 * Marks the caller that opens a ChooseDialog.
 */
public interface ChooseDialogContext {
}
