/*
 * Builds the about screen: sets up the toolbar and its title, renders the address string through
 * htmlWithEmail, and picks a language-specific image from the language that LanguageUtils reports.
 */
package cz.calvalor.pef.smartmigration.ui.aboutapp

import android.view.LayoutInflater
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseFragment
import cz.calvalor.pef.smartmigration.databinding.FragmentAboutAppBinding
import cz.calvalor.pef.smartmigration.extensions.htmlWithEmail
import cz.calvalor.pef.smartmigration.utils.LanguageUtils

class AboutAppFragment : BaseFragment<AboutAppViewModel, FragmentAboutAppBinding>(AboutAppViewModel::class) {

    override val bindingInflater: (LayoutInflater) -> FragmentAboutAppBinding = FragmentAboutAppBinding::inflate

    override fun initViews() {
        initToolbar()
        setToolbarTitle(getString(R.string.title_activity_about))
        binding.aboutAddress.htmlWithEmail(getString(R.string.about_address), true)

        //Setting image based on current language mutation
        val language = LanguageUtils().language
        // Only these three language values set an image; for any other value jmkImage is left as
        // the layout defines it.
        if (language == LanguageUtils.UKRAINE) {
            binding.jmkImage.setImageResource(R.drawable.ic_about_uk)
        } else if (language == LanguageUtils.ENGLISH) {
            binding.jmkImage.setImageResource(R.drawable.ic_about_en)
        } else if (language == LanguageUtils.RUSSIAN) {
            binding.jmkImage.setImageResource(R.drawable.ic_about_ru)
        }
    }
}
