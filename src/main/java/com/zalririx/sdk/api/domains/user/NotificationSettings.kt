package com.zalririx.sdk.api.domains.user

/**
 * The user's choice of notifications, as the server keeps it.
 */
interface NotificationSettings
