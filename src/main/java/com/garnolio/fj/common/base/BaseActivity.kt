/*
 * Base screen that inflates a view binding and creates its view model through the application
 * factory. It then calls initObserver, initData and initClick in that order, so subclasses observe
 * before data loads and attach clicks last. It also provides a non-cancellable spinner dialog and
 * a helper that pads the layout below the status bar.
 */
package com.garnolio.fj.common.base

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding, VM : ViewModel> : ComponentActivity() {
    lateinit var binding: VB
    lateinit var viewModel: VM

    abstract val viewModelClass: Class<VM>
    abstract fun getViewBinding(): VB

    /**
     * The dialog is built on first use, and back presses cannot dismiss it, so code must dismiss
     * it itself.
     */
    val loadingDialog: Dialog by lazy {
        Dialog(this).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        setContentView(binding.root)
        // The AndroidViewModelFactory lets viewModelClass take an Application in its constructor.
        // The binding is already set by the time initObserver runs.
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(viewModelClass)
        initObserver()
        initData()
        initClick()
    }

    open fun initObserver() {}

    open fun initData() {}

    open fun initClick() {}

    /** Pads the top of the screen by the status bar, so the content starts below it. */
    fun setupWindowInsetsForTopBar() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
            insets
        }
    }
}
