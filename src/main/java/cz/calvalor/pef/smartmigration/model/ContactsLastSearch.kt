package cz.calvalor.pef.smartmigration.model

/**
 * Stamped with the creation time in epoch milliseconds.
 */
class ContactsLastSearch(
    text: String
) : LastSearchResult(text, System.currentTimeMillis()) {
}
