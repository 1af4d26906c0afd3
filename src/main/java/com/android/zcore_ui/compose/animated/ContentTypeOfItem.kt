/*
 * Unwraps the AnimatedItem at an index and asks contentType about its inner item.
 */
package com.android.zcore_ui.compose.animated

/**
 * Content type lambda for animated items
 */
private class ContentTypeOfItem(
    private val items: List<Any?>,
    private val contentType: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        // Elements that are not AnimatedItem throw ClassCastException.
        val animatedItem = item as AnimatedItem<*>
        return contentType(animatedItem.item)
    }
}
