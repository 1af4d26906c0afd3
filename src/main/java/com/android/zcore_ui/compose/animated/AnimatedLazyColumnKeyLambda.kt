/*
 * Turns an (index, item) key function into an index-only one by looking up items[index] first.
 */
package com.android.zcore_ui.compose.animated

class AnimatedLazyColumnKeyLambda(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(
        index: Int
    ): Any? {
        val item = items[index]
        return key(index, item)
    }
}
