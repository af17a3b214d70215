package tmpresult

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.grade.GradeDialogFragment
import com.meta.onekeyboost.function.result.FunctionResultBean
import com.meta.onekeyboost.function.result.StoResultAct
import dialog.BackInterceptDialog
import dialog.ExitDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TmpResultDraw {
    private fun draw(v: android.view.View, name: String) {
        val b = Bitmap.createBitmap(maxOf(v.width, 1), maxOf(v.height, 1), Bitmap.Config.ARGB_8888)
        val c = Canvas(b); c.drawColor(Color.GRAY); v.draw(c)
        FileOutputStream(File("/tmp/result-screens/$name.png")).use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    @Test
    fun run() {
        val host = Robolectric.buildActivity(Activity::class.java).create().get()
        StoResultAct.Launcher.startResult(host, Function.MEMORY_SPEED, desArray = arrayListOf(FunctionResultBean(true, "Background apps stopped"), FunctionResultBean(true, "Memory released")))
        val act = Robolectric.buildActivity(StoResultAct::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        draw(act.window.decorView, "result")
        GradeDialogFragment.show2(act.supportFragmentManager)
        BackInterceptDialog().show(act.supportFragmentManager, "b")
        ExitDialog().show(act.supportFragmentManager, "e")
        shadowOf(Looper.getMainLooper()).idle()
        for ((i, f) in act.supportFragmentManager.fragments.withIndex()) {
            if (f is DialogFragment) draw(f.dialog!!.window!!.decorView, "dialog$i-" + f.javaClass.simpleName)
        }
    }
}
