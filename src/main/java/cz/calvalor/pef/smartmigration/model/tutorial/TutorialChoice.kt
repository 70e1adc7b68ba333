package cz.calvalor.pef.smartmigration.model.tutorial

/**
 * A plain class, so instances compare by identity, not field values.
 */
class TutorialChoice(
    var parentTutorialId: Long? = null,
    var tutorialId: Long? = null,
    var choiceText: String? = null) {
    var order: Int? = null
    var selected = false
}
