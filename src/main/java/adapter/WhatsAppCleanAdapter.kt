/*
 * Feeds an ExpandableListView from dataList: each AppLayer is a group row and its subLayers are
 * the child rows. Both kinds of row share one layout and bindRow, and differ only in start indent
 * and in which CheckListener method the check icon calls. The adapter never changes a layer's
 * selected flag itself. It hands the listener the positions, and a row shows a new state only when
 * it is bound again.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.meta.onekeyboost.function.util.SizeFormatUtils
import com.optimize.clean.onekeyboost.R
import model.AppLayer

/** Groups (media, chat data) with their folder kinds as children; each row has a size and a check. */
class WhatsAppCleanAdapter(private val context: Context, private val listener: CheckListener) : BaseExpandableListAdapter() {

    /**
     * Receives the tapped group index, or the group and child indices, as they were when the row
     * was last bound.
     */
    interface CheckListener {
        fun toggleGroup(i: Int)
        fun toggleChild(p: Int, c: Int)
    }

    val dataList = ArrayList<AppLayer>()

    override fun getGroupCount() = dataList.size
    override fun getChildrenCount(groupPosition: Int) = dataList[groupPosition].subLayers.size
    override fun getGroup(groupPosition: Int) = dataList[groupPosition]
    override fun getChild(groupPosition: Int, childPosition: Int) = dataList[groupPosition].subLayers[childPosition]
    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()
    /**
     * Child ids repeat across groups, since every group's first child is 0, which is why
     * hasStableIds reports false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()
    override fun hasStableIds() = false
    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val group = dataList[groupPosition]
        return bindRow(convertView, parent, false, group.nameRes, group.size, group.selected) { listener.toggleGroup(groupPosition) }
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val child = dataList[groupPosition].subLayers[childPosition]
        return bindRow(convertView, parent, true, child.nameRes, child.size, child.selected) { listener.toggleChild(groupPosition, childPosition) }
    }

    private fun bindRow(convertView: View?, parent: ViewGroup?, child: Boolean, nameRes: Int, size: Long, selected: Boolean, onCheck: () -> Unit): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_whats_app_clean, parent, false)
        // The indent is taken from paddingEnd, which is never changed here, so rebinding a reused
        // row gives the same result. With an end padding of 16, a child starts at 48 and a group
        // at 16.
        val pad = view.paddingEnd
        view.setPaddingRelative(if (child) pad * 3 else pad, view.paddingTop, pad, view.paddingBottom)
        view.findViewById<TextView>(R.id.tv_title)!!.setText(nameRes)
        view.findViewById<TextView>(R.id.tv_value)!!.text = SizeFormatUtils.formatSizeBinary(size, false)
        view.findViewById<ImageView>(R.id.iv_selected)!!.apply {
            isSelected = selected
            setOnClickListener { onCheck() }
        }
        return view
    }
}
