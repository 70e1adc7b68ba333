package cz.calvalor.pef.smartmigration.ui.totorialdetail

import android.view.View
import cz.calvalor.pef.smartmigration.model.Tutorial
import cz.calvalor.pef.smartmigration.utils.IntentUtils

/**
 * Open source webpage on solution click

 * @param fragment TutorialDetailFragment
 * @param tutorial Tutorial
 */
class OpenSourceClickListener(val fragment: TutorialDetailFragment, val tutorial: Tutorial) :
    View.OnClickListener {
    /**
     * A tutorial with a null source throws at !! before any page opens.
     */
    override fun onClick(p0: View?) {
        IntentUtils.openWebPage(fragment.requireActivity(), tutorial.source!!)
    }
}
