/*
 * Turns broadcasts for the given intent actions into idle analytics events. Each received action
 * is shortened, built into a data event and handed to the listener, with collection running in the
 * supplied scope.
 */
package com.zalririx.sdk.internal.services.idle

import android.content.Context
import android.content.Intent
import com.zalririx.sdk.internal.os.BroadcastActionFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class IdleIntentObserver(
	context: Context,
	private val scope: CoroutineScope,
	val observerType: String,
	private val intentActions: List<String>,
	private val idleAnalyticsObserver: IdleDataEventBuilder
) {
	private var job: Job? = null
	private val intentFlow =
		BroadcastActionFlow(
			context,
			scope,
			intentActions,
			this::extractAction
		).flow

	fun cancel() {
		job?.cancel()
	}

	/**
	 * An intent with no action is reported as NA.
	 */
	private fun extractAction(intent: Intent) = stripIntentPrefix(intent.action) ?: "NA"

	private fun stripIntentPrefix(value: String?) =
		value?.removePrefix("android.intent.action.")?.removePrefix("android.os.action.")

	fun startCollecting(
		listener: IdleActionListener
	) {
		// The job is kept so that cancel can stop collection. An emitted value that is not a
		// String is passed on as a null action.
		job = intentFlow
			.onEach { event ->
				listener.onDataEvent(
					idleAnalyticsObserver.buildEvent(observerType, event as? String)
				)
			}
			.launchIn(scope)
	}
}
