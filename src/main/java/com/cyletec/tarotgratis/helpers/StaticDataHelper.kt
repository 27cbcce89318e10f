/*
 * Builds the card list once from three parallel resource arrays and keeps it for the whole
 * process. init must run before cards is read, or readers see an empty list. A second call returns
 * at once once the list is filled.
 */
package com.cyletec.tarotgratis.helpers

import android.content.Context
import com.cyletec.tarotgratis.R
import com.cyletec.tarotgratis.model.Card

object StaticDataHelper {

	var cards: List<Card> = emptyList()
		private set

	fun init(context: Context) {
		if (cards.isNotEmpty()) return
		val names = context.resources.getStringArray(R.array.card_names)
		val meanings = context.resources.getStringArray(R.array.card_meanings)
		val images = context.resources.obtainTypedArray(R.array.card_images)
		// Indices come from card_names, so the other two arrays need at least as many entries; an
		// image entry that is not a resource gives id 0.
		cards = names.indices.map { Card(names[it], meanings[it], images.getResourceId(it, 0)) }
		images.recycle()
	}
}
