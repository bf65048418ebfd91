/*
 * Converts an InfoDto from the API into the domain Info, mapping each legal document response into
 * a LegalDocument whose type string is resolved through LegalDocumentTypeMapper.
 */
package app.data.info

import com.zalririx.common.data.info.model.InfoDto
import com.zalririx.common.domain.model.ISO8601Date
import com.zalririx.common.domain.model.Info
import com.zalririx.common.domain.model.LegalDocument
import com.zalririx.common.domain.model.Timestamp

class InfoMapper(
    private val typeMapper: LegalDocumentTypeMapper,
    ) {

    /**
     * requireNoNulls throws IllegalArgumentException on any null entry, and fromApiName throws on
     * an unknown type name, so one bad document fails the whole mapping.
     */
    fun mapInfo(dto: InfoDto) = Info(
        appDownloadUrl = dto.downloadPageUrl,
        legalDocuments = dto.legalDocuments.requireNoNulls().map { legalDocumentResponse ->  LegalDocument(
            type = typeMapper.fromApiName(legalDocumentResponse.type),
            version = legalDocumentResponse.version,
            url = legalDocumentResponse.url,
            validFrom = ISO8601Date(legalDocumentResponse.validFrom)
        ) },
        serverTimestamp = Timestamp(dto.time)
    )

}
