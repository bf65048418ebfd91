/*
 * A FrameLayout that inflates the state_ready_communication layout into itself when constructed,
 * so the view needs no further setup.
 */
package com.zalririx.androidkit.journey.state.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zalririx.androidkit.R

class StateReadyAnnouncement @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.state_ready_communication, this)
    }
}
