/*
 * Shows one text input where the user describes a mistake and sends it from the toolbar menu, tied
 * to the id passed in the arguments. A text watcher keeps the trimmed text in the view model, the
 * send action checks it and asks the view model to send, and LiveData observers report the
 * outcome. The sent flag lives in the view model, so a rebuilt view opens with the input disabled.
 */
package cz.calvalor.pef.smartmigration.ui.sendreport

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseFragment
import cz.calvalor.pef.smartmigration.databinding.FragmentSendReportBinding
import cz.calvalor.pef.smartmigration.utils.SnackBarUtils

// Fragment for sending report
class SendReportFragment :
    BaseFragment<SendReportViewModel, FragmentSendReportBinding>(SendReportViewModel::class) {

    private var id: Long? = null

    override val bindingInflater: (LayoutInflater) -> FragmentSendReportBinding =
        FragmentSendReportBinding::inflate

    override fun initViews() {
        // getLong returns 0 when the "id" key is missing, so id is never null after this line,
        // which the id!! in the send action relies on.
        id = requireArguments().getLong("id")
        initToolbar()
        activateOptionsMenu()
        setToolbarTitle(getString(R.string.send_report))

        binding.report.setHeader(getString(R.string.report))
        binding.report.setHint(getString(R.string.where_is_mistake))
        binding.report.setButton(null, null)
        binding.report.setImage(null, false)
        binding.report.addTextChangeListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // not needed
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // not needed
            }

            // Text that is empty after trimming is stored as null, which the send action treats as
            // no report; otherwise the trimmed text is kept, so "  typo " becomes "typo".
            override fun afterTextChanged(input: Editable?) {
                if (input.toString().trim().isEmpty()) {
                    viewModel.reportText = null
                } else {
                    viewModel.reportText = input.toString().trim()
                }
            }
        })
        // check if report is send
        if (!viewModel.reportSend){
            // On success the flag is set here, so a later rebuild of the view takes the else
            // branch and only disables the input.
            viewModel.getReportSendLiveData().observe(viewLifecycleOwner) {
                //success
                SnackBarUtils.showMessage(requireActivity(), R.string.report_send, true)
                viewModel.reportSend = true
                binding.report.disableInput()
            }
            viewModel.error.observe(viewLifecycleOwner){
                //error
                SnackBarUtils.showMessage(requireActivity(), getString(R.string.failed_to_send_report))
            }
            viewModel.exception.observe(viewLifecycleOwner){
                //exception
                SnackBarUtils.showMessage(requireActivity(), getString(R.string.no_internet_connection), true)
            }
        } else {
            binding.report.disableInput()
        }
    }

    override fun onResume() {
        super.onResume()
        // The navigation click hides the keyboard before closing this fragment.
        toolbar.setNavigationOnClickListener {
            hideKeyboard()
            finishCurrentFragment()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        requireActivity().menuInflater.inflate(R.menu.menu_send_report, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_send -> {
                // check if report is send
                if (!viewModel.reportSend) {
                    if (viewModel.reportText != null) { // check if user report has text
                        // reportText is non-null here because of the check above; clearing the
                        // error only removes the empty-text message, and the send result arrives
                        // later through the observers.
                        viewModel.sendReport(viewModel.reportText!!, id!!) // send report
                        binding.report.setError(null)
                    } else { // user do not have report text
                        binding.report.setError(getString(R.string.text_is_empty))
                    }
                } else { // report is already send
                    SnackBarUtils.showMessage(requireActivity(),
                        getString(R.string.report_already_send), true)
                }
                // The send item is reported as handled whichever branch ran.
                true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }
}
