/*
 * Builds a list key by passing both the index and the element to key.
 */
package com.android.zcore_ui.compose.animated

/**
 * Key lambda for items
 */
private class ItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
