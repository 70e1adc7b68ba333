/*
 * Sends a report text with a tutorial id through the remote repository in a coroutine and turns
 * each of the three result kinds into a LiveData update the fragment observes: success goes to
 * reportSendLiveData, error and exception to the inherited error and exception fields.
 */
package cz.calvalor.pef.smartmigration.ui.sendreport

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import cz.calvalor.pef.smartmigration.architecture.communication.BaseViewModel
import cz.calvalor.pef.smartmigration.architecture.communication.CommunicationResult
import cz.calvalor.pef.smartmigration.communication.reports.SendReportRemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// View model for send report
class SendReportViewModel(
    handle: SavedStateHandle,
    private val sendReportRepository: SendReportRemoteRepository
) : BaseViewModel(handle) {

    var reportText: String? = null
    /**
     * Nothing in this class sets it; the fragment sets it after a success.
     */
    var reportSend = false
    private val reportSendLiveData = MutableLiveData<Boolean>() // live data

    fun getReportSendLiveData(): MutableLiveData<Boolean> {
        return reportSendLiveData
    }

    // send report to service
    fun sendReport(report: String, tutorialId: Long) {
        launch {
            // The network call runs on the IO dispatcher, and the result is handled back in the
            // launching context, where error and exception are set with value while success uses
            // postValue.
            when (val result = withContext(Dispatchers.IO) {
                sendReportRepository.sendReport(report, tutorialId)
            }) {
                is CommunicationResult.Success -> {
                    reportSendLiveData.postValue(true)
                }
                is CommunicationResult.Error -> {
                    error.value = result.error // set error to live data
                }
                is CommunicationResult.Exception -> {
                    exception.value = result.exception // set exception
                }
            }
        }
    }
}
