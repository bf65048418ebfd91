/*
 * A sealed navigation result whose only subtype carries a name and a number and navigates back.
 */
package app.features

import app.navigation2.NavCommand
import app.navigation2.ResultNavigator

sealed class TaggedRequest : ResultNavigator() {

    class Tag2(val name: String, val value: Long) : TaggedRequest() {
        override fun navCommand(): NavCommand = NavCommand.Back
    }
}
