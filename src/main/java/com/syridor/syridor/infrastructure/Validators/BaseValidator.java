/*
 * Contract for checks that take any value and return a ValidationItem carrying a message and a
 * validity flag.
 */
package com.syridor.syridor.infrastructure.Validators;

public interface BaseValidator {
    ValidationItem IsValid(Object code);
}
