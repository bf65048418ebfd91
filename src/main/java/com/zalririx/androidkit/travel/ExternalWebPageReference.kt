/*
 * Forwards each Uri it is invoked with to the fragment's showExternalWebPage, one call per value.
 */
package com.zalririx.androidkit.travel

import android.net.Uri

internal class ExternalWebPageReference(
    private val fragment: TravelFragment,
) : Function1<Uri, Unit> {
    private fun accept(p0: Uri) {
        fragment.showExternalWebPage(p0)
    }

    override fun invoke(p0: Uri) {
        accept(p0)
    }
}
