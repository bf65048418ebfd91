/*
 * Shows a not-ready state by observing a NotReadyViewModel and handing each emitted model to the
 * data-bound layout. Nothing is shown until bind is called.
 */
package app.notready

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.ui.binding.StateNotReadyBinding

class NotReadyStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: StateNotReadyBinding = StateNotReadyBinding.inflate(LayoutInflater.from(context), this, true)
    private var viewModel: NotReadyViewModel? = null

    init {
        // These are FrameLayout params with centre gravity, so the view centres itself inside a
        // FrameLayout parent.
        val layoutParams = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        setLayoutParams(layoutParams)
    }

    fun bind(lifecycleOwner: LifecycleOwner, viewModel: NotReadyViewModel) {
        this.viewModel = viewModel
        // Each emission is cast to NotReadyStateUiModel, and a value of another type throws here.
        // Calling bind again adds another observer.
        viewModel.uiModelLiveData.observe(lifecycleOwner, Observer { uiModel -> applyUiModel(uiModel as NotReadyStateUiModel) })
    }

    private fun applyUiModel(uiModel: NotReadyStateUiModel) {
        binding.viewModel = uiModel
    }
}
