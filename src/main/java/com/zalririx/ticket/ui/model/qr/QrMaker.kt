/*
 * Turns Base64 strings into bitmaps on the dispatcher from the source provider. Barcode payloads
 * are drawn as QR or Aztec codes with ZXing in a square the size of the display's shorter side,
 * and image payloads are decoded directly. Any decoding or encoding failure is logged and returned
 * as a Failure carrying an ApiError, not thrown.
 */
package com.zalririx.ticket.ui.model.qr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import app.dispatch.SourceProvider
import app.error2.ApiError
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.math.min

/**
 * The QR Maker.
 */
internal class QrMaker(private val dispatcherProvider: SourceProvider, private val context: Context) {

  /** The desired size, computed from the display on first use. */
  private val desiredSize: Int
    get() {
      // Zero marks the size as not yet computed, so a display reporting zero is queried again on
      // the next use.
      if (calculatedDesiredSize == 0) {
        calculatedDesiredSize = calculateDesiredSize()
      }
      return calculatedDesiredSize
    }

  private var calculatedDesiredSize: Int = 0

  fun calculateDesiredSize(): Int {
    val displayMetrics = DisplayMetrics()
    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
    val width = displayMetrics.widthPixels
    val height = displayMetrics.heightPixels
    // The shorter side lets the square code fit in either orientation, for example 1080 for a 1080
    // by 2400 display.
    return min(width, height)
  }

  private suspend fun decodeBarcode(qrString: String, format: BarcodeFormat): ImageCodeResult =
    withContext(dispatcherProvider.secondSource) {
      val bitMatrix = try {
        // Malformed Base64 throws IllegalArgumentException, which is caught below.
        val decodedBytes = Base64.decode(qrString, Base64.DEFAULT)!!
        // ISO-8859-1 maps each byte from 0 to 255 to exactly one character, so binary payload
        // bytes reach the encoder unchanged.
        MultiFormatWriter().encode(
          String(decodedBytes, charset("ISO-8859-1")),
          format,
          desiredSize,
          desiredSize,
          null
        )
      } catch (exception: IllegalArgumentException) {
        Timber.e(exception, "QRMaker argument error")
        return@withContext ImageCodeResult.Failure(ApiError())
      } catch (exception: WriterException) {
        Timber.e(exception, "QRMaker writer error")
        return@withContext ImageCodeResult.Failure(ApiError())
      }

      // The bitmap's size is taken from the matrix ZXing returns rather than from desiredSize.
      val bitmap = bitMatrix.width.let { width ->
        bitMatrix.height.let { height ->
          Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
      }

      // Pixels are stored row by row, so with a width of 1080 the pixel at x 5, y 2 lands at index
      // 2165.
      val result = IntArray(bitMatrix.width * bitMatrix.height)

      for (y in 0 until bitMatrix.height) {
        for (x in 0 until bitMatrix.width) {
          result[y * bitMatrix.width + x] = when (bitMatrix.get(x, y)) {
            true -> Color.BLACK
            false -> Color.WHITE
          }
        }
      }

      // The stride equals the matrix width because the rows in the array are packed without
      // padding.
      bitmap.setPixels(result, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)

      return@withContext ImageCodeResult.Success(bitmap)
    }

  private suspend fun decodeBase64Image(data: String): ImageCodeResult =
    withContext(dispatcherProvider.secondSource) {
      try {
        val decodedBytes = Base64.decode(data, Base64.DEFAULT)
        // For bytes that are not a decodable image this gives null, so the `!!` below throws and
        // the catch reports a Failure.
        val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        ImageCodeResult.Success(bitmap!!)
      } catch (exception: Exception) {
        Timber.e(exception, "ImageCodeMaker error")
        ImageCodeResult.Failure(ApiError())
      }
    }

  // Decodes a Base64 data string and renders it as a visual Aztec code.
  suspend fun decodeAztec(data: String): ImageCodeResult = decodeBarcode(data, BarcodeFormat.AZTEC)

  // Decodes a Base64-encoded image into a bitmap.
  suspend fun decodeBase64(data: String): ImageCodeResult = decodeBase64Image(data)

  // Decodes a Base64 data string and renders it as a visual QR code.
  suspend fun decodeQrCode(qrString: String): ImageCodeResult = decodeBarcode(qrString, BarcodeFormat.QR_CODE)
}
