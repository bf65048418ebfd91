/*
 * Draws and drives a slide-to-confirm switch: a track that spans the measured width, a thumb
 * dragged from the left end of its travel to the right end, right-aligned labels that fade as the
 * thumb advances, and a looping progress indicator over the thumb in the CheckingIn and
 * CheckingOut states. onMeasure sizes the thumb and track and builds the label layouts once.
 * onLayout places the track and snaps thumbPosition to the end that matches isChecked, and onDraw
 * reads those cached bounds on every frame. onTouchEvent moves thumbPosition directly while
 * dragging and, on release, commits through setChecked, which animates the thumb to its end.
 * checkInState gates touch, label drawing and the merged content description, while the one
 * thumbPadding Rect is scratch space that several methods overwrite with track or thumb padding
 * before reading it.
 */
package com.zalririx.oldtravel.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityManager
import android.widget.CompoundButton

import com.zalririx.oldtravel.R
import com.zalririx.oldtravel.ui.model.CheckInSliderViewState

import java.util.Objects

import unnamed.AppLogger
import unnamed.ColorUtils
import unnamed.EventFlags
import unnamed.FocusHighlighter
import unnamed.FocusStyles
import unnamed.TypefaceLoader
import unnamed.ViewUtils

/**
 * Needs an AttributeSet at construction, and the view must have a non-null background because init
 * passes it to Objects.requireNonNull.
 */
class JourneyToggle(context: Context, attrs: AttributeSet) : CompoundButton(context, attrs) {

    /**
     * Inset applied on every side of the thumb and progress bounds inside the track; iconPadding
     * is built on top of it.
     */
    private var shadowInset: Int
    private var trackWidth: Int = 0
    private var trackHeight: Int = 0
    /**
     * Thumb width without its drawable padding, set in onMeasure to the larger of the thumb
     * drawable's inner width and the icon slot; both thumbScrollRange and progressPercent subtract
     * it.
     */
    private var thumbWidth: Int = 0
    /**
     * Scratch Rect shared by onDraw, onMeasure, onTouchEvent and thumbScrollRange; its content is
     * only meaningful right after the getPadding call that comes before each read.
     */
    private val thumbPadding: Rect = Rect()
    private var icon: Drawable? = null
    private var iconOffsetX: Int = 0
    private var iconPadding: Int
    private val thumbDrawable: LayerDrawable?
    private var innerThumbDrawable: GradientDrawable? = null
    private val trackDrawable: LayerDrawable?
    private var outerTrackDrawable: GradientDrawable? = null
    private var innerTrackDrawable: GradientDrawable? = null
    private val progressDrawable: Drawable?
    private var touchMode: Byte = 0
    private var touchSlop: Int
    /**
     * Reference x for dragging; during a drag it moves with each event, so each step adds only the
     * delta since the previous event.
     */
    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f
    private val velocityTracker: VelocityTracker = VelocityTracker.obtain()
    /**
     * Thumb offset in pixels from the start of its travel, kept between 0 and thumbScrollRange by
     * the touch and checked paths; the setter redraws on every write, so the animator only needs
     * to assign it.
     */
    internal var thumbPosition: Float = 0f
        set(thumbPosition) {
            field = thumbPosition
            invalidate()
        }
    private var positionAnimator: ValueAnimator? = null
    /**
     * Track bounds in view coordinates, written by onLayout and read by onDraw and by the touch
     * hit test.
     */
    private var trackRight: Int = 0
    private var trackLeft: Int = 0
    private var trackBottom: Int = 0
    private var trackTop: Int = 0
    private var accessibilityManager: AccessibilityManager? = null
    private var checkedChangeListener: OnCheckedChangeListener? = null
    /**
     * Only Ready and Tracking accept touches and draw labels; CheckingIn and CheckingOut draw the
     * looping progress indicator.
     */
    private var checkInState: CheckInSliderViewState = CheckInSliderViewState.Disabled
    private var contentDescriptionText: CharSequence = ""
    private var stateDescription: String? = null
    private val eventFlags: EventFlags = EventFlags(17.toByte())
    private val checkedLabelPaint: TextPaint
    private val uncheckedLabelPaint: TextPaint
    private val checkedLabel: String
    private val uncheckedLabel: String
    /**
     * Above a 1.2 font scale, labels may wrap to two lines and the stacked two-label layout is
     * skipped.
     */
    private val largeFontScale: Boolean = resources.configuration.fontScale > 1.2f
    private val maxLabelLines: Int = if (largeFontScale) 2 else 1
    private val trackingOffset: Int
    private val labelEndInset: Int
    /**
     * Built in onMeasure only while null, so later width changes keep the width of the first
     * measure pass.
     */
    private var checkedLabelLayout: StaticLayout? = null
    private var uncheckedLabelLayout: StaticLayout? = null
    private var trackingLabelLayout: StaticLayout? = null
    private var secondLineBelow: Boolean = false

