package ui.money

import android.text.style.RelativeSizeSpan
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An amount as the credit history and money fields show it: the currency label at 80% of the digits' size. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AmountFormatterTest {

    @Test
    fun currencyIsShownAtFourFifthsOfTheSize() {
        val text = AmountFormatter.buildAmountText(50000, "CHF", ApplicationProvider.getApplicationContext(), locale = java.util.Locale.US)

        assertEquals("CHF 5.00", text.toString())
        val scale = text.getSpans(0, 3, RelativeSizeSpan::class.java).fold(1f) { size, span -> size * span.sizeChange }
        assertEquals(0.8f, scale, 0.001f)
    }
}
