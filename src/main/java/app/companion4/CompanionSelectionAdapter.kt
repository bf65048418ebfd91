/*
 * Shows a list of companions plus a helper row, and routes taps on a companion to one of two
 * callbacks depending on whether its type is supported. `ListAdapter` diffs each submitted list
 * with `CompanionDiffCallback`. `getItemViewType` maps each item to a view type, and
 * `onCreateViewHolder` builds the matching holder. Companion holders get the adapter's
 * `supportedTypes` when they are created, then pick their colours, icon, alpha and click target
 * from that set and the item's selection state on every bind.
 */
package app.companion4

import app.binding.ItemCompanionSelectionBinding
import app.binding.ItemCompanionSelectionHelperBinding
import timber.log.Timber
import app.ui.ext.getColorOrDefault
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.companions.R
import com.zalririx.companions.ui.selection.model.CompanionSelectionItemUiModel
import ui.focus2.FocusBackgroundListener

internal class CompanionSelectionAdapter(
    private val onClickingCompanion: (CompanionSelectionItemUiModel.Companion) -> Unit,
    private val onClickingUnsupportedCompanion: (CompanionType) -> Unit
) : ListAdapter<CompanionSelectionItemUiModel, RecyclerView.ViewHolder>(CompanionDiffCallback()) {
    
    /**
     * Each holder keeps the set it was given when it was created. Assigning a new set here only
     * reaches holders created afterwards.
     */
    var supportedTypes: Set<CompanionType> = setOf(CompanionType.HUMAN, CompanionType.DOG)
    
    /**
     * The `when` has no else branch, so every item must be either a `Companion` or the single
     * `Helper` object.
     */
    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is CompanionSelectionItemUiModel.Companion -> COMPANION_ITEM
            CompanionSelectionItemUiModel.Helper -> HELPER_ITEM
        }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            COMPANION_ITEM -> {
                // The safe cast and holder check guard against a type mismatch. On a mismatch the
                // holder is left showing whatever it was bound to before, and only a warning is
                // logged.
                val companion = getItem(position) as? CompanionSelectionItemUiModel.Companion
                if (companion == null || holder !is CompanionViewHolder) {
                    Timber.w("Unable to bind SavedCompanionViewHolder for position $position")
                } else {
                    holder.bind(companion)
                }
            }
            
            else -> {
                // Nothing to bind for the helper view holder
            }
        }
    }
    
    /**
     * `viewType` comes from `getItemViewType`, so only 0 and 1 are expected. Any other value
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            COMPANION_ITEM -> CompanionViewHolder(
                ItemCompanionSelectionBinding.inflate(inflater, parent, false),
                onClickingCompanion,
                onClickingUnsupportedCompanion,
                supportedTypes
            )
            
            HELPER_ITEM -> HelperViewHolder(
                ItemCompanionSelectionHelperBinding.inflate(inflater, parent, false)
            )
            
            else -> error("Unknown view type")
        }
    }
    
    class CompanionViewHolder(
        private val binding: ItemCompanionSelectionBinding,
        private val onClickingCompanion: (CompanionSelectionItemUiModel.Companion) -> Unit,
        private val onClickingUnsupportedCompanion: (CompanionType) -> Unit,
        private val supportedCompanionTypes: Set<CompanionType>
    ) : RecyclerView.ViewHolder(binding.root) {
        
        /**
         * Every visual property and the click listener are set on each bind, so a recycled holder
         * carries nothing over from its previous item.
         */
        fun bind(companionItem: CompanionSelectionItemUiModel.Companion) {
            val isSelected = companionItem.isSelected
            val companionType = companionItem.type
            with(binding.nameText) {
                text = companionItem.name
                // Selected items use `grayscale_020` and unselected items use `grayscale_030`,
                // with `getColorOrDefault` supplying the colour.
                @ColorInt val textColor =
                    if (isSelected) context.getColorOrDefault(com.zalririx.common.ui.R.color.grayscale_020)
                    else context.getColorOrDefault(com.zalririx.common.ui.R.color.grayscale_030)
                setTextColor(textColor)
            }
            binding.actionButton.setImageResource(
                if (isSelected) selectedIconRes(companionItem.type)
                else unselectedIconRes(companionItem.type)
            )
            with(binding.passesText) {
                // A null or empty `passesDetails` hides the text view. Any other value shows it.
                isVisible = !companionItem.passesDetails.isNullOrEmpty()
                text = companionItem.passesDetails
            }
            
            with(binding.root) {
                // A selected item stays fully opaque and clickable as a companion even when its
                // type is not in the supported set. For example, a selected BIKE with the default
                // set still calls `onClickingCompanion`.
                if (supportedCompanionTypes.contains(companionType) || companionItem.isSelected) {
                    setOnClickListener { onClickingCompanion(companionItem) }
                    binding.nameText.alpha = 1f
                    binding.actionButton.alpha = 1f
                } else {
                    // Unsupported, unselected items are dimmed to half alpha, and tapping them
                    // reports only the type.
                    setOnClickListener { onClickingUnsupportedCompanion(companionType) }
                    binding.nameText.alpha = 0.5f
                    binding.actionButton.alpha = 0.5f
                }
                // A new focus listener is attached on every bind, and it receives the view's
                // current background drawable.
                onFocusChangeListener = FocusBackgroundListener(resources, background)
            }
        }
        
        @DrawableRes
        private fun selectedIconRes(type: CompanionType): Int =
            when (type) {
                CompanionType.HUMAN -> R.drawable.ic_human_companion_selected
                CompanionType.DOG -> R.drawable.ic_dog_companion_selected
                CompanionType.BIKE -> R.drawable.ic_bike_companion_selected
            }
        
        @DrawableRes
        private fun unselectedIconRes(type: CompanionType): Int =
            when (type) {
                CompanionType.HUMAN -> R.drawable.ic_human_companion_unselected
                CompanionType.DOG -> R.drawable.ic_dog_companion_unselected
                CompanionType.BIKE -> R.drawable.ic_bike_companion_unselected
            }
    }
    
    class HelperViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
    
    /**
     * `areItemsTheSame` compares whole items with `==`, while `areContentsTheSame` compares only
     * companion ids.
     */
    private class CompanionDiffCallback : DiffUtil.ItemCallback<CompanionSelectionItemUiModel>() {
        
        override fun areItemsTheSame(
            oldItem: CompanionSelectionItemUiModel,
            newItem: CompanionSelectionItemUiModel
        ): Boolean = isSameItem(oldItem, newItem)
        
        override fun areContentsTheSame(
            oldItem: CompanionSelectionItemUiModel,
            newItem: CompanionSelectionItemUiModel
        ): Boolean = hasSameCompanionId(oldItem, newItem)
        
        private fun isSameItem(
            oldItem: CompanionSelectionItemUiModel,
            newItem: CompanionSelectionItemUiModel
        ) =
            oldItem == newItem
        
        /**
         * A non-`Companion` item casts to null, so comparing two `Helper` items gives null ==
         * null, which is true.
         */
        private fun hasSameCompanionId(
            oldItem: CompanionSelectionItemUiModel,
            newItem: CompanionSelectionItemUiModel
        ) =
            (oldItem as? CompanionSelectionItemUiModel.Companion)?.id ==
                (newItem as? CompanionSelectionItemUiModel.Companion)?.id
    }
    
    internal companion object {
        private const val COMPANION_ITEM = 0
        private const val HELPER_ITEM = 1
    }
}
