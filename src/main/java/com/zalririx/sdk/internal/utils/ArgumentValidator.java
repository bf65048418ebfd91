/*
 * Singleton holding two string checks that throw IllegalArgumentException on bad input.
 */
package com.zalririx.sdk.internal.utils;

import kotlin.text.StringsKt;

public final class ArgumentValidator {

    public static final ArgumentValidator INSTANCE = new ArgumentValidator();

    /**
     * Null and blank values both fail, each with its own message. Blank covers whitespace-only
     * strings such as "  ".
     */
    public final void requireNotEmpty(String value) {
        if (value == null) {
            throw new IllegalArgumentException("Required value was null.");
        } else if (StringsKt.isBlank(value)) {
            throw new IllegalArgumentException("Argument should not be empty");
        }
    }

    public final String requireLength(String value, int minLength, int maxLength) {
        if (value != null) {
            int length = value.length();
            // Both bounds are inclusive. With 3 and 5, "abc" and "abcde" pass and are returned,
            // while "ab" throws with "Was 2".
            if (minLength <= length && maxLength >= length) {
                return value;
            }
            throw new IllegalArgumentException(("Argument's length must be between " + minLength + " and " + maxLength + ". Was " + value.length()).toString());
        }
        throw new IllegalArgumentException("Required value was null.");
    }

    private ArgumentValidator() {
    }
}
