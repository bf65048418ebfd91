/*
 * Relays each Boolean it receives to the view model's onNetworkConnected as a plain callback.
 */
package com.zalririx.androidkit.travel

internal class NetworkConnectedReference(
    private val viewModel: TravelViewModel,
) : Function1<Boolean, Unit> {
    private fun accept(p0: Boolean) {
        viewModel.onNetworkConnected(p0)
    }

    override fun invoke(p0: Boolean) {
        accept(p0)
    }
}
