package cz.calvalor.pef.smartmigration.model

/**
 * Subclasses pass System.currentTimeMillis(), so date is in epoch milliseconds.
 */
abstract class LastSearchResult(
    var text: String,
    var date: Long
) {
    var id: Int? = null
}
