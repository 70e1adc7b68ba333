/*
 * Launches the splash activity under Robolectric against a locally started StubServer. It follows
 * the one activity the splash starts, if any, and prints the visible texts of the screen it ends
 * on.
 */
package cz.calvalor.pef.smartmigration

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cz.calvalor.pef.smartmigration.activities.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * Not a test: run.sh starts the app with it. Launches the launcher activity under Robolectric
 * against the stand-in server, follows it to the screen it opens and prints what that shows.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp : AppTest() {

    @Test
    fun start() {
        // Started with port 0. The app's base URL is built from port(), so it matches the port
        // actually in use.
        val server = StubServer.start(0)
        try {
            pointAt("http://127.0.0.1:${server.port()}/")
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            // Done when the splash has started another activity or shows its error text. In the
            // error case, the splash itself is printed.
            waitFor("the first screen") {
                shadowOf(splash).peekNextStartedActivity() != null || splash.findViewById<View>(R.id.errorTV) != null
            }
            var screen: Activity = splash
            // nextStartedActivity consumes the intent. The named class is built with that same
            // intent, so it sees whatever the splash put in it.
            shadowOf(splash).nextStartedActivity?.let {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(it.component!!.className) as Class<Activity>
                screen = Robolectric.buildActivity(type, it).setup().get()
                waitFor("the screen to settle") { true }
            }
            println("First screen: ${screen.javaClass.simpleName}")
            printTexts(screen.window.decorView)
        } finally {
            server.stop()
        }
    }

    private fun printTexts(view: View) {
        // Depth-first walk. An invisible view hides its whole subtree, and the text of every
        // non-blank TextView is printed indented by two spaces.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
