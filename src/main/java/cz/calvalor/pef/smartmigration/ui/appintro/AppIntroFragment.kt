/*
 * Shows one page of the app intro, with a title, a description and an image. newInstance stores
 * these values in the fragment's argument Bundle under three private keys, and initViews reads
 * them back with the same keys into the inflated binding.
 */
package cz.calvalor.pef.smartmigration.ui.appintro

import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseFragment
import cz.calvalor.pef.smartmigration.databinding.FragmentAppIntroBinding

class AppIntroFragment: BaseFragment<AppIntroViewModel, FragmentAppIntroBinding>(AppIntroViewModel::class) {

    override val bindingInflater: ((LayoutInflater) -> ViewBinding) =
        FragmentAppIntroBinding::inflate

    companion object {
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val IMAGE = "image"

        /**
         * The values go into arguments rather than constructor parameters because the system
         * recreates the fragment with its empty constructor and keeps its arguments.
         */
        fun newInstance(title: String, description: String, @DrawableRes image: Int): Fragment {
            val appIntroFragment = AppIntroFragment()
            appIntroFragment.arguments = Bundle().apply {
                putString(TITLE, title)
                putString(DESCRIPTION, description)
                putInt(IMAGE, image)
            }
            return appIntroFragment
        }
    }

    /**
     * requireArguments throws if no arguments were set. A missing string key yields null text.
     */
    override fun initViews() {
        binding.title.text = requireArguments().getString(TITLE)
        binding.description.text = requireArguments().getString(DESCRIPTION)
        binding.image.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), requireArguments().getInt(IMAGE)))
    }
}
