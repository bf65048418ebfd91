/*
 * Shows the no_pass_or_card layout as a static screen with no further logic.
 */
package com.zalririx.pass.ui

import android.os.Bundle
import base.BaseFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalririx.pass.R

class NoPassFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.no_pass_or_card, container, false)

        return view
    }
}
