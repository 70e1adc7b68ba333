/*
 * Optional per-language contact attributes; Contact.name reads the matching entry's name.
 */
package cz.calvalor.pef.smartmigration.model

data class ContactLocalizedAttributes(
    val en: ContactLocalizedAttribute?,
    val ru: ContactLocalizedAttribute?,
    val uk: ContactLocalizedAttribute?
)
