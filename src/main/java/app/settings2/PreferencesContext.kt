/*
 * Saves or clears the "language" preference in a coroutine launched on the given scope and
 * dispatcher, so callers return without waiting.
 */
package app.settings2

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PreferencesContext(
    preferencesRepository: SharedPreferencesRepository,
    scope: LifecycleCoroutineScope,
    dispatcher: CoroutineDispatcher
) {
    val preferencesRepository: PreferencesRepository = preferencesRepository
    val scope: CoroutineScope = scope
    val dispatcher: CoroutineDispatcher = dispatcher

    // Stores the language, or removes the stored one when null
    fun saveLanguage(language: String?) {
        // The write is not awaited and may be dropped if the lifecycle scope is cancelled before
        // it runs; false means apply, so the disk write is asynchronous too.
        scope.launch(dispatcher) {
            if (language != null) {
                preferencesRepository.saveString("language", language, false)
            } else {
                preferencesRepository.removeValue("language", false)
            }
        }
    }
}
