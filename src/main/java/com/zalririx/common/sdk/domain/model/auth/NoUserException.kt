package com.zalririx.common.sdk.domain.model.auth

/**
 * This exception is thrown if there is no user currently logged in
 */
class NoUserException : Throwable()
