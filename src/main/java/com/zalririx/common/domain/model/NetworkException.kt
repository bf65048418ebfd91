/*
 * Wraps a NetworkErrorType in a Throwable whose message is that type's toString.
 */
package com.zalririx.common.domain.model

class NetworkException(val errorType: NetworkErrorType) : Throwable(errorType.toString())
