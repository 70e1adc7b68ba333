/*
 * Shows the info screen, where three entries each open their own destination through `navigateTo`,
 * and sets the header image to match the current app language.
 */
package cz.calvalor.pef.smartmigration.ui.info

import android.view.LayoutInflater
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseFragment
import cz.calvalor.pef.smartmigration.databinding.FragmentInfoBinding
import cz.calvalor.pef.smartmigration.utils.LanguageUtils

class InfoFragment : BaseFragment<InfoViewModel, FragmentInfoBinding>(InfoViewModel::class) {
    override fun initViews() {
        binding.infoAbout.setOnClickListener {
            navigateTo(R.id.navigation_about, null, R.id.action_info_to_about)
        }

        binding.infoVersion.setOnClickListener {
            navigateTo(R.id.navigation_version, null, R.id.action_info_to_version)
        }

        binding.infoLanguage.setOnClickListener {
            navigateTo(R.id.navigation_language, null, R.id.action_info_to_language)
        }

        // The language is read once, each time `initViews` runs. A value matching none of the
        // three constants leaves the header image as the layout defines it.
        val language = LanguageUtils().language
        if (language == LanguageUtils.UKRAINE) {
            binding.infoHeader.infoImage.setImageResource(R.drawable.ic_info_uk)
        }else if (language == LanguageUtils.ENGLISH){
            binding.infoHeader.infoImage.setImageResource(R.drawable.ic_info_en)
        }else if (language == LanguageUtils.RUSSIAN){
            binding.infoHeader.infoImage.setImageResource(R.drawable.ic_info_ru)
        }
    }

    /**
     * Hands `BaseFragment` the generated `inflate` function. Because this is a getter, each read
     * returns a new function reference.
     */
    override val bindingInflater: (LayoutInflater) -> FragmentInfoBinding
        get() = FragmentInfoBinding::inflate
}
