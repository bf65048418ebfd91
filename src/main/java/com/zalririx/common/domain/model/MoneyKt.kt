/*
 * Defines a shared Double divider constant for money amounts, compiled into JVM class MoneyKt.
 */
@file:JvmName("MoneyKt")

package com.zalririx.common.domain.model

const val MONEY_AMOUNT_DIVIDER = 10_000.0
