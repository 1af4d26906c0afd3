/*
 * Maps every item to null, whatever its value.
 */
package com.android.zcore_ui.compose.animated

internal object AnimatedLazyNullKey : (Any) -> Nothing? {
    override fun invoke(it: Any): Nothing? = null
}
