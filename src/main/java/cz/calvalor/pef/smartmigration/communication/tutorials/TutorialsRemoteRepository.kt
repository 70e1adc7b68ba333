/*
 * Declares the suspend contract for loading tutorials remotely, with the list wrapped in
 * CommunicationResult so failures come back as values.
 */
package cz.calvalor.pef.smartmigration.communication.tutorials

import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationResult
import cz.calvalor.pef.smartmigration.architecture.communication.IBaseRepository
import cz.calvalor.pef.smartmigration.model.Tutorial

interface TutorialsRemoteRepository : IBaseRepository {
    suspend fun getTutorials(): CommunicationResult<List<Tutorial>>
}
