/*
 * Checks that a value is present. It fails with the stored message when the value is null, when
 * its toString is empty or when toString throws. Otherwise it passes with a null message.
 */
package com.syridor.syridor.infrastructure.Validators;

import android.text.TextUtils;

public class RequiredValidator implements BaseValidator {
    private String message;

    public RequiredValidator(String message) {
        this.message = message;
    }

    @Override
    public ValidationItem IsValid(Object val) {
        ValidationItem result;

        try {
            if (val != null) {
                // Non-string values are judged by their text, so the number 0 passes as "0".
                String strVal = val.toString();

                if (!TextUtils.isEmpty(strVal)) {
                    result = new ValidationItem(null, true);
                } else {
                    result = new ValidationItem(message, false);
                }
            } else {
                result = new ValidationItem(message, false);
            }
        }
        catch (Exception e) {
            result = new ValidationItem(message, false);
        }

        return result;
    }
}
