/*
 * An exception type that carries no message and no cause.
 */
package com.zalririx.common.data.region.model

class GetAllRegionsConfigsException : Exception()
