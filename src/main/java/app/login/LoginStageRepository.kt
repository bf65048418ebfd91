package app.login

import com.zalririx.androidkit.login.ui.model.LoginStage

interface LoginStageRepository {

    /**
     * Unlike saveStage and fetchStage, this read does not suspend.
     */
    fun getStage(): LoginStage

    suspend fun saveStage(stage: LoginStage)

    suspend fun fetchStage(): LoginStage

}
