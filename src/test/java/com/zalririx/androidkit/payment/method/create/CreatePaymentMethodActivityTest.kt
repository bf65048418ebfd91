/*
 * Checks how CreatePaymentMethodActivity.parseResult turns an ActivityResult into a
 * CreatePaymentMethodResult, on the plain Android Application so no SDK or backend is built. Each
 * case makes its ActivityResult with resultOf and compares what is parsed back.
 */
package com.zalririx.androidkit.payment.method.create

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.zalririx.payment.ui.create.model.CreatePaymentMethodResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The result that the payment method creation screen hands back to the travel and payment screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreatePaymentMethodActivityTest {

    /**
     * A null name leaves the Intent without any RESULT_KEY extra, which is how the missing-name
     * case is built.
     */
    private fun resultOf(code: Int, name: String?) =
        ActivityResult(code, Intent().apply { name?.let { putExtra("RESULT_KEY", it) } })

    @Test
    fun completedCreationIsReadBack() {
        val result = CreatePaymentMethodActivity.parseResult(resultOf(Activity.RESULT_OK, "COMPLETED"))

        assertEquals(CreatePaymentMethodResult.COMPLETED, result)
    }

    @Test
    fun unknownNameIsAnErrorAndAMissingOneOrACancelIsCanceled() {
        assertEquals(
            CreatePaymentMethodResult.ERROR,
            CreatePaymentMethodActivity.parseResult(resultOf(Activity.RESULT_OK, "DONE")),
        )
        assertEquals(
            CreatePaymentMethodResult.CANCELED,
            CreatePaymentMethodActivity.parseResult(resultOf(Activity.RESULT_OK, null)),
        )
        // A canceled code reads back as CANCELED even though its name is the one that reads as
        // COMPLETED with RESULT_OK.
        assertEquals(
            CreatePaymentMethodResult.CANCELED,
            CreatePaymentMethodActivity.parseResult(resultOf(Activity.RESULT_CANCELED, "COMPLETED")),
        )
    }
}
