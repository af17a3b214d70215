/*
 * Presents a two-button dialog for choosing Celsius or Fahrenheit and saves the choice through a
 * SettingViewModel shared with the host activity. onCreate fetches the model, onCreateView binds
 * the layout by hand, and onViewCreated sizes the dialog, observes the model's temperature to
 * check a button and wires the OK text to confirm.
 */
package com.meta.onekeyboost.function.main.me.setting.temperature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import app.click.AshTabClickListener
import app.binding.RadioOptionsBinding

import com.lbe.matrix.SystemInfo
import com.meta.onekeyboost.function.clean.garbage.DialogObserver
import com.meta.onekeyboost.function.main.me.setting.SettingViewModel
import com.optimize.clean.onekeyboost.R

class TemperatureUnitDialog : DialogFragment() {
    lateinit var binding: RadioOptionsBinding
    lateinit var viewModel: SettingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.base_dialog_style)
        activity?.let {
            // Scoped to the activity, so this dialog and the settings screen share one
            // SettingViewModel; if no activity is attached, viewModel stays unset.
            viewModel = ViewModelProvider(it).get(SettingViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_temperature_unit_change, container, false)
        // Binds the inflated views, reporting the first one that is missing.
        var missingId = R.id.btn_c
        val btnC = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.btn_c)
        if (btnC != null) {
            missingId = R.id.btn_f
            val btnF = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.btn_f)
            if (btnF != null) {
                // The layout's root must be the RadioGroup itself; it fills both the root and
                // group slots of the binding.
                val parent = view as RadioGroup
                val tvOk = ViewBindings.findChildViewById<TextView>(view, R.id.tv_ok)
                if (tvOk != null) {
                    binding = RadioOptionsBinding(parent, btnC, btnF, parent, tvOk)
                    return parent
                }
                missingId = R.id.tv_ok
            }
        }
        // missingId holds the last ID tried, so the message names btn_c, btn_f or tv_ok, whichever
        // is found missing first.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rootView.layoutParams =
            (binding.rootView.layoutParams as ViewGroup.LayoutParams).apply {
                // If getScreenWidth returns 1080 and dpToPx(40) returns 110, width becomes 1080 -
                // 220 = 860.
                width = SystemInfo.getScreenWidth(view.context) - SystemInfo.dpToPx(view.context, 40) * 2
            }
        viewModel.temperature.observe(viewLifecycleOwner, DialogObserver(this, 1))
        binding.textView.setOnClickListener(AshTabClickListener(this, 10))
    }

    /** DialogObserver kind 1: checks the button of the unit in use. */
    fun showUnit(type: TemperatureType?) {
        binding.groupSecond.check(if (type == TemperatureType.CENTIGRADE_DEGREE) R.id.btn_c else R.id.btn_f)
    }

    /** AshTabClickListener kind 10 (OK): keeps the checked unit and closes. */
    fun confirm() {
        // Any state where radioFirst is unchecked, including no selection, saves FAHRENHEIT.
        viewModel.setTemperature(context, if (binding.radioFirst.isChecked) TemperatureType.CENTIGRADE_DEGREE else TemperatureType.FAHRENHEIT)
        dismissAllowingStateLoss()
    }
}
