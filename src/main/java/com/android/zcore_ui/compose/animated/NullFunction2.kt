package com.android.zcore_ui.compose.animated

/**
 * Singleton function that always returns null.
 */
private object NullFunction2 : (Any?) -> Nothing? {
    /**
     * Ignores its argument and returns null for every input.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
