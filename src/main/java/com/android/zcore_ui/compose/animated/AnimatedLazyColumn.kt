/*
 * Wraps LazyColumn and LazyVerticalStaggeredGrid in composables that clip to a rectangle, space
 * items evenly, can add a footer keyed "animatedLazyFooter" after all items, and can scroll back
 * to the top when the data changes. The plain-list variants key rows with itemKey, and the paging
 * variants read rows from LazyPagingItems by position or peeked key. AnimatedLazyColumn2 keeps its
 * own displayed list that merges incoming items with ones still exiting. Its LaunchedEffect
 * creates CompletableDeferreds per key, each composed row completes them when its spring settles,
 * and the effect awaits them before dropping rows and scrolling. AnimatedLazyColumn3 leaves
 * visibility to a caller predicate and reports hidden rows through onRemoved after a delay.
 */
package com.android.zcore_ui.compose.animated

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Renders items as given, one row per element plus an optional footer, and when scrollToTop is set
 * each change of the items list scrolls back to the first row.
 */
@Composable
fun <T> AnimatedLazyColumn(
    modifier: Modifier = Modifier,
    items: List<T>,
    itemKey: (T) -> String,
    itemSpacing: Dp = 8.dp,
    contentType: (T) -> Any? = { _ -> null },
    state: LazyListState = rememberLazyListState(),
    scrollToTop: Boolean = false,
    footer: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemContent: @Composable (index: Int, item: T) -> Unit
) {
    // 当数据列表发生变化时，如果 scrollToTop 为 true，滚动到顶部
    if (scrollToTop) {
        // The effect restarts only when items is unequal to the previous list, so a new list with
        // equal elements does not scroll, and a restart cancels a scroll still running from the
        // last change.
        LaunchedEffect(items) {
            supervisorScope {
                try {
                    // 取消任何正在运行的滚动动画，避免冲突
                    state.scroll {
                        // Entering the scroll block takes the list's scroll lock, which cancels
                        // any fling or animated scroll already holding it; scrolling by 0 leaves
                        // the position unchanged.
                        scrollBy(0f) // 这会取消任何正在进行的滚动动画
                    }

                    // 确保滚动到顶部
                    if (state.canScrollBackward) {
                        // 等待一小段时间让列表稳定
                        delay(50)
                        state.animateScrollToItem(0, 0)
                    }
                } catch (e: kotlinx.coroutines.CancellationException) {
                    // 如果滚动操作被取消（例如用户手动滚动），忽略异常
                    // 这是预期的行为，不需要处理
                } catch (e: Exception) {
                    // 处理其他可能的异常，不中断应用
                }
            }
        }
    }

    LazyColumn(
        modifier = modifier.clip(RectangleShape),
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
    ) {
        // Keys must be unique within items and differ from "animatedLazyFooter", because the lazy
        // list rejects duplicate keys; keys also keep a row's remembered state attached to its
        // element when it moves.
        items(
            count = items.size,
            key = { index -> itemKey(items[index]) },
            contentType = { index -> contentType(items[index]) }) { index ->
            val item = items[index]
            itemContent(index, item)
        }
        if (footer != null) {
            item(key = "animatedLazyFooter") {
                footer()
            }
        }
    }
}

/**
 * Paging counterpart: rows come from LazyPagingItems by position with no keys, and the scroll to
 * top is an instant jump rather than an animation.
 */
@Composable
fun <T : Any> AnimatedLazyPagingColumn(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<T>,
    itemSpacing: Dp = 8.dp,
    contentType: (T) -> Any? = { _ -> null },
    state: LazyListState = rememberLazyListState(),
    scrollToTop: Boolean = false,
    footer: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemContent: @Composable (index: Int, item: T) -> Unit
) {
    // 当Paging数据发生变化时，如果 scrollToTop 为 true，滚动到顶部
    if (scrollToTop) {

        // Runs on first composition and again whenever the items key changes by equality; each run
        // waits 300 ms and then jumps to index 0.
        LaunchedEffect(items) {
            delay(300)
            state.scrollToItem(0, 0)
        }
    }

    LazyColumn(
        modifier = modifier.clip(RectangleShape),
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
    ) {
        // With a null key the lazy list keys rows by position, so remembered row state stays with
        // an index rather than with an element.
        items(
            count = items.itemCount,
            key = null,
            contentType = { _: Int -> contentType }
        ) { index ->
            val item = items[index]
            // Reading items[index] also records that index as accessed, which can make the pager
            // load more; a slot that is still null renders nothing.
            if (item == null) {
                return@items
            }
            itemContent(index, item)
        }
        if (footer != null) {
            item(key = "animatedLazyFooter") {
                footer()
            }
        }
    }
}

