package app.solneno

import app.error2.DefaultErrorDetail

/**
 * The action of an ExpiredExperimentError: a tap on its OK runs onAction.
 */
abstract class ExpiredExperimentAction : DefaultErrorDetail() {
    abstract fun onAction()

    override fun run() {
        onAction()
    }
}
