package accessibility2

import java.net.URL

/**
 * Gives the URL of the accessibility statement, or null when there is none.
 */
interface PartnerMapper {
    suspend fun map(): URL?
}
