package app.legaldocument3

import app.data.info.LegalDocumentTypeMapper
import com.zalririx.common.data.info.model.LegalDocumentResponse
import com.zalririx.common.domain.model.ISO8601Date
import com.zalririx.common.domain.model.LegalDocument
import com.zalririx.legaldocument.data.model.LegalDocumentRequest

class LegalDocumentMapper(private val typeMapper: LegalDocumentTypeMapper) {

    internal fun toRequest(domainModel: LegalDocument): LegalDocumentRequest {
        // Only type is translated, via its API name; version passes through unchanged.
        return LegalDocumentRequest(typeMapper.toApiName(domainModel.type), domainModel.version)
    }

    fun toDomain(dto: LegalDocumentResponse): LegalDocument {
        // validFrom arrives as a raw string and is wrapped in ISO8601Date; contentUrl is taken
        // from the response's url field.
        return LegalDocument(
            type = typeMapper.fromApiName(dto.type),
            version = dto.version,
            url = dto.url,
            validFrom = ISO8601Date(dto.validFrom)
        )
    }
}
