package com.zalririx.sdk.internal.dagger

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

// Adds no interceptor; the builder is left unchanged.
internal fun OkHttpClient.Builder.addHttpLogging(httpLoggingInterceptor: HttpLoggingInterceptor) {
}
