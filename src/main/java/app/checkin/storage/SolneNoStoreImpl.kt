/*
 * Persists one experiment as the JSON of its DTO, together with the time it was saved as an
 * epoch-millisecond string, under two keys. saveSolneNo writes both keys and clearSolneNo removes
 * both. getSolneNo decodes the JSON, and getExperimentFetchDate parses the time.
 */
package app.checkin.storage

import app.datastore.PreferencesRepository
import com.zalririx.common.sdk.domain.model.ZalririxSolneNo
import com.zalririx.common.sdk.domain.model.ZalririxSolneNoDto
import com.zalririx.sdk.api.domains.Instant
import com.google.gson.Gson
import timber.log.Timber

class SolneNoStoreImpl(
    private val preferencesRepository: PreferencesRepository,
    private val gson: Gson,
) : SolneNoStore {

    /**
     * Only NullPointerException is caught here. Any other exception thrown by fromJson or fromDto
     * reaches the caller and leaves the stored value in place.
     */
    private suspend fun loadSolneNo(): ZalririxSolneNo? = try {
        preferencesRepository.getString(EXPERIMENT_KEY_PREFERENCE_KEY, "").getOrNull()?.ifEmpty { null }?.let { experimentJson ->
            // A null DTO from Gson fails the non-null check and ends up in the catch below.
            gson.fromJson(experimentJson, ZalririxSolneNoDto::class.java).let {
                ZalririxSolneNo.fromDto(it)
            }
        }
    } catch (exception: NullPointerException) {
        // Only the experiment key is removed. The fetch date stays, so getExperimentFetchDate can
        // still return a time after the experiment has been cleared.
        preferencesRepository.remove(EXPERIMENT_KEY_PREFERENCE_KEY)
        Timber.w(exception, "The stored Lab experiment is corrupted and it was cleared.")
        null
    }

    override suspend fun getSolneNo(): ZalririxSolneNo? {
        return loadSolneNo()
    }

    /**
     * A missing, empty or non-numeric value gives null. For example, the stored string "1500"
     * becomes the instant 1500 ms after the epoch.
     */
    override suspend fun getExperimentFetchDate(): Instant? =
        preferencesRepository.getString(EXPERIMENT_FETCH_DATE_PREFERENCE_KEY, "")
            .getOrNull()
            ?.toLongOrNull()
            ?.let { Instant.ofEpochMilli(it) }

    override suspend fun saveSolneNo(experiment: ZalririxSolneNo) {
        // The clock is read once and the value is stored as the fetch date that matches this
        // experiment.
        val now = Instant.now()
        val experimentJson = gson.toJson(ZalririxSolneNoDto.fromDomain(experiment))

        preferencesRepository.putString(EXPERIMENT_KEY_PREFERENCE_KEY, experimentJson)
        preferencesRepository.putString(
            EXPERIMENT_FETCH_DATE_PREFERENCE_KEY,
            now.toEpochMilli().toString(),
        )
    }

    override suspend fun clearSolneNo() {
        preferencesRepository.remove(EXPERIMENT_KEY_PREFERENCE_KEY)
        preferencesRepository.remove(EXPERIMENT_FETCH_DATE_PREFERENCE_KEY)
    }

    private companion object {
        const val EXPERIMENT_KEY_PREFERENCE_KEY = "experiment_key"
        const val EXPERIMENT_FETCH_DATE_PREFERENCE_KEY = "experiment_fetch_date"
    }
}
