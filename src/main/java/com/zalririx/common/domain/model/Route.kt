/*
 * Pairs a route's type with its free-text description, compared by value.
 */
package com.zalririx.common.domain.model

data class Route(
    val routeType: RouteType,
    val routeDescription: String
)
