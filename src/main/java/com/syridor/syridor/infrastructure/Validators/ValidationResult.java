/*
 * Collects validation items and reports either the first failure or every failure message in the
 * order added. addValidation only ever adds an invalid item, so a single call makes isValid false.
 */
package com.syridor.syridor.infrastructure.Validators;

import java.util.ArrayList;
import java.util.List;

public class ValidationResult {
    private List<ValidationItem> validations;

    public ValidationResult() {
        this.validations = new ArrayList<>();
    }

    public void addValidation(String message) {
        validations.add(new ValidationItem(message, false));
    }

    public ValidatorResult getValidationResult() {
        ValidatorResult result;

        // Returns on the first invalid item, so its message is the earliest one added. An empty
        // list gives a valid result with a null message.
        for (ValidationItem item : validations) {
            if (!item.isValid()) {
                result = new ValidatorResult(false, item.getMessage());

                return result;
            }
        }

        result = new ValidatorResult(true, null);

        return result;
    }

    public boolean isValid() {
        return getValidationResult().isValid;
    }

    public String[] getErrorMessages() {
        ArrayList<String> result = new ArrayList<>();

        for (ValidationItem item : validations) {
            if (!item.isValid()) {
                result.add(item.getMessage());
            }
        }

        // A presized array lets toArray fill it directly and return a String[].
        String[] arrayResult = new String[result.size()];

        return result.toArray(arrayResult);
    }
}
