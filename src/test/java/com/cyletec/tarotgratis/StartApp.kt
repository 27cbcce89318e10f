/*
 * Starts whatever activity the manifest names as launcher, with the settings endpoint on a closed
 * port. It waits until the enter button is enabled, then prints the activity's class and its
 * visible buttons and texts. Nothing is asserted beyond the launch intent existing and the wait
 * finishing within its timeout.
 */
package com.cyletec.tarotgratis

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's start here: Robolectric, its host, launches the manifest's launcher activity. */
@RunWith(RobolectricTestRunner::class)
class StartApp {

	@Test
	fun start() {
		noNetwork()
		val app = RuntimeEnvironment.getApplication()
		val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
		@Suppress("UNCHECKED_CAST")
		val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
		val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
		// This assumes the launcher's layout has enterBt. If it does not, findViewById gives null
		// and the call throws.
		idleUntil { activity.findViewById<View>(R.id.enterBt).isEnabled }
		println("Activity: ${activity.javaClass.name}")
		printViews(activity.window.decorView)
	}

	private fun printViews(view: View) {
		// isShown is false when this view or any ancestor is hidden, so whole hidden subtrees are
		// skipped.
		if (!view.isShown) return
		// Button extends TextView, so its branch has to come first. Views that are neither a
		// TextView nor a ViewGroup print nothing.
		when (view) {
			is Button -> println("Button \"${view.text}\" ${if (view.isEnabled) "enabled" else "disabled"}")
			is TextView -> if (view.text.isNotEmpty()) println("Text \"${view.text}\"")
			is ViewGroup -> for (i in 0 until view.childCount) printViews(view.getChildAt(i))
		}
	}
}
