/*
 * Connects a search toolbar in the host activity to abstract callbacks that subclasses implement.
 * On each resume, initSearch looks up the search field, clear button, container and back arrow by
 * id in the activity. It then attaches the editor, focus and click listeners, focuses the field
 * and opens the keyboard, after which the text watcher is added. On pause the watcher is removed,
 * so text changes reach onSearchTextChange only while the fragment is resumed. The IME search
 * action goes to onSearchClick and focus changes go to onSearchTextFocus.
 */
package cz.calvalor.pef.smartmigration.architecture.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import cz.calvalor.pef.smartmigration.R
import kotlin.reflect.KClass

abstract class BaseSearchFragment<VM : ViewModel,B : ViewBinding>(
    private val viewModelClass: KClass<VM>
) : BaseFragment<VM, B>(viewModelClass = viewModelClass) {

    /**
     * Assigned in initSearch. Because it is lateinit, reading it before the first onResume throws.
     */
    lateinit var searchEditText: EditText
    private lateinit var linearLayout: LinearLayout

    protected var clearButton: RelativeLayout? = null

    /**
     * Only afterTextChanged forwards anything, and it passes the whole current text rather than
     * the changed range.
     */
    protected val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
            onSearchTextChange(editable.toString())
        }
    }

    /**
     * Returns true only for the search action, which consumes it. Other IME actions return false,
     * so their default handling still runs.
     */
    protected val onEditorClick = TextView.OnEditorActionListener { v, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onSearchClick(searchEditText.text.toString())
            hideKeyboard()
            true
        } else {
            false
        }
    }

    protected val focusChange = View.OnFocusChangeListener { view, hasFocus ->
        onSearchTextFocus(hasFocus)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the add in onResume, so repeated pause and resume cycles leave one
        // registration instead of stacking watchers.
        searchEditText.removeTextChangedListener(textWatcher)
    }

    /**
     * The title appears as the field's hint, which shows only while the field is empty.
     */
    protected fun setSearchToolbarTitle(title: String) {
        searchEditText.hint = title
    }

    abstract fun onSearchClick(text: String)

    abstract fun onSearchTextChange(text: String)

    abstract fun onSearchTextFocus(focus: Boolean)

    abstract fun onClearButtonPressed()

    abstract fun onToolbarBackPressed()

    abstract fun managePlaceholder(show: Boolean)

    override fun onResume() {
        super.onResume()
        // initSearch must run first because it assigns searchEditText, which the next line uses.
        initSearch()
        searchEditText.addTextChangedListener(textWatcher)
    }


    /**
     * Must be called in implementation of method onResume()
     */
    protected fun initSearch(){
        initBackButton()
        searchEditText = requireActivity().findViewById<View>(R.id.searchEditText) as EditText
        clearButton = requireActivity().findViewById<View>(R.id.clearContainer) as RelativeLayout
        // Clearing the text also fires the watcher with an empty string, and this happens before
        // onClearButtonPressed runs.
        clearButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                searchEditText.setText("")
                onClearButtonPressed()
            }
        })
        linearLayout = requireActivity().findViewById<LinearLayout>(R.id.editTextContainer)
        searchEditText.requestFocus()
        searchEditText.setOnEditorActionListener(onEditorClick)
        searchEditText.onFocusChangeListener = focusChange
        openKeyboard()
    }

    private fun initBackButton(){
        val backButton = requireActivity().findViewById<ImageButton>(R.id.backArrowButton)
        backButton.setOnClickListener {
            onToolbarBackPressed()
        }
    }

    protected fun finishSearch(){
        hideKeyboard()
        finishCurrentFragment()
    }
}
