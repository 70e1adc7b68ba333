package cz.calvalor.pef.smartmigration.model

/**
 * Stamped with the creation time in epoch milliseconds.
 */
class ChatLastSearch(
    text: String
) : LastSearchResult(text, System.currentTimeMillis()) {
}
