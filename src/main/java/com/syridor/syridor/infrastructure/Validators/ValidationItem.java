/*
 * An immutable verdict from one validator; BaseActivity.Validate copies the message into its
 * result only when valid is false.
 */
package com.syridor.syridor.infrastructure.Validators;

/**
 * One validator's verdict; message is null when valid.
 */
public class ValidationItem {
    private String message;
    private boolean valid;

    public ValidationItem(String message, boolean valid) {
        this.message = message;
        this.valid = valid;
    }

    public String getMessage() {
        return message;
    }

    public boolean isValid() {
        return valid;
    }
}
