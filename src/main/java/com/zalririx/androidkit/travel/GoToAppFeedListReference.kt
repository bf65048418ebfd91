package com.zalririx.androidkit.travel

import kotlin.jvm.functions.Function0 as ActionCallback

internal class GoToAppFeedListReference(private val receiver: TravelFragment) :
    ActionCallback<Unit> {
    @JvmName("invokeGoToAppFeedList")
    public fun invokeGoToAppFeedList() {
        receiver.goToAppFeedList()
    }

    /**
     * Both entry points reach the same receiver call, so they behave alike.
     */
    public override operator fun invoke() {
        invokeGoToAppFeedList()
    }
}
