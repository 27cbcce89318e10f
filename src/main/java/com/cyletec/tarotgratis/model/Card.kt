/*
 * An immutable tarot card holding a name, a meaning text and an image resource id. It is
 * Parcelable so it can travel in Bundles and Intent extras.
 */
package com.cyletec.tarotgratis.model

import android.os.Parcel
import android.os.Parcelable

data class Card(val cardName: String, val cardMeaning: String, val cardImage: Int) : Parcelable {

	/**
	 * Reads the fields in the order writeToParcel writes them; !! throws if either string comes
	 * back null.
	 */
	constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readInt())

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(cardName)
		parcel.writeString(cardMeaning)
		parcel.writeInt(cardImage)
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<Card> {
		override fun createFromParcel(parcel: Parcel): Card = Card(parcel)

		override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
	}
}