    init {

        // If the resource is not a LayerDrawable this stays null, and measuring, drawing and hit
        // testing then skip the thumb parts.
        thumbDrawable = context.getDrawable(R.drawable.toggle_thumb) as? LayerDrawable
        if (thumbDrawable != null) {
            thumbDrawable.findDrawableByLayerId(R.id.shadowThumb)
            // Only the inner layer is kept for later; the outer layer gets a fixed color here,
            // independent of drawable state.
            innerThumbDrawable =
                thumbDrawable.findDrawableByLayerId(R.id.innerThumb) as? GradientDrawable
            (thumbDrawable.findDrawableByLayerId(R.id.outerThumb) as? GradientDrawable)?.setColor(
                ColorUtils.resolveColor(context, com.zalririx.common.resources.R.color.grayscale_100)
            )
        }
        trackDrawable = context.getDrawable(R.drawable.toggle_track) as? LayerDrawable
        if (trackDrawable != null) {
            innerTrackDrawable =
                trackDrawable.findDrawableByLayerId(R.id.innerTrack) as? GradientDrawable
            outerTrackDrawable =
                trackDrawable.findDrawableByLayerId(R.id.outerTrack) as? GradientDrawable
        }
        progressDrawable = context.getDrawable(R.drawable.toggle_progress)

        val metrics: DisplayMetrics = resources.displayMetrics

        // Both values come from ViewUtils.toPixels, so they scale with the display; iconPadding is
        // the shadow inset plus a further 5 units, kept on each side of the icon.
        shadowInset = ViewUtils.toPixels(this, 7f).toInt()
        iconPadding = shadowInset + ViewUtils.toPixels(this, 5f).toInt()

        val viewConfiguration: ViewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
        viewConfiguration.scaledMinimumFlingVelocity

        // Text sizes are not set here; onMeasure sets them on every pass.
        checkedLabelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            density = metrics.density
            typeface = TypefaceLoader.load(context, com.zalririx.common.resources.R.font.poppins_semibold)
        }
        uncheckedLabelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            density = metrics.density
            typeface = TypefaceLoader.load(context, com.zalririx.common.resources.R.font.poppins_regular)
            color = ColorUtils.resolveColor(context, com.zalririx.common.resources.R.color.grayscale_020)
        }

        trackingOffset = ViewUtils.toPixels(this, 29f).toInt()
        labelEndInset = trackingOffset
        checkedLabel = context.getString(com.zalririx.common.resources.R.string.CheckInSlideToStart)
        uncheckedLabel = context.getString(com.zalririx.common.resources.R.string.SubjectToChargeNoticeLabel)

        accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        // The state is Disabled at construction, so stateDescription is cleared and the content
        // description starts as contentDescriptionText alone.
        checkInState = CheckInSliderViewState.Disabled
        if (checkInState != CheckInSliderViewState.Tracking && checkInState != CheckInSliderViewState.DravaTra) {
            this.stateDescription = null
        }
        updateContentDescription()

        // Objects.requireNonNull throws a NullPointerException here if the view has no background.
        onFocusChangeListener = FocusHighlighter(
            Objects.requireNonNull(resources), Objects.requireNonNull(background),
            FocusStyles.DEFAULT
        )

        // Enter key-down clicks the view, which toggles it through performClick.
        setOnKeyListener { _, keyCode, event -> handleEnterKey(this, keyCode, event) }

        // The framework neither saves nor restores this view's state, so after recreation
        // isChecked comes only from whoever sets it.
        isSaveEnabled = false

        refreshDrawableState()
    }

    /**
     * A null or negative width falls back to the text's own width rounded up, so a desired 143.2
     * px gives 144. Text beyond maxLabelLines is cut with an ellipsis at the end.
     */
    private fun buildLabelLayout(
        text: CharSequence,
        alignment: Layout.Alignment,
        paint: TextPaint,
        width: Int?
    ): StaticLayout {
        val desired = kotlin.math.ceil(Layout.getDesiredWidth(text, paint)).toInt()
        val layoutWidth = when {
            width == null -> desired
            width >= 0 -> width
            else -> desired
        }
        return StaticLayout.Builder
            .obtain(text, 0, text.length, paint, layoutWidth)
            .setAlignment(alignment)
            .setLineSpacing(1f, 1f)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setMaxLines(maxLabelLines)
            .setIncludePad(true)
            .build()
    }

    private fun updateContentDescription() {
        setContentDescription(mergedContentDescription)
    }

    /**
     * Prefixes the state description and a space only in Tracking or DravaTra, and only when it is
     * non-empty; otherwise returns contentDescriptionText unchanged.
     */
    private val mergedContentDescription: CharSequence
        get() {
            return if ((checkInState == CheckInSliderViewState.Tracking
                        || checkInState == CheckInSliderViewState.DravaTra) && !TextUtils.isEmpty(stateDescription)
            ) {
                "$stateDescription $contentDescriptionText"
            } else contentDescriptionText
        }

    /**
     * Pushes the view's state set to both layer drawables so their state-dependent layers follow
     * checked or pressed, then redraws.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val thumb = thumbDrawable
        if (thumb != null) {
            thumb.state = drawableState
        }
        val track = trackDrawable
        if (track != null) {
            track.state = drawableState
        }
        invalidate()
    }

    /**
     * Reserves trackWidth on the right so any CompoundButton text is laid out left of the track.
     */
    override fun getCompoundPaddingRight(): Int {
        val padding = super.getCompoundPaddingRight() + trackWidth
        TextUtils.isEmpty(text)
        return padding
    }

    /**
     * Skips any state transition animations in the thumb and track drawables.
     */
    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        val thumb = thumbDrawable
        if (thumb != null) {
            thumb.jumpToCurrentState()
        }
        val track = trackDrawable
        if (track != null) {
            track.jumpToCurrentState()
        }
    }

    /**
     * Asks for one extra slot so the checked state can be merged in without overflowing the array.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked()) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE)
        }
        return drawableState
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val trackLeft = trackLeft
        val trackTop = trackTop
        val trackRight = trackRight
        val trackBottom = trackBottom
        val thumbPadding: Rect = thumbPadding
        // thumbPadding first holds the track padding, which gives the thumb's travel area inside
        // the track.
        if (trackDrawable != null) {
            trackDrawable.getPadding(thumbPadding)
        }
        val thumbInitialLeft = trackLeft + thumbPadding.left
        val thumbTop = trackTop + thumbPadding.top
        val thumbRight = trackRight - thumbPadding.right
        val thumbBottom = trackBottom - thumbPadding.bottom

        // Now overwritten with the thumb drawable's own padding, so the thumb bounds below reach
        // past the travel area by that padding.
        if (thumbDrawable != null) {
            thumbDrawable.getPadding(thumbPadding)
        }

        // Rounds to the nearest pixel for non-negative positions, so 12.6 becomes 13.
        val offset = (thumbPosition + 0.5f).toInt()
        val right = thumbPadding.right
        // These are the thumb drawable's outer edges: trackLeft 0, track padding 4, thumb padding
        // 6, offset 100 and thumbWidth 60 give left 98 and a right edge of 170.
        val left = thumbInitialLeft - thumbPadding.left + offset
        val thumbInitialRight = thumbInitialLeft + offset + thumbWidth + right

        // Draw background
        if (trackDrawable != null) {
            trackDrawable.setBounds(trackLeft, trackTop, trackRight, trackBottom)
        }
        if (trackDrawable != null) {
            trackDrawable.draw(canvas)
        }

        // Saved so the label translations do not carry over into the thumb drawing; restored after
        // the labels.
        canvas.save()
        val checkedHeight = checkedLabelLayout?.height ?: 0
        val uncheckedHeight = uncheckedLabelLayout?.height ?: 0
        var alpha = 0

        when (checkInState) {
            CheckInSliderViewState.Ready -> {
                // The labels fade as the thumb moves right. At progress 0.4 the alpha is 255 − 102
                // = 153. The paints belong to the layouts, so it is set before they draw.
                alpha = 255 - (progressPercent * 255f).toInt()
                checkedLabelPaint.alpha = alpha
                uncheckedLabelPaint.alpha = alpha
                val checkedW = checkedLabelLayout?.width ?: 0
                // The checked label's right edge sits labelEndInset left of the track's right end.
                val checkedX = trackRight - checkedW - labelEndInset
                val useTwoColumnLayout = secondLineBelow && !largeFontScale
                // Centers the label block in a span equal to the track height: both labels when
                // stacked, otherwise only the checked one. Track height 120 with label heights 60
                // and 30 gives 15.
                val yChecked = if (useTwoColumnLayout) {
                    (trackBottom - trackTop - checkedHeight - uncheckedHeight) / 2
                } else {
                    (trackBottom - trackTop - checkedHeight) / 2
                }
                canvas.translate(checkedX.toFloat(), yChecked.toFloat())
                checkedLabelLayout?.draw(canvas)

                if (useTwoColumnLayout) {
                    val uncheckedW = uncheckedLabelLayout?.width ?: 0
                    // Translations add up from the checked label's origin, so shifting by the
                    // width difference right-aligns the second label under the first.
                    val uncheckedX = (checkedLabelLayout?.width ?: 0) - uncheckedW
                    // Moves down by the first label's height, adjusted for the extra padding that
                    // setIncludePad adds at its bottom and at the second label's top.
                    val yOffset = checkedHeight - (checkedLabelLayout?.bottomPadding ?: 0) +
                            (uncheckedLabelLayout?.topPadding ?: 0)
                    canvas.translate(uncheckedX.toFloat(), yOffset.toFloat())
                    uncheckedLabelLayout?.draw(canvas)
                }
            }
            CheckInSliderViewState.Tracking -> {
                // The alpha computed here is stored on the label paints after this branch and does
                // not affect this draw; the layout is centered using the checked label's height.
                val progress = progressPercent
                alpha = (progress * 255f).toInt()
                val trackingX = trackLeft + trackingOffset
                val yTracking = (trackBottom - trackTop - checkedHeight) / 2
                canvas.translate(trackingX.toFloat(), yTracking.toFloat())
                trackingLabelLayout?.draw(canvas)
            }
            else -> {
                alpha = 0
            }
        }
        // Leaves both paints at the branch's alpha: rising with progress in Tracking and 0 in
        // other states, so Ready must set them again before drawing, as it does.
        checkedLabelPaint.alpha = alpha
        uncheckedLabelPaint.alpha = alpha

        canvas.restore()

        // Draw thumb
        val clipSaveCount = canvas.save()
        // Clips to the track's inner horizontal area so the thumb's padding and shadow do not
        // paint past the ends of the track.
        canvas.clipRect(
            thumbInitialLeft,
            trackTop,
            thumbRight,
            trackBottom
        )

        if (thumbDrawable != null) {
            // The thumb spans the full track height less shadowInset on each side.
            thumbDrawable.setBounds(
                left + shadowInset,
                trackTop + shadowInset,
                thumbInitialRight - shadowInset,
                trackBottom - shadowInset
            )
        }
        if (thumbDrawable != null) {
            thumbDrawable.draw(canvas)
        }

        canvas.save()
        if (checkInState == CheckInSliderViewState.CheckingIn
            || checkInState == CheckInSliderViewState.CheckingOut
        ) {
            if (progressDrawable != null) {
                progressDrawable.setBounds(
                    left + shadowInset,
                    trackTop + shadowInset,
                    thumbInitialRight - shadowInset,
                    trackBottom - shadowInset
                )
            }
            // Progress level follows the drawing time so the indicator keeps moving
            val progress: Float = ((drawingTime % 0x3E9L) / 1000f * 10_000f)
            // drawingTime modulo 1001 stays within 0 to 1000 and is scaled to the Drawable level
            // range 0 to 10000, so a remainder of 500 gives level 5000.
            if (progressDrawable != null) {
                progressDrawable.level = progress.toInt()
            }
            if (progressDrawable != null) {
                progressDrawable.draw(canvas)
            }
            canvas.save()
            // Requests another frame, so the indicator keeps redrawing for as long as either state
            // lasts.
            postInvalidateOnAnimation()
        }

        val icon = icon
        if (icon != null) {
            // Centers the icon on the thumb's midpoint, shifted by iconOffsetX; the vertical
            // center uses the track's inner padding bounds.
            val iconCenterX = (left + thumbInitialRight) / 2 - icon.getIntrinsicWidth() / 2 + iconOffsetX
            val iconCenterY = (thumbTop + thumbBottom) / 2 - icon.getIntrinsicHeight() / 2
            icon.setBounds(
                iconCenterX,
                iconCenterY,
                iconCenterX + icon.getIntrinsicWidth(),
                iconCenterY + icon.getIntrinsicHeight()
            )
            icon.draw(canvas)
        }

        canvas.restoreToCount(clipSaveCount)
    }

    /**
     * Fraction of travel, found by dividing by the track span minus thumbWidth; it is 0 at the
     * start, and position 96 on a 300 px track with a 60 px thumb gives 0.4.
     */
    private val progressPercent: Float
        get() {
            return thumbPosition / ((trackRight - trackLeft - thumbWidth).toFloat())
        }

    /**
     * Each layout pass snaps thumbPosition to the end matching isChecked, which replaces any drag
     * offset, before placing the track.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        var w = 0
        w = if (isChecked) {
            thumbScrollRange
        } else {
            0
        }
        thumbPosition = w.toFloat()

        // The track hangs from the right padding edge and extends left by trackWidth.
        val switchRight = width - paddingRight
        val switchLeft = switchRight - trackWidth
        var switchTop = 0
        var switchBottom = 0
        val gravity: Int = gravity
        // An unrecognized vertical gravity falls back to top alignment. Center uses the midpoint
        // of the padded height, so height 200, padding 10 and 10, and trackHeight 80 give top 60.
        when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> {
                switchTop = paddingTop
                switchBottom = switchTop + trackHeight
            }
            Gravity.BOTTOM -> {
                switchBottom = height - paddingBottom
                switchTop = switchBottom - trackHeight
            }
            Gravity.CENTER_VERTICAL -> {
                switchTop = ((paddingTop + height -
                        paddingBottom) / 2) - (trackHeight / 2)
                switchBottom = switchTop + trackHeight
            }
            else -> {
                switchTop = paddingTop
                switchBottom = switchTop + trackHeight
            }
        }
        trackLeft = switchLeft
        trackTop = switchTop
        trackBottom = switchBottom
        trackRight = switchRight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val thumbPadding: Rect = thumbPadding
        var thumbWidth = 0
        var thumbHeight = 0
        if (thumbDrawable != null) {
            thumbDrawable.getPadding(thumbPadding)
            // Thumb width excludes the drawable's own padding.
            thumbWidth = thumbDrawable.getIntrinsicWidth() - thumbPadding.left - thumbPadding.right
            thumbHeight = thumbDrawable.getIntrinsicHeight()
        }
        val icon = icon
        val iconWidth: Int = if (icon != null) icon.getIntrinsicWidth() else 0
        // The icon needs iconPadding on both sides, and the wider of this slot and the thumb wins,
        // so a 24 px icon with 17 px padding needs 58.
        val iconSlotWidth = iconPadding * 2 + iconWidth
        this.thumbWidth = if (iconSlotWidth >= thumbWidth) iconSlotWidth else thumbWidth

        val metrics: DisplayMetrics = resources.displayMetrics
        // Set on every measure pass, 22 sp for the checked label and 13 sp for the other, so both
        // follow the user's font scale.
        val checkedTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 22f,
            metrics
        )
        checkedLabelPaint.textSize = checkedTextSize
        val uncheckedTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 13f,
            metrics
        )
        uncheckedLabelPaint.textSize = uncheckedTextSize
        // Width left for labels after the thumb, icon padding and tracking offset; a negative
        // result passes null, so the layout takes the text's own width.
        val labelWidth = widthSize - this.thumbWidth - iconPadding - trackingOffset
        if (checkedLabelLayout == null) {
            checkedLabelLayout = buildLabelLayout(
                checkedLabel,
                Layout.Alignment.ALIGN_OPPOSITE,
                checkedLabelPaint,
                labelWidth.takeIf { it >= 0 })
        }
        if (uncheckedLabelLayout == null) {
            uncheckedLabelLayout = buildLabelLayout(
                uncheckedLabel,
                Layout.Alignment.ALIGN_OPPOSITE,
                uncheckedLabelPaint,
                labelWidth.takeIf { it >= 0 })
        }
        var trackHeight = 0
        if (trackDrawable == null) {
            thumbPadding.setEmpty()
        } else {
            trackDrawable.getPadding(thumbPadding)
            trackHeight = trackDrawable.intrinsicHeight
        }

        // Track height becomes the larger of the two drawables' intrinsic heights.
        if (trackHeight >= thumbHeight) {
            thumbHeight = trackHeight
        }

        // The track takes the full size from the width spec, whatever its mode.
        trackWidth = widthSize
        this.trackHeight = thumbHeight

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The base measure may choose a height smaller than the track, so it is raised while
        // keeping the measured width and its state bits.
        if (measuredHeight < this.trackHeight) {
            setMeasuredDimension(measuredWidthAndState, this.trackHeight)
        }
    }

    /**
     * Drags are handled only while Ready or Tracking; otherwise this returns false. The base
     * CompoundButton sees only the synthetic cancel after a drag, so a tap never clicks through
     * touch.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (checkInState != CheckInSliderViewState.Ready
            && checkInState != CheckInSliderViewState.Tracking
        ) {
            return false
        }

        velocityTracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // With touch exploration on, a down toggles the switch directly, and the thumb hit
                // test below still runs.
                if (accessibilityManager?.isTouchExplorationEnabled == true) {
                    setChecked(!isChecked)
                }
                val x: Float = event.x
                val y: Float = event.y

                if (isEnabled) {
                    val thumbOffset: Int = (thumbPosition + 0.5f).toInt()
                    val thumbPadding: Rect = thumbPadding
                    var thumbLeft: Int
                    if (thumbDrawable != null) {
                        thumbDrawable.getPadding(thumbPadding)
                    }
                    // The hit box is the thumb plus its drawable padding, widened by touchSlop on
                    // each side, and vertically the track bounds plus slop.
                    thumbLeft = trackLeft + thumbOffset - touchSlop
                    val switchWidth = thumbLeft + thumbWidth +
                            thumbPadding.left + thumbPadding.right + touchSlop
                    val slop = touchSlop
                    val slop2 = touchSlop
                    if (x > thumbLeft && x < switchWidth && y > trackTop - slop
                        && y < trackBottom + slop2
                    ) {
                        touchMode = 1
                        touchDownX = x
                        touchDownY = y
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                when (touchMode) {
                    0.toByte() -> {}
                    1.toByte() -> {
                        val x: Float = event.x
                        val y: Float = event.y
                        val dx: Float = java.lang.Math.abs(x - touchDownX)
                        val dy: Float = java.lang.Math.abs(y - touchDownY)
                        // A drag starts once movement on either axis passes touchSlop. The parent
                        // is then kept from intercepting, and the reference point resets so the
                        // thumb does not jump by the slop distance.
                        if (dx > touchSlop || dy > touchSlop) {
                            touchMode = 2
                            parent.requestDisallowInterceptTouchEvent(true)
                            touchDownX = x
                            touchDownY = y
                        }
                    }
                    2.toByte() -> {
                        val x: Float = event.x
                        // Adds only the movement since the last event.
                        var newPos: Float = thumbPosition + (x - touchDownX)
                        val scrollRange: Float = thumbScrollRange.toFloat()
                        if (newPos > scrollRange) {
                            newPos = scrollRange
                        }
                        // Written as a negated comparison so that NaN also clamps to 0.
                        if (!(0f < newPos)) {
                            newPos = 0.0f
                        }
                        // No change means no redraw, but the event is still consumed.
                        if (newPos == thumbPosition) {
                            return true
                        }
                        thumbPosition = newPos
                        touchDownX = x
                        invalidate()
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                // Only a finished drag commits; a release while still in state 1 just resets.
                if (touchMode == 2.toByte()) {
                    touchMode = 0

                    // A cancel or a disabled view keeps the current checked value, and setChecked
                    // then animates the thumb back to its end.
                    val commitChange =
                        event.action == MotionEvent.ACTION_UP && isEnabled
                    var newState = isChecked
                    if (commitChange) {
                        velocityTracker.computeCurrentVelocity(1000)
                        // The thresholds give hysteresis: checked turns off only at progress 0.25
                        // or less, and unchecked turns on only at 0.75 or more; unchecked at 0.6
                        // stays unchecked and slides back to 0.
                        newState = if (newState && progressPercent <= 0.25f) false
                        else if (!newState && progressPercent >= 0.75f) true
                        else newState
                    }
                    setChecked(newState)

                    // A copy with ACTION_CANCEL lets CompoundButton clear its pressed state
                    // without treating the release as a click; the copy is recycled afterwards.
                    val cancelEvent: MotionEvent = MotionEvent.obtain(event)
                    cancelEvent.action = MotionEvent.ACTION_CANCEL
                    super.onTouchEvent(cancelEvent)
                    cancelEvent.recycle()

                    return true
                }
                touchMode = 0
                velocityTracker.clear()
            }
        }
        return true
    }

    /**
     * Toggles through the base class but reports false to the caller.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return false
    }

    override fun setChecked(checked: Boolean) {
        // The base call updates the checked state, listeners and drawable state first; then the
        // thumb follows.
        super.setChecked(checked)

        // Animates only when attached and laid out; otherwise it cancels any running animation and
        // snaps to the end.
        if (isAttachedToWindow && isLaidOut) {
            val targetPos: Float = if (checked) {
                thumbScrollRange.toFloat()
            } else {
                0.0f
            }
            AppLogger.logger.log("Animate thumb isChecked: $checked targetPosition: $targetPos")

            // The running animation is cancelled so two animators never write thumbPosition at
            // once; the new one starts from the current, possibly mid-drag, position.
            positionAnimator?.cancel()
            positionAnimator = ValueAnimator.ofFloat(thumbPosition, targetPos)
            positionAnimator?.apply {
                duration = 250L
                // Each frame writes thumbPosition, whose setter invalidates the view.
                addUpdateListener { animation ->
                    val position = animation.animatedValue as Float
                    thumbPosition = position
                }
                start()
            }
        } else {
            if (positionAnimator != null) {
                positionAnimator?.cancel()
            }
            thumbPosition =
                (if (checked) (thumbScrollRange * 1.0f) else 0.0f)
        }
    }

    /**
     * A null listener clears the base class listener but leaves checkedChangeListener at the last
     * non-null one.
     */
    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        if (listener != null) {
            checkedChangeListener = listener
        }
        super.setOnCheckedChangeListener(listener)
    }

    /**
     * Lets the two layer drawables invalidate this view.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return super.verifyDrawable(who) || who === thumbDrawable || who === trackDrawable
    }

    /**
     * Full travel in pixels: trackWidth minus thumbWidth and the track's left and right padding,
     * so 300 − 60 − 4 − 4 = 232. It is 0 without a track drawable, and it overwrites thumbPadding
     * as a side effect.
     */
    private val thumbScrollRange: Int
        get() {
            if (trackDrawable == null) {
                return 0
            }
            val padding: Rect = thumbPadding
            trackDrawable.getPadding(padding)
            return trackWidth - thumbWidth - padding.left - padding.right
        }

    companion object {
        private val CHECKED_STATE: IntArray = intArrayOf(android.R.attr.checked)

        /**
         * Consumes only Enter key-down; key-up and other keys return false so normal dispatch
         * continues.
         */
        @JvmStatic
        fun handleEnterKey(toggle: JourneyToggle, keyCode: Int, keyEvent: KeyEvent): Boolean {
            if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                toggle.performClick()
                return true
            }
            return false
        }
    }
}
