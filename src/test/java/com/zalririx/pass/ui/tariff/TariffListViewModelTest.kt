/*
 * Unit tests of TariffListViewModel built on in-memory fakes. Tariffs serves a fixed list as the
 * PassCache, NoPasses answers every repository call with success, and viewModel() wires both with
 * the real mappers and divider. Each test calls loadTariffs(null), idles the main looper so the
 * posted results land, and then reads state or events2.
 */
package com.zalririx.pass.ui.tariff

import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.test.core.app.ApplicationProvider
import app.companions.usecase.NotifyCompanionPassesUpdated
import app.companions.usecase.PassUpdater
import app.pass.mapper.CalsaRaTravelCardUiMapper
import app.pass.mapper.PassHolderMapper
import app.pass.mapper.PassUiModelMapper
import app.pass.mapper.TariffUiMapper
import app.repository.PassCache
import app.repository.PassRepository
import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.PassHolder
import com.zalririx.common.domain.model.PassId
import com.zalririx.common.domain.model.PassMeta
import com.zalririx.common.domain.model.Tariff
import com.zalririx.common.domain.model.TariffId
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.tariff.model.TariffMetaLabelItemModel
import com.zalririx.pass.ui.tariff.model.TariffTravelcard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The travelcard selection list: its sections, and where it routes when there is nothing to list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TariffListViewModelTest {

    /**
     * loadPasses returns the whole list; findPass keeps the tariffs whose id value equals the
     * given string.
     */
    private class Tariffs(private val tariffs: List<Tariff>) : PassCache {
        override suspend fun loadPasses() = Result.success(tariffs)
        override suspend fun findPass(communityId: String) = Result.success(tariffs.filter { it.id.value == communityId })
        override fun clear() {}
    }

    /**
     * Every call succeeds with no backend: storePass echoes the pass, fetchPass wraps the id, and
     * setPassActive returns an empty list.
     */
    private object NoPasses : PassRepository {
        override suspend fun storePass(pass: Pass, passHolder: PassHolder) = Result.success(pass)
        override suspend fun fetchPass(passId: String, passHolder: PassHolder) = Result.success(PassId(passId))
        override suspend fun setPassActive(refreshToken: Boolean, passHolder: PassHolder) = Result.success(emptyList<Pass>())
        override fun clear() {}
    }

    private fun viewModel(tariffs: List<Tariff>) = TariffListViewModel(
        Tariffs(tariffs),
        PassUpdater(NoPasses, NotifyCompanionPassesUpdated()),
        DividerItemDecoration(ApplicationProvider.getApplicationContext(), DividerItemDecoration.VERTICAL),
        TariffUiMapper(),
        PassHolderMapper(),
        PassUiModelMapper(CalsaRaTravelCardUiMapper()),
    )

    @Test
    fun travelcardsComeFirstUnderTheirHeaderAndTariffsWithoutPassesAreDropped() {
        // Three inputs: one tariff with a Tariff meta, one with no metas, and one with the
        // HalfFare meta.
        val viewModel = viewModel(
            listOf(
                Tariff(TariffId("zone"), "Zone pass", listOf(PassMeta.Tariff)),
                Tariff(TariffId("none"), "Nothing to add", emptyList()),
                Tariff(TariffId("half"), "Half fare", listOf(PassMeta.HalfFare)),
            ),
        )

        viewModel.loadTariffs(null)
        // Idling runs the work posted to the main thread, so state is read only after the list has
        // been delivered.
        shadowOf(Looper.getMainLooper()).idle()

        val items = viewModel.state.value!!
        // Four rows: a header, the half-fare travelcard, a header, and the zone tariff. The tariff
        // with an empty meta list yields no row.
        assertEquals(4, items.size)
        assertTrue(items[0].data is StringResLabelUiModel)
        // The travelcard section comes before the tariffs even though the half-fare tariff is last
        // in the input.
        assertEquals(PassMetaUiModel.HalfFare, (items[1].data as TariffTravelcard).passMeta)
        assertTrue(items[2].data is StringResLabelUiModel)
        assertEquals("Zone pass", (items[3].data as TariffMetaLabelItemModel.TariffItem).resolveLabel(null))
        // The pair's first value is the row index of the half-fare travelcard, 1 here, just after
        // its header.
        assertEquals(1, viewModel.findHalfFareTravelcard()?.first)
    }

    @Test
    fun withoutTariffsTheListIsNotBuiltAndTheScreenGoesToTravelcardSelection() {
        val viewModel = viewModel(emptyList())

        viewModel.loadTariffs(null)
        shadowOf(Looper.getMainLooper()).idle()

        // With nothing to list, state is never set, so it stays null.
        assertNull(viewModel.state.value)
        // assertSame compares identity, matching the single navigation instance the view model
        // emits.
        assertSame(TariffDirections.ToTravelcardSelection, viewModel.events2.value)
    }
}
