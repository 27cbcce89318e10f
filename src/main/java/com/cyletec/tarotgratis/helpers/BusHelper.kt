/*
 * Wraps one process-wide Otto Bus so that all registering, unregistering and posting share a
 * single instance.
 */
package com.cyletec.tarotgratis.helpers

import com.squareup.otto.Bus

object BusHelper {

	private val bus = Bus()

	fun register(subscriber: Any) = bus.register(subscriber)

	fun unregister(subscriber: Any) = bus.unregister(subscriber)

	fun post(event: Any) = bus.post(event)
}
