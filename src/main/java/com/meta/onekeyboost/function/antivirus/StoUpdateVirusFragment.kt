/*
 * Shows the antivirus update step and then hands off to the scan screen. When the view is created,
 * AVLEngine is initialised on an IO thread and its result is handled on the main thread. A failed
 * init goes straight to StoScanVirusFragment. A successful init starts an update check with a
 * callback, and a negative return moves on after a random pause of 2 to 3 seconds. Destroying the
 * view stops the engine update, and launchNextPage lets code outside the class trigger the same
 * transition.
 */
package com.meta.onekeyboost.function.antivirus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.RootTextBinding
import com.airbnb.lottie.LottieAnimationView
import com.avl.engine.AVLEngine
import com.meta.onekeyboost.function.base.BaseFragment
import com.optimize.clean.onekeyboost.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoUpdateVirusFragment : BaseFragment() {
  companion object{
    /**
     * AVLEngine.init must return exactly this value; any other result skips the update check.
     */
    const val RESULT_OK = 0

    @JvmStatic
    fun launchNextPage(fragment: StoUpdateVirusFragment) = fragment.nextPage()
  }

  /**
   * Checks center_iv, la_anim_view and tip in that order, though only the root and tip are kept.
   * For example, if center_iv exists but la_anim_view does not, the exception names la_anim_view.
   */
  val binding: RootTextBinding by lazy {
    val view = layoutInflater.inflate(R.layout.fragment_update_virus, null, false)
    // Remember the id of the first missing child for the error message
    var missingId = R.id.center_iv
    if (ViewBindings.findChildViewById<ImageView>(view, R.id.center_iv) != null) {
      missingId = R.id.la_anim_view
      if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.la_anim_view) != null) {
        missingId = R.id.tip
        val tip = ViewBindings.findChildViewById<TextView>(view, R.id.tip)
        if (tip != null) {
          return@lazy RootTextBinding(view as ConstraintLayout, tip)
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = binding.root

  override fun onDestroyView() {
    super.onDestroyView()
    // Stops any update that checkUpdate started, so it cannot outlive the view.
    AVLEngine.stopUpdate()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    lifecycleScope.launch (Dispatchers.IO){
      // If the fragment has already detached, context is null and nothing runs, so no navigation
      // happens either.
      context?.let {
        val initResult = AVLEngine.init(it)
        withContext(Dispatchers.Main){
          if (initResult != RESULT_OK){
            nextPage()
          }else{
            val result = AVLEngine.checkUpdate(VirusUpdateCheckCallback(this@StoUpdateVirusFragment))
            // Only a negative result is acted on here; a non-negative one takes no further step in
            // this method.
            if (result < 0) {
              lifecycleScope.launch {
                // The delay is drawn from 2000 to 2999 ms inclusive, for example 2450.
                delay((2000L..2999L).random())
               nextPage()
              }
            }
          }
        }
      }
    }
  }

  private  fun nextPage(){
    // The transaction waits until the lifecycle is at least CREATED. allowStateLoss lets the
    // commit go through even after state has been saved.
    lifecycleScope.launchWhenCreated {
      parentFragmentManager.commit(allowStateLoss = true) {
        setReorderingAllowed(true)
        replace<StoScanVirusFragment>(R.id.fragment_container)
      }
    }
  }

}
