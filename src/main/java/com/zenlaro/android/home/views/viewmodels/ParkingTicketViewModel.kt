/*
 * Rebuilds a list of ticket-and-timer pairs on each updateList call, starting one timer per
 * ticket. It tracks the selected pair in Compose state, beside StateFlows for the detail view, two
 * dialogs and a data counter. Timers are stopped in three places: old list entries in updateList,
 * a dropped selection in setSelectedParkingTicket, and all of them in onCleared. showDetail posts
 * a read event only after isViewVisible(true).
 */
package com.zenlaro.android.home.views.viewmodels

import UserActivity.Useractivities

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.android.zcore.logcat.ZapperLog
import com.android.zcore_ui.compose.viewmodels.TimerViewModel
import com.zenlaro.android.base.eventbus.interfaces.EventBus
import com.zenlaro.android.home.events.MarkActivityItemReadStarted
import com.zenlaro.android.home.model.ParkingTicketModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ParkingTicketViewModel(val eventBus: EventBus?) :
    ViewModel() {
    /**
     * Replaced, not mutated, on each update, so list returns only the latest instance; a reference
     * taken earlier keeps the old pairs.
     */
    var parkingList = ArrayList<ParkingStateViewModel>()

    private var isViewVisible: Boolean = false

    val list: ArrayList<ParkingStateViewModel>
        get() = parkingList

    /**
     * Placeholder selection whose timer is never started here.
     */
    private val _selectedParkingTicket =
        mutableStateOf(
            ParkingStateViewModel(
                ParkingTicketModel(),
                TimerViewModel(0)
            )
        )
    private val _showDetail = MutableStateFlow(false)
    val showDetail: StateFlow<Boolean> = _showDetail.asStateFlow()
    private val _dataUpdated = MutableStateFlow(0)
    private val _showPoorConnectivity = MutableStateFlow(false)
    val showPoorConnectivity: StateFlow<Boolean> = _showPoorConnectivity.asStateFlow()
    private val _showDeleteTicket = MutableStateFlow(false)
    val showDeleteTicket: StateFlow<Boolean> = _showDeleteTicket.asStateFlow()
    val dataUpdated: StateFlow<Int> = _dataUpdated.asStateFlow()

    fun updateList(parkingModelList: ArrayList<ParkingTicketModel>) {
        if (!_showDetail.value && _selectedParkingTicket.value.parkingTicketModel.id.trim()
                .isNotEmpty()
        ) {
            // The selected pair is emptied in place rather than swapped, so the identity checks
            // below still recognise it.
            _selectedParkingTicket.value.parkingTicketModel =
                ParkingTicketModel()
            _selectedParkingTicket.value.timerViewModel.stopTimer()
        }

        // Every refresh builds new timers, each started right away; timers from the previous list
        // are stopped here, except the selected ticket's, which the open detail may still show.
        this.parkingList.forEach {
            // Identity, not equality: the data class equals compares properties, which could match
            // a different pair.
            if (it !== _selectedParkingTicket.value) {
                it.timerViewModel.stopTimer()
            }
        }
        val _parkingList = ArrayList<ParkingStateViewModel>()
        parkingModelList.forEach {
            val now = System.currentTimeMillis() / 1000
            // Timer runs from rate end once expired, from last payment while paid, otherwise from entry
            val timerDate: Long =
                if (it.lastPaidDateUtc > 0) {
                    if (it.rateEndDateUtc < now) {
                        it.rateEndDateUtc
                    } else {
                        it.lastPaidDateUtc
                    }
                } else {
                    it.entryDateUtc
                }
            val timerViewModel = TimerViewModel(timerDate)
            timerViewModel.startTimer()
            _parkingList.add(ParkingStateViewModel(it, timerViewModel))
        }
        // The old selection is not in the new list, and its timer was skipped above. It keeps
        // running until another selection replaces it or onCleared runs.
        this.parkingList = _parkingList
        // A single ticket is selected and opened on every refresh. The previous selection is off
        // the new list, so its timer is stopped at that point.
        if (this.parkingList.size == 1) {
            setSelectedParkingTicket(this.parkingList[0])
            _showDetail.update { true }
        }
    }

    fun setSelectedParkingTicket(parkingModel: ParkingStateViewModel) {
        // A replaced selection left over from an earlier list still runs its timer; it is stopped
        // here, while one still shown in the current list keeps running.
        val previous = _selectedParkingTicket.value
        if (previous !== parkingModel && parkingList.none { it === previous }) {
            previous.timerViewModel.stopTimer()
        }
        _selectedParkingTicket.value = parkingModel
    }

    val selectedParkingTicket: ParkingStateViewModel
        get() = _selectedParkingTicket.value

    fun isDetailShowing(): Boolean {
        return _showDetail.value
    }

    fun showDetailOnly(): Boolean {
        // True exactly when updateList would have auto-opened the detail for the one ticket.
        return parkingList.size == 1
    }

    fun hideDetail() {
        // Closes regardless of list size.
        _showDetail.update { false }
    }

    fun showDetail() {
        if (isViewVisible) {
            try {
                eventBus?.post(
                    MarkActivityItemReadStarted(
                        Useractivities.ActivityStream.UserActivityCase.PARKINGTICKET,
                        selectedParkingTicket.parkingTicketModel.id
                    )
                )
            } catch (e: Exception) {
                ZapperLog.e("OrderViewModel", e.message, e)
            }
        }
        // The detail opens even when the selection is the empty placeholder.
        _showDetail.update { true }
    }

    fun updateData() {
        _dataUpdated.update { _dataUpdated.value + 1 }
    }

    fun showPoorConnectivityDialog() {
        _showPoorConnectivity.update { true }
    }

    fun hidePoorConnectivityDialog() {
        _showPoorConnectivity.update { false }
    }

    fun showDeleteTicketDialog() {
        _showDeleteTicket.update { true }
    }

    fun hideDeleteTicketDialog() {
        _showDeleteTicket.update { false }
    }

    fun isViewVisible(isVisible: Boolean) {
        isViewVisible = isVisible
    }

    override fun onCleared() {
        // The selection is stopped separately because it may be a leftover outside the current
        // list.
        parkingList.forEach { it.timerViewModel.stopTimer() }
        _selectedParkingTicket.value.timerViewModel.stopTimer()
        super.onCleared()
    }
}
