/*
 * Mutable record of one award: event id, jigsaw position, title, image URL and time.
 */
package com.grid.event.model

data class Award(var eventId: String = "",
                 var jigsawPosition: Int = 0,
                 var title: String = "",
                 var imageUrl: String = "",
                 var awardTime: Long = 0L
)
