/*
 * Groups a partner's key, links and Android resource ids for logo and description.
 */
package com.zalririx.about.data.model

class Partner(
    val zendeskKey: String,
    val ticketSeller: String,
    val ticketSellerUrl: String,
    val mapUrl: String,
    val url: String,
    val logoImageResId: Int,
    val descriptionResId: Int)
