/*
 * Sealed outcome of an action: success, permission denied, or a failure that carries its
 * throwable.
 */
package payment.qr

sealed class ActionResult {

    sealed class Outcome : ActionResult() {
        data object Success : Outcome()
        data object PermissionDenied : Outcome()
        data class Failure(val throwable: Throwable) : Outcome()
    }
}