/**
 * Animates insertions and removals by rendering displayedItems, a copy that keeps leaving items
 * until their exit springs settle; items is only the target, and each change of it reruns the
 * effect below.
 */
@Composable
fun <T> AnimatedLazyColumn2(
    modifier: Modifier = Modifier,
    items: List<T>,
    itemKey: (T) -> String,
    itemSpacing: Dp = 8.dp,
    contentType: (T) -> Any? = { _ -> null },
    state: LazyListState = rememberLazyListState(),
    scrollToTop: Boolean = false,
    footer: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemContent: @Composable (index: Int, item: T) -> Unit
) {
    // 当前显示的列表（包含正在退出的项）
    val displayedItems = remember { mutableStateListOf<AnimatedItem<T>>() }
    // 完成通知 - 使用 Map 存储每个 item 的完成通知
    val entryCompletions = remember { mutableMapOf<String, CompletableDeferred<Unit>>() }
    // The effect puts deferreds here and the rows complete them; a row reads its deferreds when
    // composed, so one added after that is seen only once the row recomposes.
    val exitCompletions = remember { mutableMapOf<String, CompletableDeferred<Unit>>() }

    // 当输入列表发生变化时，处理动画
    LaunchedEffect(items) {
        // displayedItemsSet is a snapshot taken before any insertion, so keys inserted by the loop
        // below are not in it; a key repeated in items is therefore inserted once per copy.
        val newItemsSet = items.map { itemKey(it) }.toSet()
        val displayedItemsSet = displayedItems.map { it.key }.toSet()

        // 1. 找出新增的项（不在当前显示列表中）
        val entering = items.mapIndexedNotNull { index, item ->
            val key = itemKey(item)
            // Keys already on display are never re-added; their entry is replaced with the new
            // item, which also brings back a key whose exit was running.
            if (key !in displayedItemsSet) {
                // Created invisible; step 3 turns it visible before the effect first suspends.
                val animatedItem = AnimatedItem(
                    item = item,
                    key = key,
                    isVisible = false
                )
                // The index stays in range: with distinct keys, when item i is reached the i
                // earlier keys are already in displayedItems. Example: displayed [b], items [a, b,
                // c]: a goes in at 0 giving [a, b], b is replaced in place, c goes in at 2 giving
                // [a, b, c].
                displayedItems.add(index, animatedItem) // 插入到正确位置
                animatedItem
            } else {
                // Dropping the old exit deferred means a later exit of this key gets a fresh one
                // from getOrPut.
                exitCompletions.remove(key)
                displayedItems[displayedItems.indexOfFirst { it.key == key }] =
                    AnimatedItem(item = item, key = key, isVisible = true)
                null
            }
        }

        // 为新增项创建完成通知
        entering.forEach { item ->
            entryCompletions[item.key] = CompletableDeferred()
        }

        // 2. 找出需要移除的项
        val leaving = displayedItems.filter { displayedItem ->
            displayedItem.key !in newItemsSet
        }

        // 标记需要移除的项开始退出动画
        leaving.forEach { item ->
            item.isVisible = false
            // Both flags change in place on the shared AnimatedItem objects, which the rows read
            // to choose their spring target and stiffness.
            item.isRemoving = true
        }

        // 为退出项创建完成通知
        leaving.forEach { item ->
            exitCompletions.getOrPut(item.key) { CompletableDeferred() }
        }

        // 3. 所有新增项开始进入动画
        displayedItems.forEach { item ->
            if (!item.isVisible && !item.isRemoving) {
                // No suspension happens between insertion and this step, so a newly inserted row
                // is first composed already visible; its spring then starts at its target, and the
                // row's own LaunchedEffect completes the entry deferred.
                item.isVisible = true
                // 完成通知会在动画结束后自然触发
            }
        }

        // 4. 等待退出动画完成
        if (leaving.isNotEmpty()) {
            // The "!!" holds because each leaving key got a deferred just above. Only items on
            // screen are awaited, since an item that is never composed never runs its exit
            // animation.
            val onScreen = state.layoutInfo.visibleItemsInfo.map { it.key }.toSet()
            // Example: with leaving keys x and y and only x visible, this waits for x's spring
            // alone, and y is removed in step 5 straight after; with none visible awaitAll returns
            // at once.
            leaving.filter { it.key in onScreen }.map { exitCompletions[it.key]!! }.awaitAll()
        }

        // 5. 清理已移除的项
        leaving.forEach { item ->
            displayedItems.remove(item)
            // Removing only after the wait keeps exiting rows composed for their whole spring.
            exitCompletions.remove(item.key)
        }

        // 6. 等待进入动画完成才滚动到顶部
        if (scrollToTop && entering.isNotEmpty()) {
            // Entry deferreds are awaited only when a scroll follows; otherwise step 8 simply
            // discards them.
            entering.map { entryCompletions[it.key]!! }.awaitAll()
        }

        // 7. 如果需要，所有动画完成后滚动到顶部
        if (scrollToTop) {
            // Runs after every items change while scrollToTop is set, even if nothing entered or
            // left.
            state.animateScrollToItem(0, 0)
        }

        // 8. 进入动画的完成通道已经被消耗，清理 Map
        entering.forEach { item ->
            entryCompletions.remove(item.key)
        }
    }

    LazyColumn(
        modifier = modifier.clip(RectangleShape),
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
    ) {
        items(
            count = displayedItems.size,
            key = { index -> displayedItems[index].key },
            contentType = { index -> contentType(displayedItems[index].item) }) { index ->
            if (index >= displayedItems.size) return@items

            val item = displayedItems[index]
            // Both are read once per composition of the row and are null when no entry or exit is
            // pending for the key.
            val entryCompletion = entryCompletions[item.key]
            val exitCompletion = exitCompletions[item.key]

            // Remembered per key so it survives recomposition; a row first composed while already
            // removing starts false and renders nothing.
            var isVisible by remember(item.key) {
                mutableStateOf(!item.isRemoving)
            }

            // The spring's finish, reported to finishedListener, is what completes this row's
            // deferreds; exits use low stiffness and settle more slowly than entries.
            animateDpAsState(
                targetValue = if (item.isVisible && !item.isRemoving) 1000.dp else 0.dp,
                animationSpec = if (item.isRemoving) {
                    spring(
                        dampingRatio = Spring.DampingRatioNoBouncy,
                        stiffness = Spring.StiffnessLow
                    )
                } else {
                    spring(
                        dampingRatio = Spring.DampingRatioNoBouncy,
                        stiffness = Spring.StiffnessMedium
                    )
                },
                label = "height_animation",
                finishedListener = { targetValue ->
                    if (targetValue == 0.dp && item.isRemoving) {
                        isVisible = false
                        exitCompletion?.complete(Unit) // 通知退出动画完成
                    } else if (targetValue > 0.dp) {
                        entryCompletion?.complete(Unit)
                    }
                }
            )

            // An item first composed already visible has no entry animation to finish.
            LaunchedEffect(item.key) {
                if (item.isVisible && !item.isRemoving) entryCompletion?.complete(Unit)
            }

            // A removing row keeps its content until its local flag drops at the end of the exit
            // spring.
            if (isVisible || !item.isRemoving) {
                Box(
                    modifier = Modifier.heightIn(max = 1000.dp),
                ) {
                    // 实际内容
                    itemContent(index, item.item)
                }
            }
        }
        if (footer != null) {
            item(key = "animatedLazyFooter") {
                footer()
            }
        }
    }
}


