package checkout2

/**
 * Configuration object for the Checkout bottom sheet.
 */
data class CheckoutSheetConfig(
	/**
	 * The session ID for the current payment session.
	 */
	val sessionId: String,
	/**
	 * The style for the bottom sheet.
	 */
	val sheetStyle: SheetStyle = SheetStyle.MEDIUM,
	/**
	 * Whether the bottom sheet is dismissible.
	 */
	val dismissible: Boolean = true,
	/**
	 * Whether the header of the bottom sheet should be hidden.
	 */
	val hideHeader: Boolean = false,
	/**
	 * xml reference, type is ?DrawableRes
	 */
	var closeButtonIcon: Int? = null,
	/**
	 * xml reference, type is ?StringRes
	 */
	var closeButtonText: Int? = null
)
