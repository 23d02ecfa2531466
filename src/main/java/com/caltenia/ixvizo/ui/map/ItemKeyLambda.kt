/*
 * Turns a per-element key function into an index lookup, and an index outside items throws.
 */
package com.caltenia.ixvizo.ui.map

import com.caltenia.ixvizo.domain.common.map.MapElement

class ItemKeyLambda(
    private val key: (MapElement) -> Any,
    private val items: List<MapElement>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
