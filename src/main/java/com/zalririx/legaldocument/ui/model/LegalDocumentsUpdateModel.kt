/*
 * Holds GTC and PP update flags and an optional clickable span, with equals, hashCode and toString
 * written by hand over those three fields.
 */
package com.zalririx.legaldocument.ui.model

import android.text.style.ClickableSpan

class LegalDocumentsUpdateModel {
  private var requiresGTCUpdate: Boolean = false
  private var requiresPPUpdate: Boolean = false
  private var clickableSpan: ClickableSpan? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LegalDocumentsUpdateModel) return false

    if (requiresGTCUpdate != other.requiresGTCUpdate) return false
    if (requiresPPUpdate != other.requiresPPUpdate) return false
    if (clickableSpan != other.clickableSpan) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the fields with multiplier 31: for example, true, false and null give
    // (1231*31+1237)*31+0 = 1221338.
    var result = requiresGTCUpdate.hashCode()
    result = 31 * result + requiresPPUpdate.hashCode()
    // Kotlin's hashCode() on a nullable value yields 0 for null, so no null check is needed.
    result = 31 * result + clickableSpan.hashCode()
    return result
  }

  override fun toString(): String {
    return "LegalDocumentsUpdateModel(" +
        "requiresGTCUpdate=$requiresGTCUpdate, " +
        "requiresPPUpdate=$requiresPPUpdate, " +
        "clickableSpan=$clickableSpan" +
        ")"
  }
}
