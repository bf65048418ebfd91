/*
 * Describes a load as loading, success or failure. The private constructor leaves the companion
 * factories as the only way to build one, so errorReport is non-null exactly in the failure state.
 */
package journey.watch

import app.error2.ErrorMessage

class LoadResult private constructor(
    val state: LoadState,
    val errorReport: ErrorMessage? = null
) {

    enum class LoadState {
        LOADING,
        SUCCESS,
        FAILURE
    }

    companion object {
        fun loading() = LoadResult(LoadState.LOADING)
        fun success() = LoadResult(LoadState.SUCCESS)
        fun failure(errorReport: ErrorMessage) =
            LoadResult(LoadState.FAILURE, errorReport)
    }
}
