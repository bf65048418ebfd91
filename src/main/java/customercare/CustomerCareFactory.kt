/*
 * Creates the customer care screen as a View for RemoteRequestService callers. sendRequest asks
 * the CustomerCareScreenFactory for options, builds a themed CustomerCare instance from the SDK
 * manager's provider, and hosts its composable UI in a ComposeView. Results from the SDK go
 * through handleResult, which turns them into the app's CustomerCareResult before they reach the
 * caller's onResult.
 */
package customercare

import app.customercare2.CustomerCareScreenFactory
import android.content.Context
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.zalririx.cc.sdk.api.CustomerCare
import com.zalririx.cc.sdk.api.CustomerCareTheme
import com.zalririx.common.domain.model.CustomerCareResult
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult as CoreCustomerCareResult
import app.info.ZalririxSdkManager
import kotlinx.coroutines.CoroutineScope
import app.customercare2.RemoteRequestService
import app.theme2.ShapeSet

internal class CustomerCareFactory(
  private val sdkProxy: ZalririxSdkManager,
  private val createCustomerCareOptions: CustomerCareScreenFactory,
) : RemoteRequestService {
  private fun handleResult(
    onResult: (CustomerCareResult) -> Unit,
    result: CoreCustomerCareResult
  ) {
    // The when covers both SDK result cases shown. Any detail carried by the SDK ApiError is
    // dropped, because the app-level ApiError is passed on without it.
    when (result) {
      CoreCustomerCareResult.Success -> onResult(CustomerCareResult.Success)
      is CoreCustomerCareResult.ApiError -> onResult(CustomerCareResult.ApiError)
    }
  }

  public override suspend fun sendRequest(
    email: String?,
    fullName: String?,
    context: Context,
    scope: CoroutineScope,
    onResult: (CustomerCareResult) -> Unit,
  ): View? {
    // email is passed as journeyId and fullName as partnerId. If the factory returns null options,
    // the method returns null and creates no view.
    val coremCustomerCareOptions = createCustomerCareOptions.createOptions(
      journeyId = email,
      partnerId = fullName,
      coroutineScope = scope
    ) { result ->
      handleResult(onResult, result)
    } ?: return null

    // The theme always reports dark mode off and always returns ShapeSet.shapes as its color
    // factory.
    val customerCare = CustomerCare(
      provider = sdkProxy.customerCareProvider,
      theme = CustomerCareTheme(
        colorFactory = {
          ShapeSet.shapes
        },
        useDarkMode = {
          false
        }
      )
    )
    // The content lambda is stored with setContent and runs when the view is composed, so onResult
    // fires only after the caller attaches the returned view.
    return ComposeView(context).apply {
      setContent {
        customerCare.CustomerCareUI(options = coremCustomerCareOptions)
      }
    }
  }
}
