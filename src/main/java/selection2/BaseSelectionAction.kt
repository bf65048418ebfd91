/*
 * Base for list items that carry a no-argument action, run when the item is selected.
 */
package selection2

abstract class BaseSelectionAction(val selectionAction: () -> Unit)
