/*
 * Describes a complete journey as nested read-only contracts. The check-in and checkout bracket
 * the journey, and legs and zones describe the route. Pricing, payment profile, companions, ticket
 * options, passes and feedback attach to it. Pass is its own nested hierarchy, separate from the
 * sealed domains.pass.Pass, and each of its subtypes adds fields to the shared classLevel.
 */
package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.journey.UserFeedback
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.SelvaFen
import com.zalririx.sdk.api.services.tracking.domain.Traveler

interface JourneyV3 {
  val id: String
  val supportPartnerId: String
  val userId: String
  val checkin: JourneyCheckin
  val checkout: JourneyCheckout
  /**
   * Typed as the base JourneyLeg, so a non-public-transport leg appears here as the
   * JourneyNonPTLeg subtype.
   */
  val legs: List<JourneyLeg>
  val priceInfo: JourneyPricing
  val zones: List<Zone>
  val paymentProfile: JourneyPaymentProfile
  val companions: List<Traveler>
  val ticketOptions: SelvaFen
  val userFeedback: UserFeedback
  val passes: List<Pass>
  val trackerId: String
  val clientOptions: List<String>
  val community: JourneyV3Community

  interface Zone {
    val id: String
    val name: String
  }

  interface Pass {
    val classLevel: ClassLevel

    /**
     * ckmNumber is a plain String here, not the CkmNumber type used by domains.pass.CalsaRa.
     */
    interface CalsaRa : Pass {
      val ckmNumber: String
    }

    interface HalfFare : Pass
    interface Tariff : Pass {
      val tariffId: String
      val tariffName: String
    }

    /**
     * Its zones reuse the nested Zone type, which has the same id and name shape as the journey's
     * own zones.
     */
    interface VvvCard : Pass {
      val zones: List<Zone>
      val userImageId: String
      val isMaximo: Boolean
    }
    interface Generic : Pass {
      val metaId: String
      val displayName: String
    }
    /**
     * Has the same tariffId and tariffName as Tariff but does not extend it, so a type check for
     * Tariff never matches a Zones pass.
     */
    interface Zones : Pass {
      val tariffId: String
      val tariffName: String
      val zones: List<Zone>
    }
  }
}
