/*
 * Declares an empty singleton object with no members.
 */
package com.zalririx.common.sdk.domain.model

object CkmNumberParceler
