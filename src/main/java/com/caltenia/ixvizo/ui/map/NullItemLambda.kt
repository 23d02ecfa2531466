/*
 * A single shared function that ignores its argument and always returns null.
 */
package com.caltenia.ixvizo.ui.map

object NullItemLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }

}
