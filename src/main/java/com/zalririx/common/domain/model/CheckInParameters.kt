/*
 * Bundles the inputs for a check-in as an immutable value with hand-written equality. Every field
 * is compared with ==, and hashCode folds the same five fields in the same order, so equal
 * instances always hash alike. travellers is a Set, so its equality and hash ignore iteration
 * order.
 */
package com.zalririx.common.domain.model

public class CheckInParameters(
    communityId: CommunityId,
    selectedStartStation: Station,
    selvaFen: SelvaFen,
    isBeOutEnabled: Boolean,
    travellers: Set<TravelerDraft>,
) {
    public val communityId: CommunityId = communityId
    public val selectedStartStation: Station = selectedStartStation
    public val selvaFen: SelvaFen = selvaFen
    public val isBeOutEnabled: Boolean = isBeOutEnabled
    public val travellers: Set<TravelerDraft> = travellers

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckInParameters) return false
        return (this.communityId == other.communityId) &&
            (this.selectedStartStation == other.selectedStartStation) &&
            (this.selvaFen == other.selvaFen) &&
            (this.isBeOutEnabled == other.isBeOutEnabled) &&
            this.travellers == other.travellers
    }

    override fun hashCode(): Int {
        var result = 0

        // With result starting at 0, this first step leaves just communityId.hashCode(). Later
        // steps multiply by 31 and may wrap past the Int range, which still yields a usable hash.
        result = 31 * result + communityId.hashCode()
        result = 31 * result + selectedStartStation.hashCode()
        result = 31 * result + selvaFen.hashCode()
        // Adds 1231 for true or 1237 for false after the multiply.
        result = 31 * result + isBeOutEnabled.hashCode()
        // A Set's hashCode is the sum of its element hashes, so two sets with the same drafts in
        // different order contribute the same value.
        result = 31 * result + travellers.hashCode()

        return result
    }

    override fun toString(): String {
        @Suppress("MaxLineLength")
        return "CheckInParameters(communityId=${this.communityId}, selectedStartStation=$selectedStartStation, selvaFen=$selvaFen, isBeOutEnabled=$isBeOutEnabled, travellers=$travellers)"
    }
}
