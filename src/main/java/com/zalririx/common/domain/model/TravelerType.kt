/*
 * Lists the kinds of traveler: bike, dog, human, user and one-time.
 */
package com.zalririx.common.domain.model

enum class TravelerType { BIKE, DOG, HUMAN, USER, ONE_TIME }
