package cz.calvalor.pef.smartmigration.model

/**
 * Stamps the search with the current time when it is constructed.
 */
class TutorialLastSearch(text: String) : LastSearchResult(text, System.currentTimeMillis()) {

}
