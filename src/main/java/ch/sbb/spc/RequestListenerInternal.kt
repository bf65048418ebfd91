package ch.sbb.spc

interface RequestListenerInternal {
    /**
     * Holds the same number as RequestListener.SPC_ERROR_ACCESS_DENIED, so code that sees both
     * cannot rely on the integer alone.
     */
    companion object {
        /**
         * Error code: Registration request in a login flow
         */
        const val SPC_ERROR_INTERNAL_REGISTRATION_IN_LOGIN_REQUEST = 20001
    }
}
