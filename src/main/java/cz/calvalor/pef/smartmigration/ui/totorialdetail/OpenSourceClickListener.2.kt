package cz.calvalor.pef.smartmigration.ui.totorialdetail

import android.view.View
import cz.calvalor.pef.smartmigration.model.Tutorial
import cz.calvalor.pef.smartmigration.utils.IntentUtils

internal class OpenSourceClickListener(private val fragment: TutorialDetailFragment, private val tutorial: Tutorial): View.OnClickListener {

    override fun onClick(v: View?) {
        // Throws if the tutorial has no source.
        IntentUtils.openWebPage(fragment.requireActivity(), tutorial.source!!)
    }
}
