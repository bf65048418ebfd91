/*
 * Answers info requests by handing the HTTP adapter a callback that wraps the caller's dispatcher.
 * On success the JSON body is mapped by InfoMapper and passed to the dispatcher; on failure the
 * error goes to the shared error handler along with the same dispatcher.
 */
package com.zalririx.sdk.internal.services.info

import com.zalririx.sdk.api.services.Info
import com.zalririx.sdk.api.services.Info.GetInfoDispatcher
import com.zalririx.sdk.internal.adapters.https.adapters.InfoHttpAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.InfoRest
import com.zalririx.sdk.internal.utils.ErrorResponseHandler

internal class InfoService(private val infoHttpAdapter: InfoHttpAdapter) : Info {
  override fun getInfo(dispatcher: GetInfoDispatcher) {
    infoHttpAdapter.getInfo(InfoCallback(dispatcher))
  }

  /**
   * A new callback is built for each request, so each result reaches only the dispatcher of the
   * call that started it.
   */
  private class InfoCallback(private val dispatcher: GetInfoDispatcher) : HttpCallback<InfoRest>() {
    override fun onSuccess(response: InfoRest) {
      dispatcher.onResult(InfoMapper.toInfo(response))
    }

    override fun onFailure(errorResponse: ErrorResponseInternal) {
        ErrorResponseHandler.handleError(errorResponse, dispatcher)
    }
  }
}
