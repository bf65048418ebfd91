/*
 * Represents the state of a rendered code image: a bitmap, an error message, or still loading.
 */
package com.zalririx.ticket.ui.model.qr

import android.graphics.Bitmap
import app.error2.ErrorMessage

sealed class ImageCodeResult {
  data class Success(val bitmap: Bitmap) : ImageCodeResult()

  data class Failure(
    val errorReport: ErrorMessage,
  ) : ImageCodeResult()

  data object Loading : ImageCodeResult()
}
