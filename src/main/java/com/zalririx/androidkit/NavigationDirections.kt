/*
 * Defines the navigation-graph destinations and the argument bundles each one carries. Callers use
 * only the companion factory functions. The private data classes pair a graph action id with a
 * getStateBundle that writes their fields under fixed string keys, and the receiving screen must
 * read them back under the same names. Destinations without arguments use ActionDestination with
 * just the id. For object arguments, the bundle writer checks at run time whether the declared
 * type is Parcelable or Serializable and throws UnsupportedOperationException when it is neither.
 */
package com.zalririx.androidkit

import app.navigation.state.ActionDestination
import app.navigation.state.BundledDestination
import android.os.Bundle
import android.os.Parcelable
import com.zalririx.androidkit.history.HistorySection
import com.zalririx.companions.domain.model.CompanionsActivityEntryPoint
import com.zalririx.legaldocument.ui.model.LegalDocumentUi
import java.io.Serializable

abstract class NavigationDirections {

    /**
     * Both fields are always written. A null notificationAction is stored as a null string under
     * its key rather than left out.
     */
    private data class ToTravel(
        private val notificationAction: String?,
        private val fromCheckoutWarning: Boolean
    ) : BundledDestination {
        override fun getDestinationId(): Int = R.id.toTravel

        override fun getStateBundle(): Bundle {
                val result = Bundle()
                result.putString("notificationAction", this.notificationAction)
                result.putBoolean("fromCheckoutWarning", this.fromCheckoutWarning)
                return result
            }
    }

    private data class ToJourneyHistory(
        private val journeyId: String
    ) : BundledDestination {
        override fun getDestinationId(): Int = R.id.toJourneyHistory

        override fun getStateBundle(): Bundle {
                val result = Bundle()
                result.putString("journeyId", this.journeyId)
                return result
            }
    }

    /**
     * Data class equality compares this array field by reference, so two instances built from
     * equal but separate arrays are not equal.
     */
    private data class ToLegalDocumentsUpdate(private val pendingDocuments: Array<LegalDocumentUi>) : BundledDestination {
        override fun getDestinationId(): Int = R.id.toLegalDocumentsUpdate

        override fun getStateBundle(): Bundle {
                val result = Bundle()
                // putParcelableArray needs LegalDocumentUi to be a Parcelable subtype at compile
                // time, unlike the run-time type checks the other destinations use.
                result.putParcelableArray("pendingDocuments", this.pendingDocuments)
                return result
            }
    }

    private data class ToJourney(
        private val fromCheckoutWarning: Boolean
    ) : BundledDestination {
        override fun getDestinationId(): Int = R.id.toJourney

        override fun getStateBundle(): Bundle {
                val result = Bundle()
                result.putBoolean("fromCheckoutWarning", this.fromCheckoutWarning)
                return result
            }
    }

    /**
     * destination is an index, as ToNavigationDestinationId shows by passing
     * SettingsActivity.SettingsTab.ACCOUNT_TAB.index.
     */
    private data class ToSettings(private val destination: Int) : BundledDestination {
        override fun getDestinationId(): Int = R.id.toSettings

        override fun getStateBundle(): Bundle {
                val result = Bundle()
                result.putInt("destination", this.destination)
                return result
            }
    }

