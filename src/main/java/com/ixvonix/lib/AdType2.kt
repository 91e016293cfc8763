package com.ixvonix.lib

/** An ad unit id with its ad format: the game's AdWrapper. */
typealias AdType2 = AdWrapper