/**
 * Leaves visibility to the caller: isVisible decides per item whether content renders, and a row
 * found hidden stops rendering 300 ms later and is passed to onRemoved. With the default predicate
 * every row starts hidden.
 */
@Composable
fun <T> AnimatedLazyColumn3(
    modifier: Modifier = Modifier,
    items: List<T>,
    itemKey: (T) -> String,
    isVisible: (T) -> Boolean = { false },
    onRemoved: (T) -> Unit = {},
    itemSpacing: Dp = 8.dp,
    contentType: (T) -> Any? = { _ -> null },
    state: LazyListState = rememberLazyListState(),
    scrollToTop: Boolean = false,
    footer: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemContent: @Composable (index: Int, item: T) -> Unit
) {
    // 当数据列表发生变化时，如果 scrollToTop 为 true，滚动到顶部
    if (scrollToTop) {

        LaunchedEffect(items) {
            delay(300)
            state.scrollToItem(0, 0)
        }
    }

    LazyColumn(
        modifier = modifier.clip(RectangleShape),
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
    ) {
        items(
            count = items.size,
            key = { index -> itemKey(items[index]) },
            contentType = { index -> contentType(items[index]) }) { index ->
            if (index >= items.size) return@items

            val item = items[index]

            // 简化的可见性状态管理
            var shouldRender by remember(itemKey(item)) {
                mutableStateOf(isVisible(item))
            }

            // 当item的visibility状态变化时，更新渲染状态
            LaunchedEffect(items, itemKey(item), isVisible(item)) {
                val currentVisible = isVisible(item)
                if (currentVisible) {
                    // 需要显示：立即渲染
                    shouldRender = true
                } else {
                    // 需要隐藏：延迟后停止渲染
                    delay(300)
                    shouldRender = false

                    // Reached only when the 300 ms delay finishes without cancellation, after
                    // rendering has already stopped.
                    onRemoved(item)
                }
            }

            // 只有在需要渲染时才显示内容
            if (shouldRender) {
                Box(
                    modifier = Modifier.heightIn(max = 1000.dp),
                ) {
                    // 实际内容
                    itemContent(index, item)
                }
            }
        }

        if (footer != null) {
            item(key = "animatedLazyFooter") {
                footer()
            }
        }
    }
}

