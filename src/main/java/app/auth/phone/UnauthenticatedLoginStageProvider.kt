package app.auth.phone

import com.zalririx.androidkit.login.ui.model.LoginStage

/**
 * The login stage that a user who is not (or no longer) authenticated goes on with: the phone number
 * authentication, where the login starts.
 */
class UnauthenticatedLoginStageProvider {
    suspend fun stage(): LoginStage = LoginStage.PHONE_NUMBER_AUTHENTICATION
}
