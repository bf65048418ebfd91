/*
 * A slide-to-act control built on CompoundButton: it draws a track, a draggable thumb with an
 * arrow icon, and text labels that depend on a TrackingState, and it turns a long enough drag into
 * a checked-state change. bindModel and setTimeLabel supply the icon, colors, accessibility data
 * and label text, and setSliderState selects what onDraw paints and whether touches are handled.
 * onMeasure sizes the thumb and track and builds the label layouts once. onLayout places the track
 * rectangle. onTouchEvent moves thumbPosition, which finishTouch and setChecked then snap or
 * animate to 0 or to thumbScrollRange.
 */
package com.zalririx.androidkit.custom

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
import android.widget.Button
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.checkin.TrackingState
import app.ui.ext.dpToPx
import app.ui.ext.getColorOrDefault
import app.ui.typeface.TypefaceProvider
import com.zalririx.androidkit.R
import com.zalririx.androidkit.travel.checkin.model.CheckInSliderUiModel
import com.zalririx.androidkit.travel.checkin.model.SliderColorsUiModel
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.Visibility
import timber.log.Timber
import ui.focus2.BackgroundType
import ui.focus2.FocusBackgroundListener
import kotlin.math.abs
import kotlin.math.ceil

/**
 * The constructor requires a non-null AttributeSet, so the view is built with attributes, as it is
 * during layout inflation.
 */
class JourneyToggle(context: Context, attrs: AttributeSet) : CompoundButton(context, attrs) {

