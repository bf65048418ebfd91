/*
 * Why a BeOut abort happened: the user or the system started it.
 */
package com.zalririx.sdk.api.services.beout

enum class BeOutAbortReason { userInitiated, systemInitiated }
