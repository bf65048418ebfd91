/*
 * Checks the UI models that NotReadyStateFactory builds through NotReadyStateResourceMapper for
 * three cases: a missing-user-data reason with a payment sub-reason, a reason that has no action,
 * and the jailbroken state.
 */
package app.notready

import app.checkin.PaymentEligibilityStatus
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason
import com.zalririx.common.ui.model.StringResLabelUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The not-ready state of the travel screen: its texts, image and buttons per reason. */
class NotReadyStateFactoryTest {

    /**
     * Uses the real resource mapper, so the asserted ids are the app's own resources.
     */
    private val factory = NotReadyStateFactory(NotReadyStateResourceMapper())

    @Test
    fun paymentSubReasonBringsItsTextsAndOfferOfAnotherRegion() {
        val status = PaymentEligibilityStatus.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION_BUT_OTHER_REGION_CAN_BE_SELECTED
        // The payment status is passed twice: once wrapped in SubReasonResources and once on its
        // own.
        val model = factory.createNotReadyState(
            JourneyTrackingNotReadyReason.MISSING_USER_DATA,
            SubReasonResources(status),
            status,
        )

        assertEquals(R.drawable.illu_clouds_payment_dark, model.imageResourceId)
        assertEquals(StringResLabelUiModel(R.string.CheckInErrorActiveProfileUnavailableInRegionTitle), model.title)
        assertEquals(StringResLabelUiModel(R.string.EditPaymentMethods), model.primaryButtonTitle)
        assertTrue(model.isPrimaryActionVisible)
        // With a status that lets another region be chosen, both actions are visible.
        assertTrue(model.isSecondaryActionVisible)
    }

    @Test
    fun reasonWithoutActionHidesBothButtons() {
        // No sub-reason and no status, so the title comes from the reason alone.
        val model = factory.createNotReadyState(JourneyTrackingNotReadyReason.NO_NEARBY_STATION, null, null)

        assertEquals(StringResLabelUiModel(R.string.NotReadyNoStationTitle), model.title)
        assertFalse(model.isPrimaryActionVisible)
        assertFalse(model.isSecondaryActionVisible)
    }

    @Test
    fun jailbrokenStateShowsNoButtons() {
        // createJailbrokenState takes no reason and also shows neither button.
        val model = factory.createJailbrokenState()

        assertEquals(StringResLabelUiModel(R.string.JailbrokenHeadingTitle), model.title)
        assertFalse(model.isPrimaryActionVisible)
        assertFalse(model.isSecondaryActionVisible)
    }
}
