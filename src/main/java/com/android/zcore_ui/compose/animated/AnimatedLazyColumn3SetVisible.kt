/*
 * Suspend helper that only sets the shared visibility state to true.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.runtime.MutableState

/**
 * 辅助函数：设置可见状态
 */
internal suspend fun AnimatedLazyColumn3SetVisible(isVisibleState: MutableState<Boolean>) {
    isVisibleState.value = true
}
