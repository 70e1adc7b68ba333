/*
 * Base for fragments that own a view binding, get a view model from Koin and share navigation,
 * keyboard and toolbar helpers. onCreateView inflates the binding through the subclass's
 * bindingInflater, onViewCreated then resolves the view model and calls initViews, and onDestroy
 * cancels the coroutine job and drops the binding. binding and viewModel are usable only between
 * those points. Navigation helpers find the controller from the binding's root view, while the
 * toolbar helpers store the toolbar and controller in fields that later calls read.
 */
package cz.calvalor.pef.smartmigration.architecture.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBinding

import cz.calvalor.pef.smartmigration.R

import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class BaseFragment<VM : ViewModel, B : ViewBinding>
    (private val viewModelClass: KClass<VM>) :
    Fragment(), CoroutineScope {

    /**
     * Assigned in onViewCreated, so reading it earlier throws; check isViewModelInitialized when
     * unsure.
     */
    open lateinit var viewModel: VM
        protected set

    protected lateinit var navController: NavController

    protected lateinit var toolbar: Toolbar

    val isViewModelInitialized: Boolean
        get() = ::viewModel.isInitialized

    /**
     * Invoked by onCreateView only while no binding is held.
     */
    protected abstract val bindingInflater: (LayoutInflater) -> ViewBinding

    private var baseBinding: ViewBinding? = null
    /**
     * The stored binding is cast to B, so bindingInflater must produce that type.
     */
    val binding: B
        get() = baseBinding as B

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        // Because the binding is cleared only in onDestroy, a view recreated while the fragment
        // lives, as on return from the back stack, reuses the same binding and its view state.
        if(baseBinding == null){
            baseBinding = bindingInflater.invoke(inflater)
        }
        return baseBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolved after the view exists, so initViews can rely on both the binding and the view
        // model.
        viewModel = getViewModel(clazz = viewModelClass)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The job is never replaced, so once it is cancelled this scope cannot start new
        // coroutines.
        coroutinesJob.cancel()
        baseBinding = null
    }

    abstract fun initViews()

    private val coroutinesJob = Job()

    /**
     * Coroutines launched from a fragment run on IO, so UI work must switch threads. They are
     * cancelled when the fragment is destroyed.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutinesJob + Dispatchers.IO

    fun finishCurrentFragment(){
        // Runs on the UI thread because callers may sit on the IO dispatcher this fragment's
        // coroutines use.
        requireActivity().runOnUiThread{
            hideKeyboard()
            Navigation.findNavController(binding.root).popBackStack()
        }
    }

    fun navigateTo(@IdRes navigationId: Int, bundle: Bundle?, action: Int){
        // The inclusive pop removes navigationId itself as well, so the new destination replaces
        // it instead of stacking on top.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(navigationId, true)
            .setEnterAnim(R.anim.nav_default_enter_anim)
            .setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            .build()

        Navigation.findNavController(binding.root).navigate(action, bundle, navOptions)
    }

    /**
     * Same as above, but the caller decides whether navigationId itself is popped.
     */
    fun navigateTo(@IdRes navigationId: Int, bundle: Bundle?, action: Int, inclusive: Boolean){
        val navOptions = NavOptions.Builder()
            .setPopUpTo(navigationId, inclusive)
            .setEnterAnim(R.anim.nav_default_enter_anim)
            .setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            .build()

        Navigation.findNavController(binding.root).navigate(action, bundle, navOptions)
    }

    fun hideKeyboard() {
        val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view: View? = requireActivity().currentFocus
        // Nothing to hide without a focused view, since the call needs its window token.
        if(view != null){
            imm.hideSoftInputFromWindow(view.windowToken, 0);
        }
    }

    fun openKeyboard(){
        val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput switches state, so calling this while the keyboard is visible hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Takes the toolbar from this fragment's own layout, ties it to the navigation controller for
     * the up button and title, and makes it the action bar.
     */
    protected fun initToolbar(){
        toolbar = binding.root.findViewById(cz.jmk.smartmigration.southmoravia.R.id.toolbar)
        navController = this.findNavController()
        val navHostFragment = NavHostFragment.findNavController(this)
        NavigationUI.setupWithNavController(toolbar, navHostFragment)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
    }

    /**
     * Uses the activity's toolbar instead, and sets listener after the navigation setup so it
     * replaces the default up handling.
     */
    protected fun initToolbar(listener: View.OnClickListener){
        toolbar = requireActivity().findViewById(cz.jmk.smartmigration.southmoravia.R.id.toolbar)
        navController = this.findNavController()
        val navHostFragment = NavHostFragment.findNavController(this)
        NavigationUI.setupWithNavController(toolbar, navHostFragment)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(listener)
    }

    protected open fun setToolbarTitle(title: String){
        (activity as AppCompatActivity).supportActionBar?.setTitle(title)
    }

    protected fun provideBackNavigation(){
        // Up presses now pop this fragment and hide the keyboard; toolbar must already be set by
        // an initToolbar call.
        toolbar.setNavigationOnClickListener{
            finishCurrentFragment()
        }
    }

    protected fun disableBackNavigation(){
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    protected fun activateOptionsMenu(){
        setHasOptionsMenu(true)
    }

    /**
     * Goes through the activity's back handling first, then hides the keyboard.
     */
    protected fun navigateBack(){
        (activity as AppCompatActivity).onBackPressed()
        hideKeyboard()
    }
}
