package com.zalririx.companions.ui.details

// Forwards dog name edits to the view model.
class DogNameChangeFunction(private val viewModel: CompanionDetailsViewModel): Function1<CharSequence?, Unit> {
    /**
     * As with bike names, null reaches the view model as null.
     */
    override fun invoke(p: CharSequence?) {
        viewModel.onDogNameChange(p)
    }

}
