/*
 * Extends the base fragment with helpers for toolbar views that live in the activity rather than
 * in the fragment's layout. initializeToolbarViews looks up the title, the clear button and the
 * toolbar, replacing any toolbar stored by the base class. It must run before the other methods,
 * since they use the lateinit fields it sets and would throw otherwise. The remaining methods
 * attach click listeners and switch the clear button's visibility.
 */
package cz.calvalor.pef.smartmigration.architecture.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

import cz.calvalor.pef.smartmigration.R

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope

abstract class BaseContactsFragment<VM : ViewModel, B : ViewBinding>(viewModelClass: KClass<VM>) :
    BaseFragment<VM, B>(viewModelClass), CoroutineScope {

    private lateinit var innerToolbarTitle: TextView
    private lateinit var clearButton: LinearLayout

    fun initializeToolbarViews() {
        innerToolbarTitle = requireActivity().findViewById(R.id.innerToolbarTitle)
        clearButton = requireActivity().findViewById(R.id.toolbarClearButton)
        toolbar = requireActivity().findViewById<Toolbar>(cz.jmk.smartmigration.southmoravia.R.id.toolbar)
    }

    fun setOnToolbarClickListener(listener: View.OnClickListener){
        toolbar.setOnClickListener(listener)
    }

    fun setOnToolbarClearButtonClickListener(listener: View.OnClickListener){
        clearButton.setOnClickListener(listener)
    }

    /**
     * Hidden uses GONE, so the button also gives up its layout space.
     */
    fun setClearButtonVisibility(visible: Boolean){
        if(visible){
            clearButton.visibility = View.VISIBLE
        } else {
            clearButton.visibility = View.GONE
        }
    }
}
