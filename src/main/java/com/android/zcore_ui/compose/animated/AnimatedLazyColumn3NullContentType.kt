package com.android.zcore_ui.compose.animated

/**
 * 动画 LazyColumn 内容类型函数
 *
 * 返回 null 表示不使用内容类型优化
 */
internal object AnimatedLazyColumn3NullContentType : (Any?) -> Any? {
    /**
     * Null for every item, so all items share one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
