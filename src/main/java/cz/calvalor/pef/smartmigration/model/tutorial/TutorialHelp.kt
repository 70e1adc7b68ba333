/*
 * Header and text pair embedded into Tutorial under the help_ column prefix.
 */
package cz.calvalor.pef.smartmigration.model.tutorial

data class TutorialHelp(var header: String? = null, var text: String? = null)
