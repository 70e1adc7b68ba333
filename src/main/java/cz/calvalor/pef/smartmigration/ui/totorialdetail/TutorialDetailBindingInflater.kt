/*
 * Singleton function that inflates the tutorial detail binding, usable wherever a (LayoutInflater)
 * -> FragmentTutorialDetailBinding is expected.
 */
package cz.calvalor.pef.smartmigration.ui.totorialdetail

import android.view.LayoutInflater
import cz.calvalor.pef.smartmigration.databinding.FragmentTutorialDetailBinding

internal object TutorialDetailBindingInflater : (LayoutInflater) -> FragmentTutorialDetailBinding {

    override fun invoke(inflater: LayoutInflater): FragmentTutorialDetailBinding = FragmentTutorialDetailBinding.inflate(inflater)
}
