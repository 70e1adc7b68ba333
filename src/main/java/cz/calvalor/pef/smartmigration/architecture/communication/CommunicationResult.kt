/*
 * Outcome of a call: non-null success data, a CommunicationError, or a thrown exception, with
 * failures typed Nothing so they fit any result.
 */
package cz.calvalor.pef.smartmigration.architecture.communication

sealed class CommunicationResult<out T> {
    class Success<out T : Any>(val data: T) : CommunicationResult<T>()
    class Error(val error: CommunicationError) : CommunicationResult<Nothing>()
    class Exception(val exception: Throwable) : CommunicationResult<Nothing>()
}
