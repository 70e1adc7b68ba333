/*
 * Wraps one nullable name; instances with equal names compare equal.
 */
package cz.calvalor.pef.smartmigration.model

data class TagLocalizedAttribute(
    val name: String?
)
