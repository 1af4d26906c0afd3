/*
 * Holds the screen state for a user's loyalty store cards and drives every repository call that
 * lists, adds, edits, deletes or re-dates cards, and that loads card types. Each repository call
 * returns a flow of ZapperFlowResource, and its Error, Loading, Success and EmptySuccess emissions
 * are copied into Compose State holders of DataState, with StateFlow booleans alongside as spinner
 * and navigation flags. Network calls are gated by the connection listener, so
 * setConnectionListener must run before them. The card list itself is always refreshed from the
 * local database: an API fetch only triggers a new database read. Latitude and longitude are sent
 * with every repository call.
 */
package com.zenlaro.store_card.presentation.viewmodel

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zcore.ZapperFlowResource
import com.android.zcore.interfaces.ZapperAnalyticsInterface
import com.android.zcore.logcat.ZapperLog
import com.android.zcore_camera.data.BarcodeData
import com.android.zcore_ui.compose.state.DataState
import com.zenlaro.store_card.data.models.AddStoreCardRequest
import com.zenlaro.store_card.data.models.CardType
import com.zenlaro.store_card.data.models.ReplaceStoreCardRequest
import com.zenlaro.store_card.data.models.StoreCard
import com.zenlaro.store_card.domain.interfaces.LoyaltyRepo
import com.zenlaro.store_card.presentation.callbacks.InternetCheckInterface
import com.zenlaro.store_card.presentation.navigation.enum_.StoreCardRouteEnum
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StoreCardsViewModel @Inject constructor(
    private val repo: LoyaltyRepo,
  private val analytics: ZapperAnalyticsInterface
) : ViewModel() {

  /**
   * Used as the log tag in every ZapperLog.e call in this class.
   */
  private val TAG = StoreCardsViewModel::class.simpleName

  /**
   * -----------------------------------Public View vars-----------------------------------
   */
  val lastScannedBarcode: State<BarcodeData> get() = _lastScannedBarcode

  val barcodeScanned: StateFlow<Boolean> get() = _barcodeScanned.asStateFlow()

  /**
   * Both default to 0.0, and that value is sent with any repository call made before the caller
   * sets them.
   */
  var latitude = 0.0
  var longitude = 0.0
  var hasCameraPermission = false
  /**
   * When true, a successful add also sets cardAutoAdded so the UI can open the new card's detail.
   */
  var showDetailOnAddCardResponse = false
  var cardAddedFlow = false

  val storeCards: State<DataState<CopyOnWriteArrayList<StoreCard>>> get() = _storeCards
  val isStoreCardsRefreshing: StateFlow<Boolean> get() = _isStoreCardsRefreshing.asStateFlow()
  val isStoreCardUpdating: StateFlow<Boolean> get() = _isStoreCardUpdating.asStateFlow()
  val cardAutoAdded: StateFlow<Boolean> get() = _cardAutoAdded.asStateFlow()

  val cardTypes: State<DataState<ArrayList<CardType>>> get() = _cardTypes
  val addStoreCard: State<DataState<StoreCard>> get() = _addStoreCard
  val loyaltyBadgeCount: MutableState<String> get() = _loyaltyBadgeCount

  val cardSaved: StateFlow<Boolean> get() = _cardSaved.asStateFlow()

  var autoScan = true
  val currentViewEnum: StateFlow<StoreCardRouteEnum> get() = _currentViewEnum
  val isStoreCardDeleted: State<DataState<Boolean>> get() = _isStoreCardDeleted
  val cardTypeSelected: MutableState<CardType> get() = _cardTypeSelected
  val isCardTypesRefreshing: StateFlow<Boolean> get() = _isCardTypesRefreshing.asStateFlow()

  fun setCardSaved(saved: Boolean) {
    _cardSaved.value = saved
  }

  /**
   * ---------------------------------- ViewModel internally accessed variables ----------------------------------
   */
  private val _lastScannedBarcode = mutableStateOf(BarcodeData("", ""))
  private val _barcodeScanned = MutableStateFlow(false)
  private val _storeCards = mutableStateOf(DataState<CopyOnWriteArrayList<StoreCard>>())
  val _cardTypes = mutableStateOf(DataState<ArrayList<CardType>>())
  val _addStoreCard = mutableStateOf(DataState<StoreCard>())
  val _loyaltyBadgeCount = mutableStateOf("")
  private val _showBottomSheet = MutableStateFlow(false)

  /**
   * An empty StoreCard with all nine fields blank, the same value that reset() restores;
   * selectedStoreCard exposes it read-only.
   */
  val _selectedStoreCard = mutableStateOf(
    StoreCard(
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      ""
    )
  )
  private val _barcodeEditValue = mutableStateOf("")
  private val _barcodeTypeEditValue = mutableStateOf("")
  val _currentViewEnum = MutableStateFlow(StoreCardRouteEnum.NONE)
  private val _isStoreCardDeleted = mutableStateOf(DataState<Boolean>())
  val _cardTypeSelected = mutableStateOf(CardType("", "", "", ""))
  private val _isStoreCardsRefreshing = MutableStateFlow(false)
  private val _isStoreCardUpdating = MutableStateFlow(false)
  private val _cardAutoAdded = MutableStateFlow(false)
  private val _cardSaved = MutableStateFlow(false)
  private val _isCardTypesRefreshing = MutableStateFlow(false)
  val showBottomSheet: StateFlow<Boolean> = _showBottomSheet.asStateFlow()

  /**
   * updateStoreCard matches cards by this card's id to find which list entry to replace.
   */
  var selectedStoreCard: State<StoreCard> = _selectedStoreCard
  var barcodeEditValue: State<String> = _barcodeEditValue
  var barcodeTypeEditValue: State<String> = _barcodeTypeEditValue

  /**
   * Every network-gated method reads this, so calling one before setConnectionListener throws
   * UninitializedPropertyAccessException; only getMyStoreCards catches and logs it.
   */
  private lateinit var connectionCallback: InternetCheckInterface
  fun setConnectionListener(connectionCallback: InternetCheckInterface) {
    this.connectionCallback = connectionCallback
  }

  /**
   * Copies a scanned barcode into the edit fields. A null barcodeType makes the !! throw after the
   * barcode value is already set, so the barcode updates, the type keeps its old value, and the
   * exception is only logged.
   */
  fun updateBarcode(barcodeData: BarcodeData) {
    try {
      _barcodeEditValue.value = barcodeData.barcode
      _barcodeTypeEditValue.value = barcodeData.barcodeType!!
    } catch (e: Exception) {
      ZapperLog.e(TAG, e.message, e)
    }
  }

  /**
   * Records the scan, fills the edit fields through updateBarcode, then raises the scanned flag
   * last, so observers of the flag see the new barcode already in place.
   */
  fun barcodeScanned(
    scanned: Boolean = true,
    barcodeData: BarcodeData
  ) {
    _lastScannedBarcode.value = barcodeData
    updateBarcode(barcodeData)
    _barcodeScanned.update { scanned }
  }

  /**
   * Clears flags and selections for a fresh flow, but leaves the card list, card types, the
   * add/delete results and the bottom sheet state as they are.
   */
  fun reset() {
    _cardAutoAdded.value = false
    _isStoreCardUpdating.value = false
    _isStoreCardsRefreshing.value = false
    _cardSaved.value = false
    _cardTypeSelected.value = CardType("", "", "", "")
    _lastScannedBarcode.value = BarcodeData("", "")
    _selectedStoreCard.value = StoreCard("", "", "", "", "", "", "", "", "")
  }

  fun hideBottomSheet() {
    _showBottomSheet.update { false }
  }

  fun showBottomSheet() {
    _showBottomSheet.update { true }
  }

  /*
    -------------------------------- Functional Calls ----------------------------------------------------
    */

  fun addStoreCardFromScan(
    barcode: String,
    barcodeType: String
  ) {
    val request = AddStoreCardRequest().apply {
      name = cardTypeSelected.value!!.name
      label = ""
      this.barcode = barcode
      // A scan with no reported format is sent as CODE_128; for example, barcodeType "" becomes
      // "CODE_128", while "QR_CODE" passes through unchanged.
      this.barcodeType = barcodeType.ifEmpty { "CODE_128" }
      this.cardTypeId = cardTypeSelected.value!!.id
    }
    addStoreCard(request)
  }

  /**
   * Does nothing while offline. When the repository reports true, only the database copy is
   * reloaded (forceRefresh stays false), so no API fetch follows.
   */
  fun updateStoreCardDate(cardId: String) {
    if (connectionCallback.checkInternetConnection()) {
      viewModelScope.launch(Dispatchers.IO) {
        val response = repo.updateStoreCardDate(cardId, latitude, longitude)
        if (response) {
          getMyStoreCards()
        }
      }
    }
  }

  fun addStoreCard(request: AddStoreCardRequest) {
    if (connectionCallback.checkInternetConnection()) {
      // Set before launching so the UI shows progress at once, before the first flow emission
      // arrives.
      _isStoreCardUpdating.value = true
      viewModelScope.launch(Dispatchers.IO) {
        repo.addStoreCard(
          request = request,
          latitude = latitude,
          longitude = longitude
        )
          .flowOn(Dispatchers.IO).collect {
            when (it) {
              is ZapperFlowResource.Error -> {
                // An Error with a null message leaves the addStoreCard state untouched but still
                // clears the updating flag below.
                it.message?.let { exception ->
                  _addStoreCard.value = addStoreCard.value.copy(
                    isLoading = false, error = exception
                  )
                }
                _isStoreCardUpdating.emit(false)
              }

              is ZapperFlowResource.Loading -> {
                // Loading only marks the DataState as loading when the emission carries data; the
                // updating flag is raised either way.
                it.data?.let {
                  _addStoreCard.value = addStoreCard.value.copy(
                    isLoading = true
                  )
                }
                _isStoreCardUpdating.emit(true)
              }

              is ZapperFlowResource.Success -> {
                it.data?.let {
                  _addStoreCard.value =
                    addStoreCard.value.copy(
                      isLoading = false, error = "", data = it
                    )

                  // add it as item and refresh
                  synchronized(_storeCards.value.data!!) {
                    _storeCards.value.data!!.add(it)
                    _selectedStoreCard.value = it
                  }
                  if (showDetailOnAddCardResponse) {
                    _cardAutoAdded.emit(true)
                  }
                }
                _isStoreCardUpdating.emit(false)
                // Forces a database read and, when online, an API fetch, which replaces the
                // locally appended list.
                getMyStoreCards(true)
              }
              is ZapperFlowResource.EmptySuccess -> {
                _isStoreCardUpdating.emit(false)
              }
            }
          }
      }
    }
  }

  fun updateStoreCard(request: ReplaceStoreCardRequest) {
    if (connectionCallback.checkInternetConnection()) {
      _isStoreCardUpdating.value = true
      // The current location is written into the request body and also passed as call arguments.
      request.long = longitude
      request.lat = latitude

      viewModelScope.launch(Dispatchers.IO) {
        repo.updateStoreCard(
          request = request,
          latitude = latitude,
          longitude = longitude
        )
          .flowOn(Dispatchers.IO).collect {
            when (it) {
              is ZapperFlowResource.Error -> {
                it.message?.let { exception ->
                  _addStoreCard.value = addStoreCard.value.copy(
                    isLoading = false, error = exception
                  )
                  _isStoreCardUpdating.emit(false)
                }
              }

              is ZapperFlowResource.Loading -> {
                it.data?.let {
                  _addStoreCard.value = addStoreCard.value.copy(
                    isLoading = true
                  )
                  _isStoreCardUpdating.emit(false)
                }
              }

              is ZapperFlowResource.Success -> {
                it.data?.let {
                  _selectedStoreCard.value = it
                  _addStoreCard.value =
                    addStoreCard.value.copy(
                      isLoading = false, error = "", data = it
                    )
                } ?: return@collect

                _isStoreCardUpdating.emit(false)
                // replace the edited card in the cached list
                var index = 0
                for (storeCard in _storeCards.value.data!!) {
                  if (storeCard.id == selectedStoreCard.value.id) {
                    synchronized(_storeCards.value.data!!) {
                      _storeCards.value.data!!.set(index, it.data!!)
                    }
                  }
                  index++
                }

                // Signals the save to the UI, then reloads the list and closes the bottom sheet.
                _cardSaved.emit(true)
                getMyStoreCards(true)
                hideBottomSheet()
              }
              is ZapperFlowResource.EmptySuccess -> {
                _isStoreCardUpdating.emit(false)
              }
            }
          }
      }
    }
  }

  /**
   * Reuses the list-refreshing flag as its progress indicator rather than the updating flag.
   */
  fun deleteStoreCard(id: String) {
    if (connectionCallback.checkInternetConnection()) {
      viewModelScope.launch(Dispatchers.IO) {
        repo.deleteStoreCard(id, latitude, longitude).flowOn(Dispatchers.IO).collect {
          when (it) {
            is ZapperFlowResource.Error -> {
              it.message?.let { exception ->
                _isStoreCardDeleted.value = isStoreCardDeleted.value.copy(
                  isLoading = false, error = exception
                )
              }
              _isStoreCardsRefreshing.emit(false)
            }

            is ZapperFlowResource.Loading -> {
              it.data?.let {
                _isStoreCardDeleted.value = isStoreCardDeleted.value.copy(
                  isLoading = true
                )
              }
              _isStoreCardsRefreshing.emit(true)
            }

            is ZapperFlowResource.Success -> {
              // Only a Success with data records the result and forces a list reload; EmptySuccess
              // below changes nothing, so the refreshing flag keeps whatever value it last had.
              it.data?.let {
                _isStoreCardDeleted.value =
                  isStoreCardDeleted.value.copy(
                    isLoading = false, error = "", data = it
                  )
                getMyStoreCards(true)
                _isStoreCardsRefreshing.emit(false)
              }
            }
            is ZapperFlowResource.EmptySuccess -> {
            }
          }
        }
      }
    }
  }

  /**
   * Unlike the add and delete flows, EmptySuccess is handled like Success here, so an empty type
   * list still clears the error and loading state.
   */
  fun getCardTypes() {
    if (connectionCallback.checkInternetConnection()) {
      viewModelScope.launch(Dispatchers.IO) {
        repo.getCardTypes(
          latitude,
          longitude
        ).flowOn(Dispatchers.IO).collect {
          when (it) {
            is ZapperFlowResource.Error -> {
              it.message?.let { exception ->
                _cardTypes.value = cardTypes.value.copy(
                  isLoading = false, error = exception
                )
              }
              _isCardTypesRefreshing.emit(false)
            }

            is ZapperFlowResource.Loading -> {
              it.data?.let {
                _cardTypes.value = cardTypes.value.copy(
                  isLoading = true
                )
              }
              _isCardTypesRefreshing.emit(true)
            }

            is ZapperFlowResource.Success -> {
              it.data?.let {
                _cardTypes.value =
                  cardTypes.value.copy(
                    isLoading = false, error = "", data = it
                  )
              }
              _isCardTypesRefreshing.emit(false)
            }
            is ZapperFlowResource.EmptySuccess -> {
              it.data?.let {
                _cardTypes.value =
                  cardTypes.value.copy(
                    isLoading = false, error = "", data = it
                  )
              }
              _isCardTypesRefreshing.emit(false)
            }
          }
        }
      }
    }
  }

  /**
   * Always reads the database copy first. With forceRefresh it also fetches from the API when
   * online. When offline, it reports an error only if no cards are cached. That emptiness check
   * runs right after the database read is launched, so it sees the list as it stood before that
   * read completes.
   */
  fun getMyStoreCards(forceRefresh: Boolean = false) {
    try {
      getMyStoreCardsCallDb()
      if (forceRefresh) {
        // 1. Check for connection & then make api call
        if (connectionCallback.checkInternetConnection()) {
          getMyStoreCardsCall()
        } else if (_storeCards.value.data.isNullOrEmpty()) {
          // 2. Without connection and no cached cards, report the error
          _storeCards.value =
            storeCards.value.copy(isLoading = false, error = "No internet connection")
        }
      }
    } catch (e: Exception) {
      // Also catches the exception raised when the connection listener was never set, after the
      // database read has already been launched.
      ZapperLog.e(TAG, e.message, e)
    }
  }

  /**
   * Maps the database flow into the storeCards state and the refreshing flag; an exception thrown
   * while collecting is logged, so the list keeps its previous value.
   */
  private fun getMyStoreCardsCallDb() {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        repo.getMyStoreCardsFromDb().flowOn(Dispatchers.IO).collect {
          when (it) {
            is ZapperFlowResource.Error -> {
              it.message?.let { exception ->
                _storeCards.value = storeCards.value.copy(
                  isLoading = false, error = exception
                )
              }
              _isStoreCardsRefreshing.emit(false)
            }

            is ZapperFlowResource.Loading -> {
              it.data?.let {
                _storeCards.value = storeCards.value.copy(
                  isLoading = true
                )
              }
              _isStoreCardsRefreshing.emit(true)
            }

            is ZapperFlowResource.Success -> {
              it.data?.let {
                _storeCards.value =
                  storeCards.value.copy(
                    isLoading = false, error = "", data = it
                  )
              }
              _isStoreCardsRefreshing.emit(false)
            }
            is ZapperFlowResource.EmptySuccess -> {
              it.data?.let {
                _storeCards.value =
                  storeCards.value.copy(
                    isLoading = false, error = "", data = it
                  )
              }
              _isStoreCardsRefreshing.emit(false)
            }
          }
        }
      } catch (e: Exception) {
        ZapperLog.e(TAG, e.message, e)
      }
    }
  }

  /**
   * API results are never written into the list directly. Success, EmptySuccess and Error each
   * start a new database read, so the screen always shows the database copy, and an Error falls
   * back to the cached cards.
   */
  private fun getMyStoreCardsCall() {
    viewModelScope.launch(Dispatchers.IO) {
      repo.getMyStoreCards(
        latitude = latitude,
        longitude = longitude
      ).flowOn(Dispatchers.IO).collect {
        when (it) {
          is ZapperFlowResource.Error -> {
            getMyStoreCardsCallDb()
            _isStoreCardsRefreshing.emit(false)
          }

          is ZapperFlowResource.Loading -> {
            it.data?.let {
              _storeCards.value = storeCards.value.copy(
                isLoading = true
              )
            }
            _isStoreCardsRefreshing.emit(true)
          }

          is ZapperFlowResource.Success -> {
            getMyStoreCardsCallDb()
            _isStoreCardsRefreshing.emit(false)
          }

          is ZapperFlowResource.EmptySuccess -> {
            getMyStoreCardsCallDb()
            _isStoreCardsRefreshing.emit(false)
          }

        }
      }
    }

  }

  // Analytics events
  fun logStoreCardMyProgress() = analytics.logEvent("StoreCardMyProgress", Bundle(), false)
  /**
   * Each analytics helper sends a fixed event name with the same false flag; events without a
   * parameter send an empty Bundle.
   */
  fun logStoreCardAddCardFromEmpty() = analytics.logEvent("StoreCardAddCardFromEmpty", Bundle(), false)
  /**
   * Adds the chosen card type's name under the CardName key.
   */
  fun logStoreCardAddKnownType(cardName: String) {
    val b = Bundle()
    b.putString("CardName", cardName)     // Card Name
    analytics.logEvent("StoreCardAddKnownType", b, false)
  }
  fun logStoreCardAddOther() = analytics.logEvent("StoreCardAddOther", Bundle(), false)
  fun logCardTypeListSearch() = analytics.logEvent("StoreCardSearch", Bundle(), false)
  fun logStoreCardSaveOther(cardName: String) {
    val b = Bundle()
    b.putString("CardName", cardName)     // Card Name
    analytics.logEvent("StoreCardSaveOther", b, false)
  }
  /**
   * Records how the card's details were entered under the InputType key.
   */
  fun logStoreCardNewCardSaved(inputType: String) {
    val b = Bundle()
    b.putString("InputType", inputType)
    analytics.logEvent("StoreCardNewCardSaved", b, false)
  }
  fun logStoreCardSaveCancelled() = analytics.logEvent("StoreCardSaveCancelled", Bundle(), false)
  /**
   * Records which form field failed validation under the Field key.
   */
  fun logStoreCardValidationFailed(field: String) {
    val b = Bundle()
    b.putString("Field", field)
    analytics.logEvent("StoreCardValidationFailed", b, false)
  }
  fun logStoreCardEdited() = analytics.logEvent("StoreCardEdited", Bundle(), false)
  fun logStoreCardDeleted() = analytics.logEvent("StoreCardDeleted", Bundle(), false)
}
