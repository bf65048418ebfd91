package ch.sbb.spc

/**
 * Dialog Callback from Biometric Dialog Fragment.
 */
interface FingerprintDialogFragmentListener {

    /**
     * Each callback carries the requestId of the request it answers.
     */
    fun onError(requestId: String?, errorCode: Int, error: CharSequence?)
    fun onCancel(requestId: String?)
    fun onSuccess(requestId: String?)

}
