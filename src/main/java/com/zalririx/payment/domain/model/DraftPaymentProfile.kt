/*
 * Parcelable pair of a name and a tag set, so it can be passed through Android Bundles and
 * Intents.
 */
package com.zalririx.payment.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DraftPaymentProfile(
  val name: String,
  val tags: Set<String>,
) : Parcelable
