/*
 * Shows the scan result as an expandable list of app groups and sub-groups under a total-size
 * header. onViewCreated copies the shared view model's data into the adapter, expands every group
 * and observes the total size. Check toggles come back through the CheckListener methods, which
 * change selection in the view model and then redraw the whole list.
 */
package com.meta.onekeyboost.function.clean.whatsapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import adapter.WhatsAppCleanAdapter
import com.meta.onekeyboost.function.base.BaseFragment
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.meta.onekeyboost.function.clean.tiktok.TikTokObserver
import com.meta.onekeyboost.function.util.SizeFormatUtils
import com.optimize.clean.onekeyboost.R
import app.binding.ExpandableListBinding
import app.click.SettingsClickListener
import com.meta.onekeyboost.function.clean.garbage.NoopGroupClickListener

class StoWhatsAppDisplayFragment : BaseFragment(), WhatsAppCleanAdapter.CheckListener {

    /**
     * Scoped to the activity, so the scan fragment and this one read the same instance and its
     * data.
     */
    val viewModel: StoWhatsAppCleanViewModel by activityViewModels()
    /**
     * Stays null until onViewCreated runs with a context; the toggle methods dereference it with
     * !!, so they rely on that having happened.
     */
    private var adapter: WhatsAppCleanAdapter? = null

    // Inflates the layout and binds its required views; fails naming the first missing one.
    val binding: ExpandableListBinding by lazy {
        val view = layoutInflater.inflate(
            R.layout.fragment_whatsapp_clean_display, null, false
        )
        // Each step first records the ID it is about to check, so when a lookup fails missingId
        // already points at that view.
        var missingId = R.id.bottom_content
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom_content) != null) {
            missingId = R.id.expandable_view
            val expandableView =
                ViewBindings.findChildViewById<ExpandableListView>(view, R.id.expandable_view)
            if (expandableView != null) {
                missingId = R.id.top_content
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.top_content) != null) {
                    missingId = R.id.tv_action_but
                    val actionButton = ViewBindings.findChildViewById<TextView>(view, R.id.tv_action_but)
                    if (actionButton != null) {
                        missingId = R.id.tv_file_size
                        val fileSize = ViewBindings.findChildViewById<TextView>(view, R.id.tv_file_size)
                        if (fileSize != null) {
                            missingId = R.id.tv_file_type
                            val fileType = ViewBindings.findChildViewById<TextView>(view, R.id.tv_file_type)
                            if (fileType != null) {
                                // The inflated root is cast to ConstraintLayout, so the layout's
                                // root must be of that type.
                                return@lazy ExpandableListBinding(
                                    view as ConstraintLayout, expandableView, actionButton, fileSize, fileType
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Sets every child to the opposite of the group's current flag: a checked group with three
     * children leaves all three unchecked, and an unchecked one checks all three.
     */
    override fun toggleGroup(i: Int) {
        val g = viewModel.data[i]
        val isSelect = g.selected
        val sz = g.subLayers.size
        for (j in 0 until sz) {
            viewModel.setChildSelected(i, j, !isSelect)
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun toggleChild(p: Int, c: Int) {
        val app = viewModel.data[p].subLayers[c]
        viewModel.setChildSelected(p, c, !app.selected)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Two text views get the separate parts returned by formatSizeBinaryParts, while the full
     * formatted size is put into the R.string.clean_up_clean template for the third.
     */
    fun onTotalSizeChanged(size: Long) {
        val strings: Array<String> =
            SizeFormatUtils.formatSizeBinaryParts(size, false)
        binding.secondText.text = strings[0]
        binding.thirdText.text = strings[1]
        val sizeText: String = SizeFormatUtils.formatSizeBinary(size, false)
        binding.firstText.text =
            binding.firstText.resources.getString(R.string.clean_up_clean, sizeText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            adapter = WhatsAppCleanAdapter(it, this)
            binding.firstText.setOnClickListener(
                SettingsClickListener(
                    this, 3
                )
            )
            val listView = binding.expandableList
            listView.setNestedScrollingEnabled(true)
            listView.setAdapter(adapter)
            listView.setGroupIndicator(null)
            listView.setOnGroupClickListener(NoopGroupClickListener())
            // Replaces whatever the adapter held with the view model's current list.
            adapter?.let { listAdapter ->
                val data = viewModel.data
                listAdapter.dataList.clear()
                listAdapter.dataList.addAll(data)
                listAdapter.notifyDataSetChanged()
            }
            // All groups are expanded so every sub-group row is visible at once.
            for (i in 0 until adapter!!.groupCount) {
                binding.expandableList.expandGroup(i)
            }
        }
        // The !! requires the total size to be set before this view is created; the current value
        // is shown right away and later changes come through the observer.
        onTotalSizeChanged(viewModel.totalSizeLiveData.value!!)
        viewModel.totalSizeLiveData.observe(viewLifecycleOwner, TikTokObserver(this, 1))
        (activity as? BaseTaskActivity)?.trackScanResultPageShow()
    }
}
