/*
 * Small Arrow helpers: one turns a null Right into a Left, the other builds a NonEmptyList or
 * throws.
 */
package com.zalririx.sdk.internal.utils

import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.toNonEmptyListOrNull

/**
 * The default supplier runs only when the Right holds null; an existing Left passes through
 * unchanged.
 */
internal fun <A, B> Either<A, B?>.leftIfNull(default: () -> A): Either<A, B> =
  when (this) {
    is Either.Right -> value?.let { Either.Right(it) } ?: Either.Left(default())
    is Either.Left -> this
  }

// Throws when the iterable is empty
internal fun <A> Iterable<A>.toNonEmptyListUnsafe(): NonEmptyList<A> {
  return toNonEmptyListOrNull()
    ?: throw IndexOutOfBoundsException("Empty list doesn't contain element at index 0.")
}
