/*
 * Announcement data whose images, title, description and link may all be null.
 */
package com.zalririx.sdk.api.domains

 data class Announcement(val image: List<ImageMeta>?,
                          val title: String?,
                          val description: String?,
                          val link: Link?) {
}
