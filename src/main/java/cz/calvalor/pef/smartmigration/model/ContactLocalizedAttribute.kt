package cz.calvalor.pef.smartmigration.model

/**
 * Gson reads both fields from JSON keys of the same names; either may be missing.
 */
data class ContactLocalizedAttribute(
    val name: String?,
    val description: String?
)
