package com.zalririx.companions.ui.details

// Forwards bike name edits to the view model.
class BikeNameChangeFunction(private val viewModel: CompanionDetailsViewModel) : Function1<CharSequence?, Unit> {
    /**
     * A null edit is forwarded as null, not as empty text.
     */
    override fun invoke(p1: CharSequence?) {
        viewModel.onBikeNameChange(p1)
    }
}
