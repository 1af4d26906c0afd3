/*
 * Maps a lazy-list index to a content type by calling contentType on items[index].
 */
package com.android.zcore_ui.compose.animated

/**
 * 列表项内容类型函数：按索引取出项目并计算内容类型
 */
class AnimatedLazyColumn3ItemContentType<T>(
    private val items: List<T>,
    private val contentType: (T) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
