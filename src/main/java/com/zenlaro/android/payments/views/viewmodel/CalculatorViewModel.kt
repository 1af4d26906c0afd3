/*
 * Holds Compose state for a calculator screen: button toggle flags, the entered amount as text,
 * and a list of split amounts. Each backing MutableState is private and exposed as read-only
 * State, so only this class's update methods change those values. The list, however, is exposed as
 * the same SnapshotStateList object, so callers can also change it directly. Adding an item resets
 * the clear flag and clearing the list sets it.
 */
package com.zenlaro.android.payments.views.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.zenlaro.android.payments.views.model.SplitAmount
import java.util.ArrayList

class CalculatorViewModel : ViewModel() {
    /**
     * No setter exists for this flag; only addItem and clearList change it.
     */
    private var _isClearButtonClicked: MutableState<Boolean> = mutableStateOf(false)
    val isClearButtonClicked: State<Boolean> = _isClearButtonClicked

    private var _clearButtonToggle: MutableState<Boolean> = mutableStateOf(false)
    val clearButtonToggle: State<Boolean> = _clearButtonToggle

    private var _plusButtonToggle: MutableState<Boolean> = mutableStateOf(false)
    val plusButtonToggle: State<Boolean> = _plusButtonToggle

    private var _equalsButtonToggle: MutableState<Boolean> = mutableStateOf(false)
    val equalsButtonToggle: State<Boolean> = _equalsButtonToggle

    private var _isEqualsClicked: MutableState<Boolean> = mutableStateOf(false)
    val isEqualsClicked: State<Boolean> = _isEqualsClicked

    private var _amount: MutableState<String> = mutableStateOf("")
    val amount: State<String> = _amount

    private val _transactionList = mutableStateListOf<SplitAmount>()
    val transactionList: SnapshotStateList<SplitAmount> = _transactionList

    fun updateClearToggle(value: Boolean) {
        _clearButtonToggle.value = value
    }

    fun updatePlusToggle(value: Boolean) {
        _plusButtonToggle.value = value
    }

    fun updateEqualsToggle(value: Boolean) {
        _equalsButtonToggle.value = value
    }

    fun updateIsEqualClicked(value: Boolean) {
        _isEqualsClicked.value = value
    }

    fun updateAmount(value: String) {
        _amount.value = value
    }

    /**
     * Appends to the current contents rather than replacing them, so calling it twice with the
     * same items duplicates them.
     */
    fun initItems(items: ArrayList<SplitAmount>) {
        _transactionList.addAll(items)
    }

    fun addItem(splitAmount: SplitAmount) {
        _transactionList.add(splitAmount)
        _isClearButtonClicked.value = false
    }

    fun removeItem(splitAmount: SplitAmount) {
        _transactionList.remove(splitAmount)
    }

    fun clearList() {
        _transactionList.clear()
        _isClearButtonClicked.value = true
    }
}
