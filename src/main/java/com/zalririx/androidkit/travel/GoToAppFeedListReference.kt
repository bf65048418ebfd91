/*
 * Adapts TravelFragment.goToAppFeedList to a no-argument Function0, with invoke and the JVM-named
 * method both forwarding to the same fragment.
 */
package com.zalririx.androidkit.travel

import kotlin.jvm.functions.Function0

internal class GoToAppFeedListReference(private val receiver: TravelFragment) :
    Function0<Unit> {
    @JvmName("invokeGoToAppFeedList")
    public fun invokeGoToAppFeedList() {
        receiver.goToAppFeedList()
    }

    public override operator fun invoke() {
        invokeGoToAppFeedList()
    }
}
