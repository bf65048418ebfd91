/*
 * Lets a GooglePayFragment pass activity results straight to its view model.
 */
package datatrans.googlepay

import android.content.Intent

suspend fun GooglePayFragment.handleActivityResult(requestCode: Int, data: Intent?) {
    viewModel.onActivityResult(requestCode, data)
}
