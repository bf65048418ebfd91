/*
 * Class with no properties; since it is not a data class, instances compare by identity.
 */
package com.zalririx.common.model

class SpacingData
