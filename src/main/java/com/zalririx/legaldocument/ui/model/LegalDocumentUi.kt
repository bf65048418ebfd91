/*
 * Parcelable holder for one legal document's type, version, URL and validity start, passed between
 * Android components.
 */
package com.zalririx.legaldocument.ui.model

import android.os.Parcelable

import com.zalririx.common.domain.model.LegalDocumentType

import kotlinx.parcelize.Parcelize

@Parcelize
data class LegalDocumentUi(
    val type: LegalDocumentType,
    val version: String,
    val url: String,
    val validFrom: String,
) : Parcelable
