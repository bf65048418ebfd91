/*
 * Lists the pages the code can refer to; no behaviour is attached.
 */
package ch.sbb.spc

enum class Page {
    ACCOUNT_MANAGEMENT,
    LOGIN_DATA_MANAGEMENT,
    LINK_CARD_MANAGEMENT,
    INFO_CALSARA,
    INFO_ABOS,
    INFO_ABO_DETAILS,
    CONTACT_FORM
}