    companion object {
        /**
         * onCreateDrawableState merges this set in while the view is checked, so the state lists
         * inside the thumb and track layers can pick their checked variants.
         */
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.checked)
    }

    /**
     * Set when the font scale is above 1.2. It allows two lines per label and stops the charge
     * notice from being drawn in Ready.
     */
    private val largeFont: Boolean
    private val maxLines: Int

    /**
     * Each of these is null when the resource is not a LayerDrawable or the layer id does not
     * resolve to a GradientDrawable, and every use of them is null-safe.
     */
    private var thumbDrawable: LayerDrawable? = null
    private var thumbShadow: GradientDrawable? = null
    private var thumbInner: GradientDrawable? = null
    private var thumbOuter: GradientDrawable? = null

    private var trackDrawable: LayerDrawable? = null
    private var trackInner: GradientDrawable? = null
    private var trackOuter: GradientDrawable? = null

    /**
     * Drawn over the thumb only in CheckingIn and CheckingOut. onDraw cycles its level while
     * either state lasts.
     */
    private var progressDrawable: Drawable? = null

    /**
     * onMeasure sets this to the full width given by the measure spec. thumbScrollRange, onLayout
     * and getCompoundPaddingRight read it.
     */
    private var trackWidth = 0
    private var trackHeight = 0
    /**
     * The thumb's content width, excluding the thumb drawable's own padding. onMeasure computes
     * it.
     */
    private var thumbWidth = 0
    /**
     * thumbInset shrinks the thumb and progress bounds on every side. thumbPadding adds 5dp to
     * that inset and is counted twice when sizing the thumb around the icon.
     */
    private var thumbInset = 0
    private var thumbPadding = 0

    /**
     * The track rectangle in view coordinates, set in onLayout and read by onDraw, hitsThumb and
     * progressPercent.
     */
    private var trackLeft = 0
    private var trackTop = 0
    private var trackRight = 0
    private var trackBottom = 0

    private var asset: Drawable? = null

    /**
     * The thumb's offset in pixels from the left edge of the track content, kept between 0 and
     * thumbScrollRange. The setter invalidates, so every drag step and animator frame redraws.
     */
    internal var thumbPosition: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Used both as the movement threshold that starts a drag and as the margin that enlarges the
     * thumb's hit box.
     */
    private var touchSlop = 0
    private var minFlingVelocity = 0

    private var boldPaint: TextPaint
    private val regularPaint: TextPaint
    /**
     * slideLayout and chargeNoticeLayout are built only on the first onMeasure. timeLayout is
     * rebuilt on every setTimeLabel call.
     */
    private var slideLayout: Layout? = null
    private var chargeNoticeLayout: Layout? = null
    private var timeLayout: Layout? = null

    private var accessibilityManager: AccessibilityManager? = null

    // 0 = idle, 1 = pressed on the thumb, 2 = dragging the thumb
    private var touchState = 0
    /**
     * During a drag these are reset after each applied move, so each MOVE applies only the
     * distance since the previous one.
     */
    private var touchStartX = 0F
    private var touchStartY = 0F
    /**
     * 29dp. It is the left offset of the time label in Tracking and the gap between the slide
     * label and the track's right edge, and it is subtracted from the label width.
     */
    private var trackingOffset = 0
    private var labelEndInset = 0
    /**
     * Added to the right compound padding only when the button has text. Nothing shown here
     * changes it from 0.
     */
    private var labelPadding = 0
    private var iconOffset = 0
    /**
     * Obtained once. It receives every event that passes the slider-state gate in onTouchEvent.
     */
    private var velocityTracker: VelocityTracker = VelocityTracker.obtain()
    private var positionAnimator: ValueAnimator? = null
    /**
     * A shared scratch rect. Each getPadding call overwrites it, so callers read it right after
     * filling it.
     */
    private var paddingRect: Rect = Rect()
    /**
     * Holds the last non-null listener so that setCheckedSilently can reattach it.
     */
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    // Qualified: inside a View, the plain name Visibility is View.Visibility.
    private var labelVisibility: com.zalririx.common.ui.model.Visibility =
        com.zalririx.common.ui.model.Visibility.GONE
    /**
     * Starts as Disabled, and onTouchEvent ignores touches in every state except Ready and
     * Tracking.
     */
    private var sliderState: TrackingState = TrackingState.Disabled
    private val slideLabelText: String
    private val chargeNoticeText: String

    init {
        // For example, a font scale of 1.3 sets largeFont and allows two label lines, while 1.2
        // keeps one.
        largeFont = resources.configuration.fontScale > 1.2F
        maxLines = if (largeFont) {
            2
        } else {
            1
        }

        thumbDrawable = loadDrawable(context, R.drawable.toggle_thumb) as? LayerDrawable
        if (thumbDrawable != null) {
            thumbShadow = thumbDrawable!!.findDrawableByLayerId(R.id.shadowThumb) as? GradientDrawable
            thumbInner = thumbDrawable!!.findDrawableByLayerId(R.id.innerThumb) as? GradientDrawable
            thumbOuter = thumbDrawable!!.findDrawableByLayerId(R.id.outerThumb) as? GradientDrawable
            // The outer thumb color is set only here. applyColors does not change it.
            thumbOuter?.setColor(context.getColorOrDefault(R.color.grayscale_100))
        }
        trackDrawable = loadDrawable(context, R.drawable.toggle_track) as? LayerDrawable
        if (trackDrawable != null) {
            trackInner = trackDrawable!!.findDrawableByLayerId(R.id.innerTrack) as? GradientDrawable
            trackOuter = trackDrawable!!.findDrawableByLayerId(R.id.outerTrack) as? GradientDrawable
        }
        progressDrawable = loadDrawable(context, R.drawable.toggle_progress)

        val metrics = resources.displayMetrics
        // With a density of 2, thumbInset is 14px and thumbPadding is 24px.
        thumbInset = dpToPx(7F).toInt()
        thumbPadding = thumbInset + dpToPx(5F).toInt()

        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minFlingVelocity = configuration.scaledMinimumFlingVelocity

        val typefaces = TypefaceProvider(context)
        boldPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            density = metrics.density
            typeface = typefaces.getTypeface(isBold = true)
        }
        regularPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            density = metrics.density
            typeface = typefaces.getTypeface()
            color = context.getColorOrDefault(R.color.grayscale_020)
        }

        trackingOffset = dpToPx(29F).toInt()
        labelEndInset = trackingOffset
        // Read once. The layouts built from these strings in onMeasure are never rebuilt.
        slideLabelText = context.getString(R.string.CheckInSlideToStart)
        chargeNoticeText = context.getString(R.string.SubjectToChargeNoticeLabel)
        accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        setSliderState(sliderState)
        // The focus listener gets the background as it is at construction time.
        onFocusChangeListener = FocusBackgroundListener(resources, background, BackgroundType.JourneyToggleType)
        installKeyListener()
        // Pushes the initial drawable state, including checked, into the thumb and track.
        refreshDrawableState()
    }

    /**
     * Animates from the current position, which may be mid-drag, to 0 or to the full scroll range
     * over 250ms. Cancelling first ensures only one animator writes thumbPosition at a time.
     */
    private fun animateThumb(isChecked: Boolean) {
        val targetPosition = if (isChecked) {
            thumbScrollRange.toFloat()
        } else {
            0F
        }
        Timber.d("Animate thumb isChecked: $isChecked targetPosition: $targetPosition")
        cancelAnimation()
        val positionAnimator = ValueAnimator.ofFloat(thumbPosition, targetPosition)
        positionAnimator.duration = 250
        positionAnimator.addUpdateListener { animation -> thumbPosition = animation.animatedValue as Float }
        positionAnimator.start()
        this.positionAnimator = positionAnimator
    }

    private fun cancelAnimation() {
        if (positionAnimator != null) {
            positionAnimator!!.cancel()
        }
    }

    /**
     * Passes a copy of the event, turned into ACTION_CANCEL, to CompoundButton's handling. This
     * clears its pressed state without a click toggling the button, and the copy is recycled
     * afterwards.
     */
    private fun cancelTouchEvent(event: MotionEvent) {
        val cancelEvent = MotionEvent.obtain(event)
        cancelEvent.action = MotionEvent.ACTION_CANCEL
        super.onTouchEvent(cancelEvent)
        cancelEvent.recycle()
    }

    // Shifts the arrow icon slightly in the direction it points
    private fun computeIconOffset(iconRes: Int?): Int {
        // For a 24px-wide icon, 0.15 × 24 = 3.6 truncates to 3. A left arrow gets -3, and any
        // other resource, including null, gets +3. With no icon the offset is 0.
        val iconOffsetAbsolute = (0.15 * (asset?.intrinsicWidth ?: 0)).toInt()
        return when (iconRes) {
            R.drawable.ic_arrow_pointing_left -> -iconOffsetAbsolute
            else -> iconOffsetAbsolute
        }
    }

    /**
     * Thumb position as a fraction of the track width minus the thumb width. For example, a 300px
     * track with a 60px thumb at position 120 gives 0.5.
     */
    private val progressPercent: Float
        get() = thumbPosition / (trackRight - trackLeft - thumbWidth)

    /**
     * Free travel for the thumb inside the track's padding, or 0 without a track drawable. For
     * example, 300 - 60 - 10 - 10 = 220.
     */
    private val thumbScrollRange: Int
        get() {
            if (trackDrawable == null) {
                return 0
            }
            trackDrawable!!.getPadding(paddingRect)
            return trackWidth - thumbWidth - paddingRect.left - paddingRect.right
        }

    /**
     * Reserves the track's width on the right so CompoundButton lays its own text out beside the
     * track.
     */
    override fun getCompoundPaddingRight(): Int {
        var padding = super.getCompoundPaddingRight() + trackWidth
        if (!TextUtils.isEmpty(text)) {
            padding += labelPadding
        }
        return padding
    }

    /**
     * Makes the thumb and track layers skip any state-transition animation, as the framework does
     * for its own drawables.
     */
    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        thumbDrawable?.jumpToCurrentState()
        trackDrawable?.jumpToCurrentState()
    }

    private fun toPixels(metrics: DisplayMetrics, unit: Int, value: Float): Float = TypedValue.applyDimension(unit, value, metrics)

    private fun loadDrawable(context: Context, resId: Int) = ContextCompat.getDrawable(context, resId)

    // Hit test against the thumb bounds, enlarged by the touch slop
    private fun hitsThumb(x: Float, y: Float): Boolean {
        // Thumb padding widens the hit area to the thumb's drawn width. If thumbDrawable is null,
        // whatever paddingRect already holds is used.
        thumbDrawable?.getPadding(paddingRect)
        val top = trackTop - touchSlop
        // Rounds the position to the nearest pixel, so 12.6 becomes 13, matching what onDraw
        // draws.
        val left = trackLeft + (thumbPosition + 0.5f).toInt() - touchSlop
        val right = left + thumbWidth + paddingRect.left + paddingRect.right + touchSlop
        val bottom = trackBottom + touchSlop
        return x > left && x < right && y > top && y < bottom
    }

    private fun createLayout(text: CharSequence, alignment: Layout.Alignment, textPaint: TextPaint, ellipsizedWidth: Int?): Layout {
        // The width of the whole text on one line, rounded up. It is used when no non-negative
        // wrap width is given.
        val width = ceil(Layout.getDesiredWidth(text, textPaint).toDouble()).toInt()
        // A negative ellipsizedWidth, as on a very narrow view, falls back to the text's own
        // width. Text wider than the chosen width wraps up to maxLines and is cut with an
        // ellipsis.
        return StaticLayout.Builder
            .obtain(text, 0, text.length, textPaint, if (ellipsizedWidth != null && (ellipsizedWidth >= 0)) ellipsizedWidth else width)
            .setAlignment(alignment)
            .setLineSpacing(1F, 1F)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setMaxLines(maxLines)
            .setIncludePad(true)
            .build()
    }

    private fun installKeyListener() {
        setOnKeyListener { _, keyCode, event ->
            var handled = false
            // Only Enter key-down is consumed. All other keys, and the key-up, pass on.
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                handled = true
                performClick()
            }
            handled
        }
    }

    private fun finishTouch(event: MotionEvent) {
        // Resetting the state first means later MOVE events are ignored until a new DOWN lands on
        // the thumb.
        touchState = 0
        val commitChange = event.action == MotionEvent.ACTION_UP && isEnabled
        val newState = isChecked
        // Only flip the state when the thumb was dragged far enough
        val commitState = if (commitChange) {
            velocityTracker.computeCurrentVelocity(1000)
            when {
                // A checked thumb dragged back to 0.2 unchecks, and an unchecked thumb dragged to
                // 0.8 checks. Anything in between keeps the state, and setChecked then animates
                // the thumb back. A CANCEL, or a disabled view, always keeps the state.
                newState && progressPercent <= 0.25F -> false
                !newState && progressPercent >= 0.75F -> true
                else -> newState
            }
        } else {
            newState
        }
        // Assigned even when unchanged. This runs setChecked so the thumb snaps back to its end,
        // while CompoundButton notifies listeners only on a real change.
        isChecked = commitState
        cancelTouchEvent(event)
    }

    private fun setupAccessibility() {
        // Installed on every bindModel. It replaces any delegate set earlier.
        ViewCompat.setAccessibilityDelegate(this, ButtonRoleDelegate())
    }

    private fun setCheckedSilently(newState: Boolean) {
        // Detaching the listener keeps model-driven updates from firing it. This works because the
        // override below stores only non-null listeners.
        setOnCheckedChangeListener(null)
        setChecked(newState)
        setOnCheckedChangeListener(checkedChangeListener)
    }

    private fun applyColors(colors: SliderColorsUiModel) {
        // Colors are resolved through getColorOrDefault. The inner track gets a three-stop
        // gradient: start, middle, end.
        trackOuter?.setColor(context.getColorOrDefault(colors.outerTrack))
        thumbInner?.setColor(context.getColorOrDefault(colors.innerThumb))
        boldPaint.setColor(context.getColorOrDefault(colors.hint))
        colors.trackGradient.let { gradient ->
            trackInner?.colors = intArrayOf(
                context.getColorOrDefault(gradient.start),
                context.getColorOrDefault(gradient.middle),
                context.getColorOrDefault(gradient.end)
            )
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Copies the view's state into both layer drawables so their state lists pick the matching
        // layers.
        thumbDrawable?.state = drawableState
        trackDrawable?.state = drawableState
        invalidate()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so the checked state can be merged without overflowing the
        // array.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val trackLeft = trackLeft
        val trackTop = trackTop
        val trackRight = trackRight
        val trackBottom = trackBottom
        var contentLeft = trackLeft
        var contentTop = trackTop
        var contentRight = trackRight
        var contentBottom = trackBottom
        // The track rect shrunk by the track padding. run is applied to the nullable getPadding
        // result, so the block runs even when trackDrawable is null.
        trackDrawable?.getPadding(paddingRect).run {
            contentLeft += paddingRect.left
            contentTop += paddingRect.top
            contentRight -= paddingRect.right
            contentBottom -= paddingRect.bottom
        }

        val thumbLeft: Int
        val thumbRight: Int
        thumbDrawable?.getPadding(paddingRect).run {
            val thumbPosition = (this@JourneyToggle.thumbPosition + 0.5f).toInt()
            // The thumb's drawn bounds extend beyond thumbWidth by the thumb drawable's left and
            // right padding.
            thumbLeft = contentLeft - paddingRect.left + thumbPosition
            thumbRight = contentLeft + thumbPosition + thumbWidth + paddingRect.right
        }

        trackDrawable?.setBounds(trackLeft, trackTop, trackRight, trackBottom)
        trackDrawable?.draw(canvas)
        // The label translations below are undone by the restore that follows the when block.
        canvas.save()

        val slideLabelHeight = slideLayout?.height ?: 0
        val slideLabelWidth = slideLayout?.width ?: 0
        val chargeLabelHeight = chargeNoticeLayout?.height ?: 0
        // Labels fade out while sliding in Ready and fade in while sliding in Tracking
        val alphaValue: Int
        when (sliderState) {
            TrackingState.Ready -> {
                alphaValue = 255 - (progressPercent * 255).toInt()
                boldPaint.alpha = alphaValue
                regularPaint.alpha = alphaValue
                // Right-aligns the slide label, leaving labelEndInset between it and the track's
                // right edge.
                val x = trackRight - slideLabelWidth - labelEndInset
                // With a 120px track, a 50px slide label and a 30px notice, y is 20 with the
                // notice shown and 35 without it.
                val y = when {
                    labelVisibility == com.zalririx.common.ui.model.Visibility.VISIBLE && !largeFont -> {
                        ((trackBottom - trackTop) - slideLabelHeight - chargeLabelHeight) / 2
                    }
                    else -> {
                        ((trackBottom - trackTop) - slideLabelHeight) / 2
                    }
                }
                canvas.translate(x.toFloat(), y.toFloat())
                slideLayout?.draw(canvas)

                if (labelVisibility == com.zalririx.common.ui.model.Visibility.VISIBLE && !largeFont) {
                    // Shifts by the width difference so the notice's right edge lines up with the
                    // slide label's. It then moves down past the slide label, trading its bottom
                    // padding for the notice's top padding.
                    canvas.translate(
                            ((slideLayout?.width ?: 0) - (chargeNoticeLayout?.width ?: 0)).toFloat(),
                            slideLabelHeight - (slideLayout?.bottomPadding ?: 0) + (chargeNoticeLayout?.topPadding ?: 0).toFloat()
                    )
                    chargeNoticeLayout?.draw(canvas)
                }
            }
            TrackingState.Tracking -> {
                alphaValue = (progressPercent * 255).toInt()
                boldPaint.alpha = alphaValue
                regularPaint.alpha = alphaValue
                // The time label starts trackingOffset from the track's left edge and is centered
                // vertically.
                canvas.translate((trackLeft + trackingOffset).toFloat(), ((trackBottom - trackTop - (timeLayout?.height ?: 0)) / 2).toFloat())
                timeLayout?.draw(canvas)
            }
            else -> alphaValue = 0
        }
        // The paints keep this alpha after drawing, and the labels are drawn again at the next
        // draw's alpha.
        boldPaint.alpha = alphaValue
        regularPaint.alpha = alphaValue
        canvas.restore()

        val clipSaveCount = canvas.save()
        // Clips horizontally to the padded track content, so the thumb and icon are never drawn
        // past it. Vertically the full track height is allowed.
        canvas.clipRect(contentLeft, trackTop, contentRight, trackBottom)
        thumbDrawable?.setBounds(thumbLeft + thumbInset, trackTop + thumbInset, thumbRight - thumbInset, trackBottom - thumbInset)
        thumbDrawable?.draw(canvas)
        canvas.save()
        if (sliderState == TrackingState.CheckingIn || sliderState == TrackingState.CheckingOut) {
            progressDrawable?.setBounds(thumbLeft + thumbInset, trackTop + thumbInset, thumbRight - thumbInset, trackBottom - thumbInset)
            // The level comes from drawingTime modulo animationTimeMs over 1000, scaled to
            // Drawable's 0..10000 range. For example, a remainder of 500 gives level 5000.
            val animationTimeMs: Long = 0x3E9
            val progress = ((drawingTime % animationTimeMs).toFloat()) / 1000F
            progressDrawable?.level = (10_000 * progress).toInt()
            progressDrawable?.draw(canvas)
            canvas.save()
            // Requests the next frame, so the progress keeps moving while the state stays
            // CheckingIn or CheckingOut.
            ViewCompat.postInvalidateOnAnimation(this)
        }

        asset?.let { drawable ->
            val padLeft = ((thumbLeft + thumbRight) / 2) - (drawable.intrinsicWidth / 2) + iconOffset
            val padTop = ((contentTop + contentBottom) / 2) - (drawable.intrinsicHeight / 2)
            drawable.setBounds(padLeft, padTop, padLeft + drawable.intrinsicWidth, padTop + drawable.intrinsicHeight)
            drawable.draw(canvas)
        }

        // One restore undoes the clip and the extra saves made after it.
        canvas.restoreToCount(clipSaveCount)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Every layout puts the thumb back at its end for the current checked state.
        thumbPosition = if (isChecked) {
            this.thumbScrollRange.toFloat()
        } else {
            0f
        }

        // The track hugs the right padding. With trackWidth equal to the full measure width, it
        // starts at or left of x = 0.
        val trackRight = width - paddingRight
        val trackLeft = trackRight - trackWidth

        val trackTop: Int
        val trackBottom: Int
        when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.CENTER_VERTICAL -> {
                // For example, paddingTop 10, height 200, paddingBottom 10 and trackHeight 120
                // give a top of 100 - 60 = 40.
                trackTop = ((paddingTop + height - paddingBottom) / 2) - (trackHeight / 2)
                trackBottom = trackTop + trackHeight
            }
            Gravity.BOTTOM -> {
                trackBottom = height - paddingBottom
                trackTop = trackBottom - trackHeight
            }
            else -> {
                trackTop = paddingTop
                trackBottom = trackTop + trackHeight
            }
        }

        this.trackLeft = trackLeft
        this.trackTop = trackTop
        this.trackBottom = trackBottom
        this.trackRight = trackRight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        var switchWidth: Int
        var switchHeight: Int

        if (thumbDrawable != null) {
            thumbDrawable?.getPadding(paddingRect)
            // The thumb image's width without its padding. It sets the minimum thumb content
            // width.
            switchWidth = thumbDrawable!!.intrinsicWidth - paddingRect.left - paddingRect.right
            switchHeight = thumbDrawable!!.intrinsicHeight
        } else {
            switchHeight = 0
            switchWidth = 0
        }

        val padding = thumbPadding * 2
        val assetWidth = if (asset != null) asset!!.intrinsicWidth else 0
        // For example, thumbPadding 24 and a 48px icon give 96, unless the thumb image is wider.
        thumbWidth = (padding + assetWidth).coerceAtLeast(switchWidth)

        val metrics = resources.displayMetrics
        // Sizes are in sp, so labels follow the user's font size setting.
        boldPaint.textSize = toPixels(metrics, TypedValue.COMPLEX_UNIT_SP, 22F)
        regularPaint.textSize = toPixels(metrics, TypedValue.COMPLEX_UNIT_SP, 13F)

        // For example, 1000 - 96 - 24 - 58 = 822px for the labels. The null checks mean only the
        // first measure's width is used.
        val labelWidth = maxWidth - thumbWidth - thumbPadding - trackingOffset
        if (slideLayout == null) {
            slideLayout = createLayout(slideLabelText, Layout.Alignment.ALIGN_OPPOSITE, boldPaint, labelWidth)
        }
        if (chargeNoticeLayout == null) {
            chargeNoticeLayout = createLayout(chargeNoticeText, Layout.Alignment.ALIGN_OPPOSITE, regularPaint, labelWidth)
        }

        var trackHeight = 0
        if (trackDrawable != null) {
            trackDrawable?.getPadding(paddingRect)
            trackHeight = trackDrawable!!.intrinsicHeight
        } else {
            paddingRect.setEmpty()
        }

        // The taller of the track and thumb images becomes the track height.
        val measuredHeight = trackHeight.coerceAtLeast(switchHeight)
        trackWidth = maxWidth
        this.trackHeight = measuredHeight

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The view is never measured shorter than the track.
        if (this.measuredHeight < this.trackHeight) {
            setMeasuredDimension(measuredWidthAndState, this.trackHeight)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false in any other state lets the events go elsewhere. From here on every
        // event is consumed.
        if (sliderState != TrackingState.Ready && sliderState != TrackingState.Tracking) return false
        velocityTracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // With touch exploration on, a DOWN toggles the checked state directly and no drag
                // is needed.
                if (accessibilityManager?.isTouchExplorationEnabled == true) {
                    isChecked = !isChecked
                }
                val x = event.x
                val y = event.y
                if (isEnabled && hitsThumb(x, y)) {
                    touchState = 1
                    touchStartX = x
                    touchStartY = y
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> when (touchState) {
                1 -> {
                    val x = event.x
                    val y = event.y
                    // Movement beyond the slop on either axis starts the drag. From then on the
                    // parent may not intercept, so scrolling containers do not take the gesture.
                    if (abs((x - touchStartX)) > touchSlop || abs((y - touchStartY)) > touchSlop) {
                        touchState = 2
                        parent.requestDisallowInterceptTouchEvent(true)
                        touchStartX = x
                        touchStartY = y
                        return true
                    }
                }
                2 -> {
                    val x = event.x
                    val dx = x - touchStartX
                    // Clamps to the track. For example, position 200 plus dx 40 with a range of
                    // 220 stays at 220.
                    val newPos = Math.max(0f, Math.min(thumbPosition + dx, thumbScrollRange.toFloat()))
                    if (newPos != thumbPosition) {
                        thumbPosition = newPos
                        touchStartX = x
                        invalidate()
                    }
                    return true
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (touchState == 2) {
                    finishTouch(event)
                    return true
                }

                // A tap, or a touch that never dragged, only resets. CompoundButton's touch
                // handling is not called here, so a tap does not toggle through a click.
                touchState = 0
                velocityTracker.clear()
            }
        }
        return true
    }

    override fun performClick(): Boolean {
        // CompoundButton's performClick toggles the checked state. This is how the Enter key
        // listener changes it.
        super.performClick()
        return false
    }

    override fun setChecked(newState: Boolean) {
        super.setChecked(newState)
        // Animates only when the view is laid out and attached. Otherwise the thumb jumps straight
        // to its end.
        if (ViewCompat.isLaidOut(this) && ViewCompat.isAttachedToWindow(this)) {
            animateThumb(newState)
        } else {
            cancelAnimation()
            thumbPosition = if (newState) {
                thumbScrollRange.toFloat()
            } else {
                0F
            }
        }
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        // A null listener detaches it in CompoundButton but leaves the stored one in place for
        // setCheckedSilently.
        listener?.let { checkedChangeListener = listener }
        super.setOnCheckedChangeListener(listener)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Lets the thumb and track drawables schedule redraws on this view.
        return super.verifyDrawable(who) || who == thumbDrawable || who == trackDrawable
    }

    fun setSliderState(newState: TrackingState) {
        // Nothing is invalidated here, so the new state shows at the next draw.
        sliderState = newState
    }

    internal fun bindModel(model: CheckInSliderUiModel) {
        Timber.d("onSliderUiModel thumb: ${model.arrowResource}")
        // The icon must be set before computeIconOffset, which reads its width. thumbWidth, which
        // also depends on it, is recomputed only in onMeasure.
        asset = model.arrowResource?.let { resource ->
            ContextCompat.getDrawable(context, resource)
        }
        iconOffset = computeIconOffset(model.arrowResource)
        isFocusable = model.accessibility.isFocusable
        isEnabled = model.accessibility.isEnabled
        contentDescription = model.accessibility.contentDescription.resolveText(context)
        setupAccessibility()
        labelVisibility = model.chargeInfoVisibility
        setCheckedSilently(model.isChecked)
        applyColors(model.colors)
        postInvalidate()
    }

    fun setTimeLabel(timeUiModel: LabelUiModel) {
        // Passing null lays the text out at its own width. boldPaint supplies the size that
        // onMeasure set and the hint color from applyColors.
        timeLayout = createLayout(timeUiModel.resolveText(context), Layout.Alignment.ALIGN_NORMAL, boldPaint, null)
        invalidate()
    }

    private class ButtonRoleDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Accessibility services are given Button as the node's class name.
            info.className = Button::class.java.name
        }
    }
}
