package com.zalririx.common.domain.model

// Priority levels: a higher value means a higher priority.
private const val PRIORITY_HIGHEST = 10000

/**
 * No constant takes the value 2, and the highest level jumps to 10000.
 */
private const val PRIORITY_XX_HIGH = 9

private const val PRIORITY_VERY_HIGH = 8

private const val PRIORITY_HIGH = 7

private const val PRIORITY_MEDIUM_HIGH = 6
private const val PRIORITY_MEDIUM = 5
private const val PRIORITY_LOW_MEDIUM = 4

private const val PRIORITY_LOW = 3

private const val PRIORITY_VERY_LOW = 1
