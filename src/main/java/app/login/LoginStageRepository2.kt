/*
 * Stores the login stage as an integer under one preferences key, and does all reads and writes on
 * the secondSource dispatcher. The blocking getStage delegates to fetchStage, so both read paths
 * use the same key and default.
 */
package app.login

import app.datastore.PreferencesRepository
import app.dispatch.SourceProvider
import com.zalririx.androidkit.login.ui.model.LoginStage
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

internal class LoginStageRepository2(
    private val preferencesRepository: PreferencesRepository,
    private val dispatchers: SourceProvider
) : LoginStageRepository {
    /**
     * Blocks the calling thread until fetchStage finishes.
     */
    override fun getStage(): LoginStage = runBlocking {
        fetchStage()
    }

    override suspend fun saveStage(stage: LoginStage) {
        withContext(dispatchers.secondSource) {
            preferencesRepository.putInt(KEY, stage.rawValue)
        }
    }

    override suspend fun fetchStage(): LoginStage = withContext(dispatchers.secondSource) {
        // A missing key and a failed read both become 0 before being mapped by fromRawValue.
        val rawStage = preferencesRepository.getInt(KEY, 0).getOrDefault(0)

        LoginStage.fromRawValue(rawStage)
    }

    companion object {
        private const val KEY = "login_flow_stage"
    }
}
