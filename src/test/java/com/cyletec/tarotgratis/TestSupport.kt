package com.cyletec.tarotgratis

import android.os.Looper
import com.cyletec.tarotgratis.net.ApiClientEndpointsService
import org.robolectric.Shadows.shadowOf

/** Runs the paused main looper until [done], while the app's background threads do their part. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
	val end = System.currentTimeMillis() + timeoutMs
	while (true) {
		// idle() runs only what is queued now, so it repeats for later posts.
		shadowOf(Looper.getMainLooper()).idle()
		if (done()) return
		// Checked after done(), so a result arriving at the deadline still counts.
		check(System.currentTimeMillis() < end) { "timed out waiting on the main looper" }
		Thread.sleep(20)
	}
}

/** Points the ad-settings server at a closed port on this machine: the fetch fails at once. */
fun noNetwork() {
	ApiClientEndpointsService.API_URL = "http://localhost:1/"
}
