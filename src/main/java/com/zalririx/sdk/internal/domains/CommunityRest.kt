package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Announcement
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.domains.ImageFormat
import com.zalririx.sdk.api.domains.ImageMeta
import com.zalririx.sdk.api.domains.Link
import com.zalririx.sdk.api.domains.user.payment.PaymentProvider
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A transport community as the server sends it. Images, announcement and payment provider may be
 * absent.
 */
@Serializable
@SerialName("community")
internal data class CommunityRest(
    @SerialName("id")
    val id: @Contextual CommunityId,
    @SerialName("name")
    val name: String,
    @SerialName("displayName")
    val displayName: String,
    @SerialName("mainImage")
    val mainImage: List<ImageMetaRest>? = null,
    @SerialName("announcement")
    val announcement: AnnouncementRest? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("paymentProvider")
    val paymentProvider: PaymentProvider? = null,
    @SerialName("communityConfig")
    val communityConfig: CommunityConfigRest? = null,
) : Community {
    /**
     * The id was decoded by the contextual serializer registered for CommunityId, not by a
     * generated one.
     */
    override fun id(): CommunityId = id

    override fun name(): String = name

    override fun displayName(): String = displayName

    /**
     * A null image list stays null, and an empty list stays empty rather than becoming null.
     */
    override fun mainImage(): List<ImageMeta>? = mainImage?.map { it.toDomain() }

    /**
     * Each part of the announcement keeps its own nullability: a missing image list or link gives
     * null in the result, not an empty value.
     */
    override fun announcement(): Announcement? = announcement?.let {
        Announcement(
            image = it.image?.map { image -> image.toDomain() },
            title = it.title,
            description = it.description,
            link = it.link?.let { link -> Link(link.label, link.url) },
        )
    }

    override fun description(): String? = description

    override fun paymentProvider(): PaymentProvider? = paymentProvider

    /**
     * Returned without conversion, because CommunityConfigRest is itself accepted as the public
     * CommunityConfig.
     */
    override fun communityConfig(): CommunityConfig? = communityConfig

    private fun ImageMetaRest.toDomain(): ImageMeta = ImageMeta(
        imageFormat = when (imageFormat) {
            // The when has no else branch, so a new ImageFormatRest constant fails compilation
            // until it gets a mapping here.
            ImageFormatRest.VECTOR -> ImageFormat.VECTOR
            ImageFormatRest.RASTER -> ImageFormat.RASTER
            ImageFormatRest.RASTER2X -> ImageFormat.RASTER2X
            ImageFormatRest.RASTER3X -> ImageFormat.RASTER3X
        },
        url = url,
    )
}
