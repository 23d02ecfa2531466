/*
 * Turns a per-element content-type function into an index lookup that reads items[index] and
 * passes it on.
 */
package com.caltenia.ixvizo.ui.map

import com.caltenia.ixvizo.domain.common.map.MapElement

class ItemContentTypeLambda(
    private val contentType: (MapElement) -> Any?,
    private val items: List<MapElement>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
