/*
 * Retrofit calls to read and replace the current user's notification settings through one path.
 */
package app.notification.settings

import com.zalririx.common.data.settings.NotificationSettingsRest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface NotificationSettingsApi {

    @GET("v1/users/me/notificationSettings")
    suspend fun getNotificationSettings(): NotificationSettingsRest

    /**
     * The PUT sends the whole settings object and returns the server's copy.
     */
    @PUT("v1/users/me/notificationSettings")
    suspend fun updateNotificationSettings(@Body newSettings: NotificationSettingsRest): NotificationSettingsRest
}
