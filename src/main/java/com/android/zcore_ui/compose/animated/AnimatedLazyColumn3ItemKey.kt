/*
 * Maps a lazy-list index to a key built from that index and items[index].
 */
package com.android.zcore_ui.compose.animated

/**
 * 列表项 key 函数：按索引取出项目并计算 key
 */
class AnimatedLazyColumn3ItemKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
