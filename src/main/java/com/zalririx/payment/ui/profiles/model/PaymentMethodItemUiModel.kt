/*
 * Display row for one payment method in a list. Its equality is written by hand over every field,
 * including the private id, so two rows with identical icon, name, subtitle and colour but
 * different ids are not equal.
 */
package com.zalririx.payment.ui.profiles.model

import com.zalririx.common.domain.model.PaymentMethodId
import com.zalririx.common.model.ColorUiModel
import com.zalririx.common.ui.model.DrawableUiModel
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel

class PaymentMethodItemUiModel(
    private val id: PaymentMethodId,
    val icon: DrawableUiModel?,
    val name: LabelUiModel,
    val subtitle: LabelUiModel?,
    val subtitleColor: ColorUiModel,
) : UiModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethodItemUiModel) return false

        if (id != other.id) return false
        if (icon != other.icon) return false
        if (name != other.name) return false
        if (subtitle != other.subtitle) return false
        if (subtitleColor != other.subtitleColor) return false

        return true
    }

    /**
     * Combines the field hashes in the same order equals compares them, using multiplier 31 and 0
     * for a null icon or subtitle. Objects that are equal therefore always get the same hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + subtitleColor.hashCode()
        return result
    }

    /**
     * Includes the private id, so log output can tell apart rows that look the same.
     */
    override fun toString(): String {
        return "PaymentMethodItemUiModel(id=$id, icon=$icon, name=$name, subtitle=$subtitle, subtitleColor=$subtitleColor)"
    }
}
