/*
 * Optional per-language tag attributes; Tag.name reads the matching entry's name.
 */
package cz.calvalor.pef.smartmigration.model

data class TagLocalizedAttributes(
    val en: TagLocalizedAttribute?,
    val ru: TagLocalizedAttribute?,
    val uk: TagLocalizedAttribute?
)
