/*
 * An empty marker type that CardsFragment subscribes to in order to clear its picks and reshuffle.
 */
package com.cyletec.tarotgratis.events

class RestartTarotEvent