/**
 * 动画交错网格布局，支持瀑布流布局和动画效果
 * 
 * @param modifier Modifier for styling
 * @param columns 网格单元规格（固定列数或自适应）
 * @param items 要显示的项目列表
 * @param verticalSpacing 垂直间距（行间距）
 * @param horizontalSpacing 水平间距（列间距）
 * @param contentType 项目内容类型生成器
 * @param state 交错网格状态管理
 * @param footer 底部项目内容
 * @param contentPadding 内容内边距
 * @param itemContent 项目内容渲染器
 */
@Composable
fun <T> AnimatedLazyVerticalStaggeredGrid(
    modifier: Modifier = Modifier,
    columns: StaggeredGridCells,
    items: List<T>,
    itemKey: (T) -> String,
    verticalSpacing: Dp = 8.dp,
    horizontalSpacing: Dp = 8.dp,
    contentType: (T) -> Any? = { _ -> null },
    state: LazyStaggeredGridState = rememberLazyStaggeredGridState(),
    scrollToTop: Boolean = false,
    footer: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemContent: @Composable (index: Int, item: T) -> Unit
) {

    // 当数据列表发生变化时，如果 scrollToTop 为 true，滚动到顶部
    if (scrollToTop) {
        // Animates to the first item on entering composition and whenever items changes by
        // equality; a restart cancels the scroll in progress.
        LaunchedEffect(items) {
            state.animateScrollToItem(0)
        }
    }

    LazyVerticalStaggeredGrid(
        columns = columns,
        modifier = modifier.clip(RectangleShape),
        state = state,
        contentPadding = contentPadding,
        verticalItemSpacing = verticalSpacing,
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
    ) {
        items(
            count = items.size,
            key = { index -> itemKey(items[index]) },
            contentType = { index -> contentType(items[index]) }) { index ->
            val item = items[index]
            itemContent(index, item)
        }
        
        // 如果提供了footer，将其渲染为占满一行的项目
        footer?.let {
            // FullLine makes the footer span every column below the last items.
            item(
                key = "animatedLazyFooter",
                span = StaggeredGridItemSpan.FullLine
            ) {
                it()
            }
        }
    }
}

/**
 * 分页动画交错网格布局，支持瀑布流布局、动画效果和分页数据
 * 
 * @param modifier Modifier for styling
 * @param columns 网格单元规格
 * @param items 分页数据列表
 * @param verticalSpacing 垂直间距（行间距）
 * @param horizontalSpacing 水平间距（列间距）
 * @param contentType 项目内容类型生成器
 * @param state 交错网格状态管理
 * @param footer 底部项目内容
 * @param contentPadding 内容内边距
 * @param itemContent 项目内容渲染器
 */
