/*
 * Reads the current preferences once and maps them to a Result; an IO error counts as empty
 * preferences and any other error becomes Result.failure.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import java.io.IOException

// 读取数据时处理数据访问异常（IO 异常时使用空配置），并统一返回 Result
suspend fun <T> DataStore<Preferences>.readData(transform: (t: Preferences) -> T): Result<T> = readDataSafely(transform)

private suspend fun <T> DataStore<Preferences>.readDataSafely(transform: (t: Preferences) -> T): Result<T> {
    // Errors other than IOException are rethrown so that the outer catch can wrap them.
    val catching = data.catch { if (it is IOException) emit(emptyPreferences()) else throw it }

    // first() cancels the flow after one emission, so only the current snapshot is read.
    return flow<Result<T>> { catching.collect(TransformingCollector(this, transform)) }.catch { emit(Result.failure(it)) }.first()
}
