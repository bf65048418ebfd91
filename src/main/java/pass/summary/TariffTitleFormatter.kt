/*
 * Each method compares a tariff id with the VVV card's tariff constant and picks the domino
 * resource on a match and the non-domino one otherwise. getStringRes and getPluralsRes return that
 * id, while format and getString also resolve it through Resources. getString does this for a
 * nullable TariffId.
 */
package pass.summary

import android.content.res.Resources
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.zalririx.common.domain.model.TariffId
import com.zalririx.pass.ui.model.VvvCardPass

/**
 * Picks the text of a tariff: the tariff of the VVV card counts its zones in dominos, every other
 * tariff in zones.
 */
object TariffTitleFormatter {

    /**
     * A null id, which getString passes for a missing TariffId, never matches, so the non-domino
     * resource is chosen.
     */
    private fun isDominoTariff(tariffId: String?): Boolean = tariffId == VvvCardPass.T_AT_VVV

    @StringRes
    fun getStringRes(tariffId: String, @StringRes nonDominoString: Int, @StringRes dominoString: Int): Int =
        if (isDominoTariff(tariffId)) dominoString else nonDominoString

    @PluralsRes
    fun getPluralsRes(tariffId: String, @PluralsRes nonDominoString: Int, @PluralsRes dominoString: Int): Int =
        if (isDominoTariff(tariffId)) dominoString else nonDominoString

    fun getString(
        resources: Resources,
        tariffId: TariffId?,
        @StringRes nonDominoString: Int,
        @StringRes dominoString: Int,
    ): String = resources.getString(if (isDominoTariff(tariffId?.value)) dominoString else nonDominoString)

    fun format(
        resources: Resources,
        tariffId: String,
        @StringRes nonDominoString: Int,
        @StringRes dominoString: Int,
    ): String = resources.getString(getStringRes(tariffId, nonDominoString, dominoString))
}
