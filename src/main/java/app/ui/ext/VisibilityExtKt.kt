package app.ui.ext

import com.zalririx.common.ui.model.Visibility
import com.zalririx.common.ui.model.Visibility.Companion.asVisibility as conditionVisibility

/**
 * Maps a condition to a view visibility in the forms the screens use: true is VISIBLE, false is
 * GONE, as Visibility.asVisibility does.
 */
object VisibilityMapper {
    fun toVisibility(visible: Boolean): Visibility = visible.conditionVisibility()

    fun fromBoolean(visible: Boolean): Visibility = visible.conditionVisibility()

    fun map(visible: Boolean): Visibility = visible.conditionVisibility()

    operator fun invoke(visible: Boolean): Visibility = visible.conditionVisibility()
}

fun Boolean.toVisibility(): Visibility = conditionVisibility()

@JvmName("toVisibilityOf")
fun toVisibility(visible: Boolean): Visibility = visible.conditionVisibility()

fun Boolean.asVisibility(): Visibility = conditionVisibility()

fun Boolean.map(): Visibility = conditionVisibility()

fun Boolean.visibleWhenConditionTrue(): Visibility = conditionVisibility()

val Boolean.visibility: Visibility
    get() = conditionVisibility()
