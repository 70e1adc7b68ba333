/*
 * Suspends while the fragment's view model loads one story part by fragment id, tutorial id and
 * the current language.
 */
package cz.calvalor.pef.smartmigration.ui.totorialdetail

import cz.calvalor.pef.smartmigration.model.Tutorial
import cz.calvalor.pef.smartmigration.utils.LanguageUtils

suspend fun loadStoryPart(fragment: TutorialDetailFragment, tutorialId: Long): Tutorial? {
    return fragment.viewModel.getStoryPart(
        fragment.id!!,
        tutorialId,
        LanguageUtils().language
    )
}
