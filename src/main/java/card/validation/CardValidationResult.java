package card.validation;

import enumentries.EnumEntryList;
import enumentries.EnumEntriesFactory;

/**
 * Card number check outcomes. VALID is the only constant without the INVALID_ prefix.
 */
public enum CardValidationResult {
    VALID,
    INVALID_ILLEGAL_CHARACTERS,
    INVALID_LUHN_CHECK,
    INVALID_TOO_SHORT,
    INVALID_TOO_LONG,
    INVALID_UNSUPPORTED_BRAND;

    /**
     * Built once from values(), which returns the constants in declaration order.
     */
    private static final EnumEntryList entries = EnumEntriesFactory.create(values());
}
