package cz.calvalor.pef.smartmigration.model

import cz.calvalor.pef.smartmigration.model.tutorial.TutorialChoice
import cz.calvalor.pef.smartmigration.model.tutorial.TutorialHelp
import cz.calvalor.pef.smartmigration.model.tutorial.TutorialWarning

/**
 * Only name is a constructor property, so equals, hashCode, toString and copy ignore id, tags and
 * every field declared in the body. Two tutorials with the same name compare equal.
 */
data class Tutorial(var name: String? = null) {
    var id : Long? = null
        set(value) {
        field = value
    }

    var tags : MutableList<Tag> = ArrayList()
        set(value) {
            field = value
        }

    var tagIds : List<Long?>? = null
    var tasks : MutableList<Tutorial>? = null
        set(value){
            field = value
        }
    var contacts : List<Contact>? = null
        set(value){
            field = value
        }
    var contactIds : List<Long?>? = null

    var parentIds : List<Long?>? = null
    var choices: MutableList<TutorialChoice>? = null
    var lastUpdate : Long? = null
    var language : String? = null
    var source: String? = null
    var isTask: Boolean = false
    var dueDate: Long? = null
    var text: String? = null
    var choice: String? = null
    var followupQuestion: String? = null
    var warning: TutorialWarning? = null
    var help: TutorialHelp? = null
    var order: Int? = null
    var created: Long? = null
}
