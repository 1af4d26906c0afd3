/*
 * Adapts an item list and per-item content-type function into an index-only lookup through
 * items[index].
 */
package com.android.zcore_ui.compose.animated

class AnimatedLazyColumnContentTypeLambda(
    private val items: List<Any?>,
    private val contentType: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(
        index: Int
    ): Any? {
        val item = items[index]
        return contentType(item)
    }
}