@Composable
fun <T : Any> AnimatedLazyPagingVerticalStaggeredGrid(
    modifier: Modifier = Modifier,
    columns: StaggeredGridCells,
    items: LazyPagingItems<T>,
    verticalSpacing: Dp = 8.dp,
    horizontalSpacing: Dp = 8.dp,
    contentType: (T) -> Any? = { _ -> null },
    state: LazyStaggeredGridState = rememberLazyStaggeredGridState(),
    scrollToTop: Boolean = false,
    footer: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemContent: @Composable (index: Int, item: T) -> Unit
) {
    // 当Paging数据发生变化时，如果 scrollToTop 为 true，滚动到顶部
    if (scrollToTop) {
        // Inside the if the key is always true, so one collector runs while scrollToTop stays
        // true. snapshotFlow emits only when the refresh state changes, so each move into
        // NotLoading, such as Loading to NotLoading after a refresh, animates to the top,
        // including the first value if it is already NotLoading.
        LaunchedEffect(scrollToTop) {
            snapshotFlow { items.loadState.refresh }
                .filterIsInstance<LoadState.NotLoading>()
                .collect {
                    state.animateScrollToItem(0, 0)
                }
        }
    }


    LazyVerticalStaggeredGrid(
        columns = columns,
        modifier = modifier.clip(RectangleShape),
        state = state,
        contentPadding = contentPadding,
        verticalItemSpacing = verticalSpacing,
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
    ) {
        // Rows are keyed by position; a slot that is still null gets a null content type and
        // renders nothing.
        items(
            count = items.itemCount,
            contentType = { index -> 
                items[index]?.let { contentType(it) }
            }
        ) { index ->
            val item = items[index]
            if (item == null) {
                return@items
            }
            itemContent(index, item)
        }
        
        // 如果提供了footer，将其渲染为占满一行的项目
        footer?.let {
            item(
                key = "animatedLazyFooter",
                span = StaggeredGridItemSpan.FullLine
            ) {
                it()
            }
        }
    }
}

/**
 * 分页动画交错网格布局（支持占位项），支持瀑布流布局、动画效果和分页数据
 *
 * @param modifier Modifier for styling
 * @param columns 网格单元规格
 * @param items 分页数据列表
 * @param itemKey 项目唯一键生成器（处理可能为null的情况）
 * @param placeholder 占位项内容渲染器
 * @param verticalSpacing 垂直间距（行间距）
 * @param horizontalSpacing 水平间距（列间距）
 * @param contentType 项目内容类型生成器（处理可能为null的情况）
 * @param state 交错网格状态管理
 * @param footer 底部项目内容
 * @param contentPadding 内容内边距
 * @param itemContent 项目内容渲染器
 */
@Composable
fun <T : Any> AnimatedLazyPagingVerticalStaggeredGrid2(
    modifier: Modifier = Modifier,
    columns: StaggeredGridCells,
    items: LazyPagingItems<T>,
    itemKey: (T) -> Any?,
    placeholder: @Composable (index: Int) -> Unit = { Box {} },
    verticalSpacing: Dp = 8.dp,
    horizontalSpacing: Dp = 8.dp,
    contentType: (T) -> Any? = { _ -> null },
    state: LazyStaggeredGridState = rememberLazyStaggeredGridState(),
    scrollToTop: Boolean = false,
    footer: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemContent: @Composable (index: Int, item: T) -> Unit
) {
    if (scrollToTop) { // 当Paging数据发生变化时，如果 scrollToTop 为 true，滚动到顶部
        LaunchedEffect(scrollToTop) {
            snapshotFlow { items.loadState.refresh }
                .filterIsInstance<LoadState.NotLoading>()
                .collect { state.animateScrollToItem(0, 0) }
        }
    }

    LazyVerticalStaggeredGrid(
        columns = columns,
        modifier = modifier.clip(RectangleShape),
        state = state,
        contentPadding = contentPadding,
        verticalItemSpacing = verticalSpacing,
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
    ) {
        // peek reads a slot without recording access, so computing keys and content types starts
        // no loads. A null slot or a null itemKey falls back to "placeholder_<index>", e.g.
        // "placeholder_7" for slot 7; real keys must not equal these strings or
        // "animatedLazyFooter", and must be saveable in an Android Bundle, as lazy layouts
        // require.
        items(
            count = items.itemCount,
            key = { index ->
                // 确保稳定的key策略
                items.peek(index)?.let { itemKey(it) } ?: "placeholder_$index"
            },
            contentType = { index ->
                // 占位项使用独立的 contentType
                items.peek(index)?.let { contentType(it) } ?: "placeholder"
            },
        ) { index ->
            items.get(index)?.let { item ->
                itemContent(index, item)
            } ?: placeholder(index)
        }

        footer?.let {
            item(
                key = "animatedLazyFooter",
                span = StaggeredGridItemSpan.FullLine
            ) {
                it()
            }
        }
    }
}
