/*
 * Holds the order list shown in Compose and the order open in detail. updateItems first settles
 * the selection against the incoming list, then refills the list and bumps the dataUpdated
 * counter. showDetail and hideDetail switch the detail flow, and showDetail also posts a read
 * event, but only after isViewVisible was last set true.
 */
package com.zenlaro.android.home.views.viewmodels

import UserActivity.Useractivities

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.base.eventbus.interfaces.EventBus
import com.zenlaro.android.home.events.MarkActivityItemReadStarted
import com.zenlaro.android.home.model.OrderModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OrderViewModel(val eventBus: EventBus?) : ViewModel() {
    private val _itemList = mutableStateListOf<OrderModel>()
    var orderList: List<OrderModel> = _itemList

    private val _selectedOrder =
        mutableStateOf(OrderModel())
    private val _showDetail = MutableStateFlow(false)
    val showDetail: StateFlow<Boolean> = _showDetail.asStateFlow()
    private val _dataUpdated = MutableStateFlow(0)
    val dataUpdated: StateFlow<Int> = _dataUpdated.asStateFlow()
    private var isViewVisible: Boolean = false

    fun updateItems(orderList: ArrayList<OrderModel>) {
        // A selection left behind while the detail is closed is dropped, so it cannot reopen on
        // the new data.
        if (!_showDetail.value && _selectedOrder.value.id.trim().isNotEmpty()) {
            _selectedOrder.value =
                OrderModel()
        }
        if (orderList.size > 0) {
            if (_selectedOrder.value.id.isNotEmpty()) {
                // With the detail open, the selection is rebound to the new order with the same
                // id; with no match the old object stays selected.
                if (isDetailShowing()) {
                    run loop@{
                        orderList.forEach {
                            if (it.id == _selectedOrder.value.id) {
                                setSelectedOrder(it)
                                return@loop
                            }
                        }
                    }
                }
            } else {
                // This checks the previous list, which is cleared only below. A first load of one
                // order A into an empty list selects A and opens its detail, but a later one-item
                // refresh does not.
                if (orderList.size == 1 && orderList[0].id.isNotEmpty() && this._itemList.size == 0) {
                    _selectedOrder.value = orderList[0]
                    _showDetail.value = true
                }
            }
        } else {
            _showDetail.value = false
            setSelectedOrder(OrderModel())
        }

        _itemList.clear()
        viewModelScope.launch {
            _itemList.addAll(orderList)
        }
        updateData()
    }

    private var updateOrderId = ""

    val updateId: String
        get() = updateOrderId

    fun setSelectedOrder(orderModel: OrderModel) {
        if (orderModel.id == "") {
            _showDetail.value = false
        }
        _selectedOrder.value = orderModel
    }

    val selectedItem: OrderModel
        get() = _selectedOrder.value

    fun isDetailShowing(): Boolean {
        return _showDetail.value
    }

    fun hideDetail() {
        // With one order the detail stays open, matching showDetailOnly; with none, updateItems
        // has already closed it.
        if (orderList.size > 1) {
            _showDetail.update { false }
        }
    }

    fun isViewVisible(isVisible: Boolean) {
        isViewVisible = isVisible
    }

    fun showDetail() {
        // The read event goes out only while the view is visible; a failed post is logged and the
        // detail state still updates.
        if (isViewVisible) {
            try {
                eventBus?.post(
                    MarkActivityItemReadStarted(
                        Useractivities.ActivityStream.UserActivityCase.ORDER, selectedItem.id
                    )
                )
            } catch (e: Exception) {
                ZapperLog.e("OrderViewModel", e.message, e)
            }
        }

        // Blank or whitespace-only ids never open the detail.
        if (_selectedOrder.value.id.trim().isNotEmpty()) {
            _showDetail.update { true }
        } else {
            _showDetail.update { false }
        }
    }

    fun updateData() {
        // Each call yields a new value, so dataUpdated collectors see every refresh.
        _dataUpdated.update { _dataUpdated.value + 1 }
    }

    fun showDetailOnly(): Boolean {
        return orderList.size == 1
    }
}
