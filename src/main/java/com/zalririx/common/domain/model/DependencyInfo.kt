/*
 * Sealed dependency info; the customer care variant carries its version name.
 */
package com.zalririx.common.domain.model

sealed interface DependencyInfo {
    class CustomerCare(val versionName: String) : DependencyInfo
}
