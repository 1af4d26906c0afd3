/*
 * Holds a function object that ignores its argument and always returns null.
 */
package com.android.zcore_ui.compose.animated

private object AnimatedLazyVerticalStaggeredGridNullLambda : (Any) -> Nothing? {
    override fun invoke(it: Any): Nothing? = null
}
