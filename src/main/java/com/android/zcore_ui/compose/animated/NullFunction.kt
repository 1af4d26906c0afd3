package com.android.zcore_ui.compose.animated

/**
 * Singleton function that always returns null.
 */
private object NullFunction : (Any?) -> Nothing? {
    /**
     * Ignores its argument, so any input maps to null with no allocation per call.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
