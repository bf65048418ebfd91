/*
 * Builds all of its content once in init: first the header and the divider-decorated list, then
 * the add button with its click and focus handling. After that, callers push changes in.
 * updateAddButton adjusts the button, and showState switches between the spinner, list data and a
 * snackbar error.
 */
package com.zalririx.pass.ui.created

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.AddingButtonItemBinding
import app.list.adapter.ListItemAdapter
import app.pass.binding.PassesSectionBinding
import app.ui.ext.makeSnackbarForView
import com.zalririx.common.model.AddingButtonItemViewModel
import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.pass.R
import com.zalririx.pass.ui.created.model.CreatedPassesListUiState
import ui.focus2.FocusBackgroundListener

/**
 * View for showing an optional section title, a list of created passes and an "add pass" button.
 */
internal class TravelPassesListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: PassesSectionBinding
    private val adapter = ListItemAdapter()
    /**
     * This is read at click time, so it can be assigned after construction; while it is null, a
     * click does nothing.
     */
    var onAddButtonClicked: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        val inflater = LayoutInflater.from(context)
        // Inflated with this view as the parent, so the binding's views become children of the
        // vertical layout.
        binding = PassesSectionBinding.inflate(inflater, this)
        setupSectionHeader()
        setupAddPassButton()
    }

    private fun setupAddPassButton() {
        binding.addPassButton.apply {
            setModel(
                AddingButtonItemViewModel(
                    R.drawable.ic_card_solid_dark,
                    R.string.SelvaFenAddPass
                )
            )
            root.setOnClickListener { onAddButtonClicked?.invoke() }
            setupAddPassButtonAccessibilityFocus(this)
        }
    }

    private fun setupSectionHeader() {
        val headerTitleId = R.string.SelvaFenPassCards
        // One string serves as both the visible header text and its accessibility description.
        val headerData = SectionHeaderTextData(resources.getString(headerTitleId), resources.getString(headerTitleId))
        binding.sectionHeader.apply {
            text = headerData.text
            contentDescription = headerData.contentDescription
            // Left unchanged when the root has no background tint.
            binding.root.backgroundTintList?.defaultColor?.let(::setFieldBackgroundColor)
        }
        // The adapter is attached during init, so it is in place before any showState call submits
        // items.
        binding.passesList.let {
            it.adapter = this.adapter
            it.addItemDecoration(DividerItemDecoration(this.context, LinearLayoutManager.VERTICAL))
        }

    }

    private fun setupAddPassButtonAccessibilityFocus(buttonBinding: AddingButtonItemBinding) {
        // If the resource can't be loaded as a drawable, no focus listener is set and the button
        // keeps its default focus appearance.
        val color = ResourcesCompat.getDrawable(resources, R.color.grayscale_100, null)
        if (color != null) {
            buttonBinding.root.onFocusChangeListener = FocusBackgroundListener(resources, color)
        }
    }

    fun updateAddButton(buttonState: AddingButtonItemViewModel) {
        binding.addPassButton.root.apply {
            visibility = buttonState.visibility.value
            isEnabled = buttonState.isEnabled
        }
    }

    fun showState(state: CreatedPassesListUiState) {
        // The spinner is visible only for Loading, and every other state hides it.
        binding.progress.visibility = View.GONE.takeIf { state !is CreatedPassesListUiState.Loading }
            ?: View.VISIBLE
        when (state) {
            is CreatedPassesListUiState.Loading -> {
                // Ignore - handled by visibility
            }

            is CreatedPassesListUiState.Data -> {
                // The header and the hint share one visibility value, so they always appear and
                // hide together.
                binding.sectionHeader.visibility = state.model.sectionVisibility.value
                binding.passHint.visibility = state.model.sectionVisibility.value
                adapter.submitList(state.model.passListItems)
            }

            is CreatedPassesListUiState.Error -> {
                // Nothing is shown when makeSnackbarForView returns null; in either case the list
                // keeps its previous items.
                makeSnackbarForView(state.report, this)?.show()
            }
        }
    }
}
