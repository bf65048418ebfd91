/*
 * Retrofit interface that reads and replaces the current user's notification settings; both calls
 * suspend and use the same NotificationSettingsRest shape.
 */
package com.zalririx.common.data.settings

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface NotificationSettingsApiClient {
    @GET("v1/users/me/notificationSettings")
    suspend fun getNotificationSettings(): NotificationSettingsRest

    /**
     * Sends the whole settings object as the request body and returns the response body parsed
     * into the same type.
     */
    @PUT("v1/users/me/notificationSettings")
    suspend fun updateNotificationSettings(@Body newSettings: NotificationSettingsRest): NotificationSettingsRest
}
