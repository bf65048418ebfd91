/*
 * Shows updated legal documents and lets the user open each one or continue. The accept view model
 * supplies the model bound to the layout and a flow of click actions. The handler view model turns
 * document clicks into navigation events. A click travels from that flow through
 * onLegalDocumentAction to openGtc or openPp, returns as a Navigation event, and ends by starting
 * LegalDocumentActivity.
 */
package com.zalririx.legaldocument.ui

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zalririx.common.domain.model.LegalDocumentCategory
import com.zalririx.legaldocument.ui.model.LegalDocumentUpdateActionsUiModel
import com.zalririx.legaldocument.ui.model.LegalDocumentUpdateUiModel
import app.legaldocument.LegalDocumentUpdateBinding
import app.ui.EdgeToEdgeSetup
import kotlinx.coroutines.launch
import timber.log.Timber
import app.legaldocument.viewmodel.LegalDocumentAcceptViewModel

internal class LegalDocumentUpdateActivity : BaseActivity() {
    private val windowInsetsHelper = EdgeToEdgeSetup()

    private val updateViewModel: LegalDocumentAcceptViewModel by viewModels()
    private val handlerViewModel: LegalDocumentHandlerViewModel by viewModels()

    override fun onBackPressed() {
        // We're blocking the back button on this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
        }

        // Setting the lifecycle owner lets the binding observe LiveData. LinkMovementMethod makes
        // links in the title text clickable.
        val binding =
            LegalDocumentUpdateBinding.inflate(layoutInflater).also {
                setContentView(it.root)
                applyWindowInsets(this, it.root)
                it.lifecycleOwner = this
                it.setPresenter(updateViewModel)
                it.titleText.movementMethod = LinkMovementMethod.getInstance()
            }
        updateViewModel.getDocumentsLiveData().observe(this) { model -> bindModel(binding, model) }
        handlerViewModel.navigation.observe(this) { action -> onNavigation(action) }

        // Actions are collected only while the activity is at least STARTED. Collection stops on
        // stop and restarts on each start, so no action is handled while the screen is in the
        // background.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                updateViewModel.getActionsFlow().collect { action -> onLegalDocumentAction(action) }
            }
        }
    }

    private fun bindModel(
        binding: LegalDocumentUpdateBinding,
        model: LegalDocumentUpdateUiModel,
    ) {
        binding.setModel(model)
    }

    private fun onLegalDocumentAction(action: LegalDocumentUpdateActionsUiModel) {
        Timber.d("New LegalDocumentAction: $action")
        // Because the result of the when feeds into also, the when is an expression, so the
        // compiler requires every enum value to be covered. After any action, NO_ACTION included,
        // the view model is reset to no action.
        when (action) {
            LegalDocumentUpdateActionsUiModel.GTC_CLICKED -> handlerViewModel.openGtc()
            LegalDocumentUpdateActionsUiModel.PP_CLICKED -> handlerViewModel.openPp()
            LegalDocumentUpdateActionsUiModel.CONTINUE_CLICKED -> finish()
            LegalDocumentUpdateActionsUiModel.NO_ACTION -> {
                // no-op
            }
        }.also {
            updateViewModel.updateToNoAction()
        }
    }

    /**
     * Every document opened from this screen uses the PENDING category.
     */
    private fun onNavigation(navigation: LegalDocumentHandlerViewModel.Navigation) {
        when (navigation) {
            is LegalDocumentHandlerViewModel.Navigation.LegalDocument ->
                startActivity(
                    LegalDocumentActivity.createIntent(this, navigation.legalDocumentType, LegalDocumentCategory.PENDING)
                )
        }
    }

    fun applyWindowInsets(activity: Activity, contentView: View) {
        windowInsetsHelper.setupEdgeToEdge(activity, contentView)
    }
}
