package app.customercare2

import android.content.Context
import android.view.View
import com.zalririx.common.domain.model.CustomerCareResult
import kotlinx.coroutines.CoroutineScope

interface RemoteRequestService {

    /**
     * Builds the customer care form for a contact request; the form reports how the request ended
     * through onResult. Null when no form can be built.
     */
    suspend fun sendRequest(
        email: String?,
        fullName: String?,
        context: Context,
        scope: CoroutineScope,
        onResult: (CustomerCareResult) -> Unit,
    ): View?
}