    private data class ToHistory(
        private val initialSection: HistorySection
    ) : BundledDestination {
        override fun getDestinationId(): Int = R.id.toHistory

        override fun getStateBundle(): Bundle {
                val result = Bundle()
                // The check tests the declared class HistorySection, not the runtime object, so
                // the branch is the same for every value; the cast then applies to whichever
                // subtype was passed. Parcelable is tried first when a type implements both. For
                // example, if HistorySection is Parcelable, HistorySection.Journey is written with
                // putParcelable under initialSection.
                if (Parcelable::class.java.isAssignableFrom(HistorySection::class.java)) {
                    result.putParcelable("initialSection", this.initialSection as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(HistorySection::class.java)) {
                    result.putSerializable("initialSection", this.initialSection as Serializable)
                } else {
                    // This throws when the bundle is requested, not when the destination is
                    // created through historyDestination.
                    throw UnsupportedOperationException(
                        HistorySection::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    private data class ToCompanionSelection(
        private val companionEntryPoint: CompanionsActivityEntryPoint,
    ) : BundledDestination {
        override fun getDestinationId(): Int = R.id.toCompanionSelection

        override fun getStateBundle(): Bundle {
                val result = Bundle()
                // Same declared-type check as ToHistory: Parcelable first, then Serializable, and
                // an exception at bundle time if the type is neither.
                if (Parcelable::class.java.isAssignableFrom(CompanionsActivityEntryPoint::class.java)) {
                    result.putParcelable("companionEntryPoint", this.companionEntryPoint as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CompanionsActivityEntryPoint::class.java)) {
                    result.putSerializable("companionEntryPoint", this.companionEntryPoint as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CompanionsActivityEntryPoint::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * url and title may each be null and are then stored as null strings.
     */
    private data class ToWebView(private val url: String?, private val title: String?) : BundledDestination {
        override fun getDestinationId(): Int = R.id.toWebView

        override fun getStateBundle(): Bundle {
                val result = Bundle()
                result.putString("url", this.url)
                result.putString("title", this.title)
                return result
            }
    }

    /**
     * These factories are the only way to create the private destination types, and each call
     * returns a new instance.
     */
    companion object {
        //region Tickets

        fun ticketDestination(): BundledDestination = ActionDestination(R.id.toTicket)

        fun travelDestination(notificationAction: String?, fromCheckoutWarning: Boolean): BundledDestination {
            return ToTravel(notificationAction, fromCheckoutWarning)
        }

        fun journeyHistoryDestination(journeyId: String): BundledDestination {
            return ToJourneyHistory(journeyId)
        }

        /**
         * The array is passed on without copying, so changes to its elements before getStateBundle
         * runs show up in the bundle.
         */
        fun legalDocumentsUpdateDestination(pendingDocuments: Array<LegalDocumentUi>): BundledDestination =
            ToLegalDocumentsUpdate(pendingDocuments)

        //endregion

        //region Checkout

        fun journeyDestination(fromCheckoutWarning: Boolean): BundledDestination = ToJourney(fromCheckoutWarning)

        //endregion

        //region Settings

        fun settingsDestination(destination: Int): BundledDestination {
            return ToSettings(destination)
        }

        fun mitaVioSettingsDestination(): BundledDestination = ActionDestination(R.id.toMitaVioSettings)

        //endregion

        //region History

        fun historyDestination(initialSection: HistorySection): BundledDestination {
            return ToHistory(initialSection)
        }

        //endregion

        //region Companions

        fun companionSelectionDestination(companionEntryPoint: CompanionsActivityEntryPoint): BundledDestination {
            return ToCompanionSelection(companionEntryPoint)
        }

        //endregion

        //region Payment

        // will go to payment page
        fun paymentDestination(): BundledDestination = ActionDestination(R.id.toPayment)

        fun physicalActivityPermissionDestination(): BundledDestination =
            ActionDestination(R.id.toPhysicalActivityPermission)

        //endregion

        //region Other

        // will go to promotions page
        fun promotionsDestination(): BundledDestination = ActionDestination(R.id.toPromotions)

        // will go to about app page
        fun aboutDestination(): BundledDestination = ActionDestination(R.id.toAbout)

        // will go to app feed page
        fun appFeedDestination(): BundledDestination = ActionDestination(R.id.toAppFeed)

        // will go to how it works page
        fun howItWorksDestination(): BundledDestination = ActionDestination(R.id.toHowItWork)

        // will go to invite friends page
        fun inviteFriendsDestination(): BundledDestination = ActionDestination(R.id.toInviteFriends)

        //endregion

        // will go to webView page
        fun webViewDestination(url: String?, title: String?): BundledDestination = ToWebView(url, title)
    }
}
