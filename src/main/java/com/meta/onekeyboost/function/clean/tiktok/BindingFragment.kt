/*
 * Gives fragments a data-binding view and a shared view model. onCreateView has the subclass
 * inflate its binding, then gets TikTokCleanViewModel scoped to the hosting activity, so all these
 * fragments on one activity share a single instance.
 */
package com.meta.onekeyboost.function.clean.tiktok

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.meta.onekeyboost.function.base.BaseFragment

abstract class BindingFragment<T : ViewDataBinding> : BaseFragment() {

    @JvmField
    var binding: T? = null
    var viewModel: TikTokCleanViewModel? = null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflateBinding(inflater, container)
        // Falls back to the container's context when the fragment has no activity yet; if neither
        // is a FragmentActivity, viewModel stays null.
        val activity = activity ?: container?.context as? FragmentActivity
        if (activity != null) {
            viewModel = ViewModelProvider(activity)[TikTokCleanViewModel::class.java]
        }
        return binding!!.root
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T
}
