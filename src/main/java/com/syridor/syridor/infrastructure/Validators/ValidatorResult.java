/*
 * Plain holder of a validity flag and a message. ValidationResult sets the message to null when
 * the result is valid.
 */
package com.syridor.syridor.infrastructure.Validators;

public class ValidatorResult {
    public boolean isValid;
    public String message;

    public ValidatorResult(boolean isValid, String message) {
        this.isValid = isValid;
        this.message = message;
    }
}
