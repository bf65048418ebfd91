/*
 * Holds the nullable support request inputs collected on the contact screen, plus the form-type
 * flag and the request subject.
 */
package com.zalririx.contact.domain.model

internal data class DraftSupportRequestForm(
    val email: String?,
    val description: String?,
    val selectedQuestion: Pair<String, String>?,
    val dispatchKey: String?,
    val account: String?,
    val phone: String?,
    val originalCommunity: String?,
    val isContactForm: Boolean,
    val subject: CharSequence,
    val journeyId: String?
)
