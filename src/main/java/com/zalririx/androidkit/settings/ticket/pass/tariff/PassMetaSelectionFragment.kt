/*
 * A list screen for choosing one pass meta of the tariff passed in the navigation arguments. When
 * the view model reports the chosen meta, the fragment replaces itself with the pass form for that
 * tariff and meta. It first wires the shared list layout to the view model and adapter, then
 * subscribes to selections, and only then asks the view model to load the tariff. The pass form is
 * opened in its registration variant when the hosting activity's intent carries the
 * "from_registration" extra.
 */
package com.zalririx.androidkit.settings.ticket.pass.tariff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.zalririx.androidkit.R
import com.zalririx.androidkit.core.adapter.ListAdapter
import com.zalririx.androidkit.core.navigation.navigateReplacing
import app.pass.binding.FragmentListViewBinding
import com.zalririx.androidkit.sdk.domain.pass.PassMeta
import com.zalririx.androidkit.settings.ticket.pass.PassForm
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class PassMetaSelectionFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: PassMetaSelectionViewModel by viewModels { viewModelFactory }

    private val adapter = ListAdapter()
    private val args: PassMetaSelectionFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentListViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_view, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.list.adapter = adapter

        // The observer is bound to the view lifecycle, so it is removed when the view is destroyed
        // and added again when the view is recreated.
        viewModel.passMetaSelection().observe(viewLifecycleOwner, Observer { passMeta ->
            onPassMetaSelected(passMeta)
        })

        // This runs on every view creation, including a return from the back stack, so the tariff
        // is loaded again each time.
        viewModel.loadTariff(args.tariff)

        return binding.root
    }

    private fun onPassMetaSelected(passMeta: PassMeta) {
        // This is false when the fragment has no activity or the extra is absent.
        val fromRegistration = activity?.intent?.getBooleanExtra("from_registration", false) ?: false
        val passForm = PassForm(args.tariff, passMeta, false)
        navigateReplacing(passForm.getDirection(fromRegistration))
    }
}
