package com.zalririx.ticket.ui.model.qr

import android.app.Application
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.dispatch.SourceProvider
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ticket's code image: the QR code drawn from the ticket's Base64 data, and its failure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrMakerTest {

    // The drawing runs on the calling thread here (the app's second source is the main thread).
    private val sources = object : SourceProvider {
        override fun getSecondSource(): CoroutineDispatcher = Dispatchers.Unconfined
    }
    private val maker = QrMaker(sources, ApplicationProvider.getApplicationContext())

    @Test
    fun theTicketDataIsDrawnAsAQrCodeThatReadsBack() = runBlocking {
        val data = Base64.encodeToString("TICKET-4711;2nd class".toByteArray(Charsets.ISO_8859_1), Base64.DEFAULT)

        val bitmap = (maker.decodeQrCode(data) as ImageCodeResult.Success).bitmap

        assertEquals(maker.calculateDesiredSize(), bitmap.width)
        assertEquals(bitmap.width, bitmap.height)
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val read = QRCodeReader().decode(
            BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
        )
        assertEquals("TICKET-4711;2nd class", read.text)
    }

    @Test
    fun emptyTicketDataGivesAFailure() = runBlocking {
        assertTrue(maker.decodeQrCode("") is ImageCodeResult.Failure)
    }
}
