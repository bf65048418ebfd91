/*
 * Holds the icon, name, optional subtitle and subtitle color shown for one payment method row, and
 * gives it value semantics: instances with equal fields compare equal, hash alike and print the
 * same.
 */
package com.zalririx.androidkit.payment.method.model

import com.zalririx.common.model.ColorUiModel
import com.zalririx.common.ui.model.DrawableUiModel
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel

class PaymentMethodItemUiModel(
    val icon: DrawableUiModel?,
    val name: LabelUiModel,
    val subtitle: LabelUiModel?,
    val subtitleColor: ColorUiModel,
) : UiModel {
    /**
     * Compares all four fields in turn; a null icon or subtitle equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethodItemUiModel) return false

        if (icon != other.icon) return false
        if (name != other.name) return false
        if (subtitle != other.subtitle) return false
        if (subtitleColor != other.subtitleColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field into a 31-based sum, using 0 for a null icon or subtitle, so instances
        // that are equal by equals always get the same hash.
        var result = icon?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + subtitleColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentMethodItemUiModel(icon=$icon, name=$name, subtitle=$subtitle, subtitleColor=$subtitleColor)"
    }
}
