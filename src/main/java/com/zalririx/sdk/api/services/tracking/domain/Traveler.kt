/*
 * Defines the traveler shapes: every traveler carries an id, an additional-check flag and a list
 * of passes, and five nested subtypes extend that base. User and Human declare the same person
 * fields, Dog adds a pet name, OneTime adds an external type string, and Bike adds nothing, so a
 * Bike is told apart only by its type.
 */
package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel

public interface Traveler {
    public val id: String
    public val requiresAdditionalCheck: Boolean
    public val passes: List<PassInfo>

    public interface User: Traveler {
        public val classLevel: ClassLevel
        public val fareType: FareType
        public val firstName: String
        public val lastName: String
        public val fareTypeDisplayName: String
        // Date of birth is a plain String, so the type enforces no format.
        public val dateOfBirth: String
    }

    public interface Human: Traveler {
        public val classLevel: ClassLevel
        public val fareType: FareType
        public val firstName: String
        public val lastName: String
        public val fareTypeDisplayName: String
        public val dateOfBirth: String
    }

    public interface Dog: Traveler {
        public val petName: String
    }

    public interface OneTime: Traveler {
        public val externalType: String
    }

    public interface Bike : Traveler
}
