/*
 * Offers three legal document types, named GTC, PP and WRW.
 */
package com.zalririx.common.domain.model

enum class LegalDocumentType {
    GTC,
    PP,
    WRW
}
