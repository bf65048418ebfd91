/*
 * HTTP status codes used when interpreting responses, plus a sentinel for errors that carry no
 * server-supplied code.
 */
@file:JvmName("NetworkConstantsKt")

package com.zalririx.sdk.internal.utils

const val HTTP_OK = 200

const val HTTP_NO_CONTENT = 204

const val HTTP_BAD_REQUEST = 400

const val HTTP_FORBIDDEN = 403

const val HTTP_NOT_FOUND = 404

const val HTTP_CONFLICT = 409

const val HTTP_UNPROCESSABLE_ENTITY = 422

const val NO_ERROR_CODE = -1
