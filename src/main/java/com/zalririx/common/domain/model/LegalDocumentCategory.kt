/*
 * Offers three legal document categories: active, acknowledged, or pending.
 */
package com.zalririx.common.domain.model

enum class LegalDocumentCategory {
    ACTIVE,
    ACKNOWLEDGED,
    PENDING
}
