/*
 * Screen that shows the app version: it sets up the shared toolbar with a version title and writes
 * a label plus a fixed version number into the binding's text field.
 */
package cz.calvalor.pef.smartmigration.ui.versionfragment

import android.view.LayoutInflater

import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseFragment
import cz.calvalor.pef.smartmigration.databinding.FragmentVersionBinding

class VersionFragment : BaseFragment<VersionViewModel, FragmentVersionBinding>(VersionViewModel::class) {
    override fun initViews() {
        initToolbar()
        setToolbarTitle(getString(R.string.app_version))
        // The version number is written into the code here, so it must be changed by hand for each
        // release.
        binding.appVersionValue.setText(getString(R.string.app_version) + ": 1.0.1")
    }

    override val bindingInflater: (LayoutInflater) -> FragmentVersionBinding
        get() = FragmentVersionBinding::inflate
}
