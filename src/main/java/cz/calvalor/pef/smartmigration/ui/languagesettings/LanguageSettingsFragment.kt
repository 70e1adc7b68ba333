/*
 * Lets the user switch the app between English, Ukrainian and Russian. The stored language, read
 * through the view model, decides which row is marked. Tapping a different row opens a
 * confirmation dialog. Confirming clears saved choices, then stores the new language and restarts
 * the app, all from `restartApp`. Tapping the row of the current language does nothing.
 */
package cz.calvalor.pef.smartmigration.ui.languagesettings

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseFragment
import cz.calvalor.pef.smartmigration.databinding.FragmentLanguageSettingsBinding
import cz.calvalor.pef.smartmigration.utils.LanguageUtils
import cz.calvalor.pef.smartmigration.utils.RestartUtility
import kotlinx.coroutines.launch

class LanguageSettingsFragment :
    BaseFragment<LanguageSettingsViewModel, FragmentLanguageSettingsBinding>(LanguageSettingsViewModel::class) {
    /**
     * This is initialised once, unlike the getter used in `InfoFragment`.
     */
    override val bindingInflater: (LayoutInflater) -> FragmentLanguageSettingsBinding =
        FragmentLanguageSettingsBinding::inflate

    override fun initViews() {
        initToolbar()
        setToolbarTitle(getString(R.string.change_language))
        // The mark is set only here. A confirmed change restarts the app instead of calling
        // `setSelected` again.
        setSelected(viewModel.getAppLanguage())
        binding.languageEnglish.setOnClickListener {
            // The stored language is compared on every tap, so only a real change opens the
            // dialog. The same check guards the two listeners below.
            if (viewModel.getAppLanguage() != LanguageUtils.ENGLISH) {
                openConfirmationDialog(LanguageUtils.ENGLISH)
            }
        }
        binding.languageUkraine.setOnClickListener {
            if (viewModel.getAppLanguage() != LanguageUtils.UKRAINE) {
                openConfirmationDialog(LanguageUtils.UKRAINE)
            }
        }
        binding.languageRussian.setOnClickListener {
            if (viewModel.getAppLanguage() != LanguageUtils.RUSSIAN) {
                openConfirmationDialog(LanguageUtils.RUSSIAN)
            }
        }
    }

    /**
     * Exactly one row gets a visible mark and bold text, and the other two are hidden with GONE
     * and normal text. For example, `UKRAINE` shows `ukraineSelected` and bolds `ukraineText`,
     * while the English and Russian rows are cleared. An unknown value changes none of the views.
     */
    private fun setSelected(language: String) {
        if (language == LanguageUtils.ENGLISH) {
            binding.englishSelected.visibility = View.VISIBLE
            binding.englishText.setTypeface(null, Typeface.BOLD)
            binding.russianSelected.visibility = View.GONE
            binding.russianText.setTypeface(null, Typeface.NORMAL)
            binding.ukraineSelected.visibility = View.GONE
            binding.ukraineText.setTypeface(null, Typeface.NORMAL)
        } else if (language == LanguageUtils.UKRAINE) {
            binding.englishSelected.visibility = View.GONE
            binding.englishText.setTypeface(null, Typeface.NORMAL)
            binding.russianSelected.visibility = View.GONE
            binding.russianText.setTypeface(null, Typeface.NORMAL)
            binding.ukraineSelected.visibility = View.VISIBLE
            binding.ukraineText.setTypeface(null, Typeface.BOLD)
        } else if (language == LanguageUtils.RUSSIAN) {
            binding.englishSelected.visibility = View.GONE
            binding.englishText.setTypeface(null, Typeface.NORMAL)
            binding.russianSelected.visibility = View.VISIBLE
            binding.russianText.setTypeface(null, Typeface.BOLD)
            binding.ukraineSelected.visibility = View.GONE
            binding.ukraineText.setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * Saved choices are cleared first. The language is saved and the app restarted only after that
     * job has completed; a job cancelled with the fragment's lifecycle changes neither.
     */
    private fun restartApp(language: String) {
        lifecycleScope.launch {
            viewModel.clearAppData()
        }.invokeOnCompletion{ cause ->
            if (cause == null) {
                // The language is stored before the restart starts, so the stored value already
                // holds the new choice when `RestartUtility` runs.
                viewModel.saveAppLanguage(language)
                // `requireActivity` throws if the fragment is no longer attached when this
                // completion handler runs.
                RestartUtility.restartApp(requireActivity(), language)
            }
        }
    }

    private fun openConfirmationDialog(language: String) {
        // `requireActivity` throws `IllegalStateException` if the fragment is detached, so this
        // must run while it is attached.
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.change_language))
        builder.setMessage(getString(R.string.change_language_message))
        // Only the positive button leads to clearing data and restarting.
        builder.setPositiveButton(getString(R.string.choose)) { _, _ ->
            restartApp(language)
        }
        // Cancel just dismisses the dialog, leaving the language and stored data untouched.
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
            dialog?.dismiss()
        }
        builder.create().show()
    }
}
