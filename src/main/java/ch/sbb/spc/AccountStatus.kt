package ch.sbb.spc

enum class AccountStatus {
    /**
     * Values of AccountStatusResponse.calsaRaMobileAccountStatus, where null means no status was
     * reported.
     */
    ACTIVATION_POSSIBLE, ACCOUNT_BLOCKED, NO_SWISSPASSCARD, TOO_MANY_ACTIVATION
}
