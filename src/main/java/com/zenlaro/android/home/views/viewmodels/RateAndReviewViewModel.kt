/*
 * Holds the review list shown by the screen, as a Compose-observable list, plus a StateFlow flag
 * for whether one review's detail is open. updateItems replaces the list. It opens the detail by
 * itself only when a single review arrives on an empty list, and closes it when no reviews arrive.
 * It then bumps a counter flow so observers can react. showDetail posts a read event on the event
 * bus only while the view is marked visible, so isViewVisible and setSelectedItem should be called
 * before it.
 */
package com.zenlaro.android.home.views.viewmodels

import UserActivity.Useractivities
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.base.eventbus.interfaces.EventBus
import com.zenlaro.android.home.events.MarkActivityItemReadStarted
import com.zenlaro.android.home.model.RateAndReviewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RateAndReviewViewModel(val eventBus: EventBus?) : ViewModel() {
    private val _itemList = mutableStateListOf<RateAndReviewModel>()
    var reviewList: List<RateAndReviewModel> = _itemList

    private val _showDetail = MutableStateFlow(false)
    val showDetail: StateFlow<Boolean> = _showDetail.asStateFlow()

    private var selectedReview: RateAndReviewModel? = null
    private var isViewVisible = false

    fun updateItems(reviewList: ArrayList<RateAndReviewModel>) {
        if (reviewList.size > 0) {
            // For example, one review loaded onto an empty list selects that review and opens its
            // detail; one review onto an existing list does not.
            if (reviewList.size == 1 && _itemList.size == 0) {
                selectedReview = reviewList[0]
                _showDetail.value = true
            }
        } else {
            _showDetail.value = false
        }

        // The list is emptied at once, but the refill is launched on viewModelScope rather than
        // done inline.
        _itemList.clear()
        viewModelScope.launch {
            _itemList.addAll(reviewList)
        }
        updateData()
    }

    fun setItemDeleted(id: String) {
        _itemList.forEachIndexed { index, item ->
            if (item.id == id) {
                // Only the first item with a matching id is changed, and the loop stops there.
                item.deleted = true
                // Writing the item back at its index records a change in the state list, so
                // Compose observers see the new deleted flag.
                _itemList[index] = item
                return
            }
        }
    }

    fun setSelectedItem(updatedItem: RateAndReviewModel?) {
        selectedReview = updatedItem
    }

    fun getSelectedReview() = selectedReview

    fun isDetailShowing(): Boolean {
        return _showDetail.value
    }

    fun hideDetail() {
        _showDetail.value = false
    }

    fun showDetail() {
        if (isViewVisible) {
            try {
                // If no review is selected, the `!!` throws inside the try, the error is logged,
                // and the detail still opens.
                eventBus?.post(
                    MarkActivityItemReadStarted(
                        Useractivities.ActivityStream.UserActivityCase.REVIEW,
                        getSelectedReview()!!.id
                    )
                )
            } catch (ex: Exception) {
                ZapperLog.e("OrderViewModel", ex.message, ex)
            }
        }
        _showDetail.value = true
    }

    fun isViewVisible(isVisible: Boolean) {
        isViewVisible = isVisible
    }

    fun showDetailOnly(): Boolean {
        // True only when exactly one review is loaded.
        return _itemList.size == 1
    }


    private val _dataUpdated = MutableStateFlow(0)
    val dataUpdated: StateFlow<Int> = _dataUpdated.asStateFlow()

    fun updateData() {
        // Each call emits a new number, because a StateFlow does not re-emit a value equal to its
        // current one.
        _dataUpdated.value = _dataUpdated.value + 1
    }
}
