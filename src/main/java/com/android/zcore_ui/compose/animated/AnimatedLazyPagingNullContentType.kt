/*
 * Content-type function that returns null for any item it receives.
 */
package com.android.zcore_ui.compose.animated

internal val AnimatedLazyPagingNullContentType = {_: Any -> null}
