/*
 * Subclasses supply layoutRes and bindVMClass and override the hooks. binding is usable only from
 * onCreateView on, and viewModel from its first access after the fragment is attached.
 */
package com.meta.onekeyboost.function.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.optimize.clean.onekeyboost.R

/**
 * Base of the app's dialogs: inflates [layoutRes] through data binding, creates the view model
 * [bindVMClass], then lets the dialog set itself up in [initView] and [initEvent].
 */
abstract class BaseConstants<VM : ViewModel, B : ViewDataBinding> : DialogFragment() {
    abstract val layoutRes: Int
    abstract val bindVMClass: Class<VM>

    lateinit var binding: B
    /**
     * Created on first access and scoped to this fragment, so the same instance comes back after a
     * configuration change.
     */
    val viewModel: VM by lazy { ViewModelProvider(this)[bindVMClass] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.base_dialog_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        // Lets LiveData used in the layout update the views only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when the fragment is shown embedded rather than as a dialog; initView is
        // then skipped, but initEvent still runs.
        dialog?.let { initView(it) }
        initEvent()
    }

    open fun initView(dialog: Dialog) {}

    open fun initEvent() {}
}
