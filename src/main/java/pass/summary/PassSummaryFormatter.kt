package pass.summary

import android.content.res.Resources
import app.pass.mapper.PassUiModelMapper
import app.pass.mapper.TariffUiMapper
import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.Tariff

/**
 * Builds a pass summary text from passes and tariffs:
 * - maps domain models to UI models
 * - builds a [PassAndTariffsUiModel]
 * - returns only the display text (empty string if null)
 */
class PassSummaryFormatter(
    private val resources: Resources,
    private val passUiModelMapper: PassUiModelMapper,
    private val tariffUiModelMapper: TariffUiMapper,
) {
    /**
     * Builds the pass summary.
     *
     * @param passes domain pass models
     * @param tariffs domain tariff models
     * @return formatted pass summary text (empty string if null)
     */
    fun buildSummary(
        passes: List<Pass>,
        tariffs: List<Tariff>,
    ): String {
        // Both lists are mapped in full. An empty list on either side yields an empty string.
        val uiPasses = passes.map(passUiModelMapper::toUiModel)
        val uiTariffs = tariffs.map(tariffUiModelMapper::toUiModel)

        // buildModel returns null when a single pass, or a single expired pass, has no matching
        // tariff; orEmpty turns that null into "".
        return PassAndTariffsUiMapper.buildModel(
            resources = resources,
            tariffs = uiTariffs,
            passes = uiPasses,
        )?.text.orEmpty()
    }
}
