/*
 * Results of validating a card number: VALID, or one rejection reason such as illegal characters,
 * a failed Luhn check, bad length or unsupported brand.
 */
package card.validation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CardValidationResult {
    VALID,
    INVALID_ILLEGAL_CHARACTERS,
    INVALID_LUHN_CHECK,
    INVALID_TOO_SHORT,
    INVALID_TOO_LONG,
    INVALID_UNSUPPORTED_BRAND;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
