/*
 * Keeps a seconds counter in a StateFlow: startTimer seeds it with the seconds elapsed since
 * startValue and launches a viewModelScope coroutine that adds one each second until stopTimer or
 * onCleared cancels that job.
 */
package com.android.zcore_ui.compose.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TimerViewModel(val startValue: Long) : ViewModel() {
    private val _timer: MutableStateFlow<Long> = MutableStateFlow(0L)
    val timer = _timer.asStateFlow()

    private var timerJob: Job? = null

    fun startTimer() {
        _timer.value = (System.currentTimeMillis() / 1000) - startValue
        // Cancelling first stops a repeated start from leaving two tickers that would each add a
        // second.
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            delay(1000) // Update every second
            while (true) {
                _timer.value += 1L
                delay(1000)
            }
        }
    }

    fun stopTimer() {
        timerJob?.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        stopTimer()
    }
}
