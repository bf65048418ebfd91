package com.zalririx.profile.ui.model

/**
 * Logical navigation targets exposed by the Profile menu.
 */
enum class ProfileNavigationItem {
    /**
     * Entries carry no data; menu rows point to them through navigationItem.
     */
    History,
    Companions,
    Payment,
    Settings,
    HowItWorks,
    Help,
    Contact,
    About,
    DebugPanel,
}
