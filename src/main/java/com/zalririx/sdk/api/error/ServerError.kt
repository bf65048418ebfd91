package com.zalririx.sdk.api.error

/**
 * One of the errors common to every call (see [CommonErrors]).
 */
data object ServerError : CommonErrors
