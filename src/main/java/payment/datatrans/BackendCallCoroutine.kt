/*
 * Suspend function object that runs the owner's verification, passing the result callback through
 * unchanged.
 */
package payment.datatrans

internal class BackendCallCoroutine(
    private val owner: DatatransPayment,
    private val onResult: (Boolean) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.verify(onResult)
    }
}
