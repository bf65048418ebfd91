package ch.sbb.spc

/**
 * Dialog Callback from Fingerprint UI Helper.
 */
interface FingerprintUIHelperListener {

    fun onAuthenticated()
    /**
     * errMsgId and errString describe the same failure, as id and text.
     */
    fun onError(errMsgId: Int, errString: CharSequence)

}
