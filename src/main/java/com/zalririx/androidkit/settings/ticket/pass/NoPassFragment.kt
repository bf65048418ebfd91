package com.zalririx.androidkit.settings.ticket.pass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalririx.androidkit.R

/*
    A fragment to inform the user that we've no card or pass.
*/
class NoPassFragment : Fragment() {

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.no_pass_or_card, container,false)
}
