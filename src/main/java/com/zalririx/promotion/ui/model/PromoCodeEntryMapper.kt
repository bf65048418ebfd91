/*
 * Converts promo code entries between the domain model and the parcelable UI model in both
 * directions, field by field. The two internal functions handle the top-level entry and pass
 * nullable confirms, button types and each post step to private helpers. The only change of
 * representation is the post-step URL, which is a URL in the UI model and a String in the domain
 * model. Confirm URLs pass through unchanged.
 */
package com.zalririx.promotion.ui.model

import com.zalririx.common.domain.model.Confirm
import com.zalririx.common.domain.model.ConfirmButtonType
import com.zalririx.common.domain.model.PromoCodeEntry
import java.net.URL

private fun ConfirmUiModel.toConfirm(): Confirm =
    Confirm(
        token = this.token,
        type = this.type,
        url = this.url,
        confirmButton = this.confirmButton?.toConfirmButtonType(),
        requiresAcceptingConditions = this.requiresAcceptingConditions
    )

/**
 * The when has no else branch and must be exhaustive, so adding a constant to the UI enum stops
 * compilation until the constant is mapped here.
 */
private fun ConfirmButtonTypeUiModel.toConfirmButtonType(): ConfirmButtonType =
    when (this) {
        ConfirmButtonTypeUiModel.OK -> ConfirmButtonType.OK
        ConfirmButtonTypeUiModel.ACCEPT -> ConfirmButtonType.ACCEPT
        ConfirmButtonTypeUiModel.CONFIRM -> ConfirmButtonType.CONFIRM
        ConfirmButtonTypeUiModel.INSTALL -> ConfirmButtonType.INSTALL
        ConfirmButtonTypeUiModel.JOIN -> ConfirmButtonType.JOIN
        ConfirmButtonTypeUiModel.CONTINUE -> ConfirmButtonType.CONTINUE
        ConfirmButtonTypeUiModel.PARTICIPATE -> ConfirmButtonType.PARTICIPATE
        ConfirmButtonTypeUiModel.ACTIVATE -> ConfirmButtonType.ACTIVATE
        ConfirmButtonTypeUiModel.UNKNOWN -> ConfirmButtonType.UNKNOWN
    }

/**
 * The whole URL is kept, including scheme, host and query. For example, a URL with path /a/b
 * and query ?x=1 keeps both.
 */
private fun PostStepUiModel.toPostStep(): PromoCodeEntry.PostStep =
    PromoCodeEntry.PostStep(
        type = this.type,
        url = this.url?.toString()
    )

/**
 * A null confirm stays null, post steps keep their list order, and an empty list maps to an empty
 * list.
 */
internal fun PromoCodeEntryUiModel.toPromoCodeEntry(): PromoCodeEntry =
    PromoCodeEntry(
        promoCode = this.promoCode,
        confirm = this.confirm?.toConfirm(),
        postSteps = this.postSteps.map { it.toPostStep() }
    )

/**
 * This mirrors toConfirmButtonType, so a new domain constant must be mapped here too or this when
 * no longer compiles.
 */
private fun ConfirmButtonType.toConfirmButtonTypeUiModel(): ConfirmButtonTypeUiModel =
    when (this) {
        ConfirmButtonType.OK -> ConfirmButtonTypeUiModel.OK
        ConfirmButtonType.ACCEPT -> ConfirmButtonTypeUiModel.ACCEPT
        ConfirmButtonType.CONFIRM -> ConfirmButtonTypeUiModel.CONFIRM
        ConfirmButtonType.INSTALL -> ConfirmButtonTypeUiModel.INSTALL
        ConfirmButtonType.JOIN -> ConfirmButtonTypeUiModel.JOIN
        ConfirmButtonType.CONTINUE -> ConfirmButtonTypeUiModel.CONTINUE
        ConfirmButtonType.PARTICIPATE -> ConfirmButtonTypeUiModel.PARTICIPATE
        ConfirmButtonType.ACTIVATE -> ConfirmButtonTypeUiModel.ACTIVATE
        ConfirmButtonType.UNKNOWN -> ConfirmButtonTypeUiModel.UNKNOWN
    }

/**
 * The confirm URL is already a URL on both sides, so it is passed as is without parsing.
 */
private fun Confirm.toConfirmUiModel(): ConfirmUiModel =
    ConfirmUiModel(
        token = this.token,
        type = this.type,
        url = this.url,
        confirmButton = this.confirmButton?.toConfirmButtonTypeUiModel(),
        requiresAcceptingConditions = this.requiresAcceptingConditions
    )

private fun PromoCodeEntry.PostStep.toPostStepUiModel(): PostStepUiModel =
    PostStepUiModel(
        type = this.type,
        url = this.url?.let { URL(it) }
    )

/**
 * Only post-step URLs are parsed on the way to the UI model, so a malformed post-step URL string
 * makes this function throw.
 */
internal fun PromoCodeEntry.toPromoCodeEntryUiModel(): PromoCodeEntryUiModel =
    PromoCodeEntryUiModel(
        promoCode = this.promoCode,
        confirm = this.confirm?.toConfirmUiModel(),
        postSteps = this.postSteps.map { it.toPostStepUiModel() }
    )
