/*
 * Lists the clicks a legal document update screen can report, plus NO_ACTION.
 */
package com.zalririx.legaldocument.ui.model

enum class LegalDocumentUpdateActionsUiModel {
    NO_ACTION,
    GTC_CLICKED,
    PP_CLICKED,
    CONTINUE_CLICKED,
}
