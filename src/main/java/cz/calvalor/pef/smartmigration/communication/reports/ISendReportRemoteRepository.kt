/*
 * Contract for submitting a text report tied to a tutorial id, returning a CommunicationResult
 * whose payload type is left as Any.
 */
package cz.calvalor.pef.smartmigration.communication.reports

import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationResult
import cz.calvalor.pef.smartmigration.architecture.communication.IBaseRepository

interface ISendReportRemoteRepository : IBaseRepository{
    suspend fun sendReport(report: String, tutorialId: Long): CommunicationResult<Any>
}
