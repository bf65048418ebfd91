package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.InfoRest

/**
 * The backend's info: server time, client compatibility and legal document links.
 */
internal interface InfoHttpAdapter {
    fun getInfo(callback: HttpCallback<InfoRest>)
}
