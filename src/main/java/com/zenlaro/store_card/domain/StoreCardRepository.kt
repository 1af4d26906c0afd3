/*
 * Bridges a remote store-card service and a local Room cache, wrapping each operation in a cold
 * Flow of resource states. Every flow-returning method has the same shape: it emits Loading(true),
 * does the service or DAO work, emits Loading(false), then emits Success, EmptySuccess or Error.
 * Exceptions thrown in a flow body are logged and turned into Loading(false) plus an Error
 * message, by the catch operator or, in the canned-data methods, by a try block. Only
 * getMyStoreCards writes to the DAO: it replaces the cached table with the server's list, which
 * getMyStoreCardsFromDb later reads back. No work starts until a collector collects the returned
 * flow.
 */
package com.zenlaro.store_card.domain

import com.android.zcore.ZapperFlowResource
import com.android.zcore.logcat.ZapperLog
import com.google.gson.Gson
import com.zenlaro.store_card.data.models.AddStoreCardRequest
import com.zenlaro.store_card.data.models.CardType
import com.zenlaro.store_card.data.models.ReplaceStoreCardRequest
import com.zenlaro.store_card.data.models.StoreCard
import com.zenlaro.store_card.data.models.toStoreCardItem
import com.zenlaro.store_card.data.service.StoreCardService
import com.zenlaro.store_card.domain.interfaces.LoyaltyRepo
import com.zenlaro.store_card.room.StoreCardDao
import com.zenlaro.store_card.room.toStoreCard
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class StoreCardRepository @Inject constructor(
    private val service: StoreCardService,
    private val storeCardDao: StoreCardDao
) : LoyaltyRepo {
    /**
     * Log tag built from the class's simple name and passed to every log call in this class.
     */
    val TAG = StoreCardRepository::class.simpleName

    override suspend fun getCardTypes(
        latitude: Double,
        longitude: Double
    ): Flow<ZapperFlowResource<ArrayList<CardType>>> {
        val data = ArrayList<CardType>()

        return flow {
            emit(ZapperFlowResource.Loading(true))
            // A null service result makes the non-null assertion throw, and the catch below turns
            // that into an Error emission. Otherwise each returned card type is appended to data.
            service.storeCardTypes(latitude, longitude)!!
                .forEach { data.add(it) }

            // An empty list goes out as EmptySuccess and a non-empty one as Success. Both carry
            // the same data list, and Loading(false) comes before either.
            if (data.isEmpty()) {
                emit(ZapperFlowResource.Loading(false))
                emit(ZapperFlowResource.EmptySuccess(data))
            } else {
                emit(ZapperFlowResource.Loading(false))
                emit(ZapperFlowResource.Success(data))
            }
        }.catch {
            // The catch operator handles exceptions thrown by the flow body above. For a failed
            // request, a collector sees Loading(true), then Loading(false), then this Error.
            ZapperLog.e(TAG, message = it.message, error = it)
            emit(ZapperFlowResource.Loading(false))
            emit(ZapperFlowResource.Error("Error getting card types"))
        }
    }

    override suspend fun getMyStoreCardsFromDb(): Flow<ZapperFlowResource<CopyOnWriteArrayList<StoreCard>>> {
        val list = CopyOnWriteArrayList<StoreCard>()

        return flow {
            emit(ZapperFlowResource.Loading(true))
            // first() takes a single snapshot of the DAO flow and stops collecting, so later
            // database changes are not pushed through this flow. Each row is logged as JSON and
            // mapped with toStoreCard.
            storeCardDao.getAllStoreCards().first().forEach {
                ZapperLog.d(TAG, "StoreCardDao: ${Gson().toJson(it)}")
                list.add(it.toStoreCard())
            }

            emit(ZapperFlowResource.Loading(false))
            // This is always Success, even for an empty table; unlike getCardTypes, this method
            // never emits EmptySuccess.
            emit(ZapperFlowResource.Success(list))
        }.catch {
            ZapperLog.e(TAG, message = it.message, error = it)
            emit(ZapperFlowResource.Loading(false))
            emit(ZapperFlowResource.Error("Error getting store cards from db"))
        }
    }

    override suspend fun getMyStoreCards(
        latitude: Double,
        longitude: Double
    ): Flow<ZapperFlowResource<CopyOnWriteArrayList<StoreCard>>> {
        val data = CopyOnWriteArrayList<StoreCard>()

        return flow {
            emit(ZapperFlowResource.Loading(true))
            val myStoreCards = service.storeCards(latitude, longitude)
            if (myStoreCards.isSuccessful || myStoreCards.body() != null) {
                // Each card in the response body is logged and collected. A null body adds nothing
                // to data.
                myStoreCards.body()?.forEach {
                    ZapperLog.d(TAG, "StoreCardDao: ${Gson().toJson(it)}")
                    data.add(it)
                }
                // The table is cleared before inserting, so afterwards the cache holds exactly
                // this response's cards. An empty response leaves the cache empty.
                storeCardDao.clearTable()
                // Cards are converted with toStoreCardItem for storage. The insert is skipped when
                // there is nothing to store.
                if(data.isNotEmpty()) storeCardDao.insertStoreCards(data.map { it.toStoreCardItem() })
            } else {
                // Fall back to the cards cached in the database
                storeCardDao.getAllStoreCards().first().forEach {
                    ZapperLog.d(TAG, "StoreCardDao: ${Gson().toJson(it)}")
                    data.add(it.toStoreCard())
                }
            }

            // Both the server branch and the cache branch end in Success, so the emitted state
            // does not show which source the list came from.
            emit(ZapperFlowResource.Loading(false))
            emit(ZapperFlowResource.Success(data))
        }.catch {
            ZapperLog.e(TAG, message = it.message, error = it)
            emit(ZapperFlowResource.Loading(false))
            emit(ZapperFlowResource.Error("Error getting store cards"))
        }
    }

    override suspend fun addStoreCard(
        request: AddStoreCardRequest,
        latitude: Double,
        longitude: Double
    ): Flow<ZapperFlowResource<StoreCard>> {
        return flow {
            emit(ZapperFlowResource.Loading(true))
            // A null service result throws here, and the catch below turns it into "Error adding
            // store card".
            val myStoreCard = service.addStoreCard(request, latitude, longitude)!!
            // The branch follows the response's isSuccessful flag. False gives an Error; true
            // gives Success carrying body() exactly as returned.
            when (myStoreCard.isSuccessful) {
                false -> {
                    emit(ZapperFlowResource.Loading(false))
                    emit(ZapperFlowResource.Error("Error adding store card"))
                }
                true -> {
                    ZapperLog.d(TAG, "AddStoreCardResponse: ${myStoreCard.body()}}")
                    emit(ZapperFlowResource.Loading(false))
                    emit(ZapperFlowResource.Success(myStoreCard.body()))
                }
            }
        }.catch {
            ZapperLog.e(TAG, message = it.message, error = it)
            emit(ZapperFlowResource.Loading(false))
            emit(ZapperFlowResource.Error("Error adding store card"))
        }
    }

    /**
     * Unlike the other service calls, this returns a plain Boolean with no flow and no catch. It
     * is true only when the response is successful, and any exception, including one from a null
     * response, reaches the caller.
     */
    override suspend fun updateStoreCardDate(cardId: String, lat: Double, lon: Double): Boolean {
        return service.updateStoreCard(cardId, lat, lon)!!.isSuccessful
    }

    override suspend fun updateStoreCard(
        request: ReplaceStoreCardRequest,
        latitude: Double,
        longitude: Double
    ): Flow<ZapperFlowResource<StoreCard>> {
        return flow {
            emit(ZapperFlowResource.Loading(true))
            // request.id is passed as a separate argument next to the full request, so it names
            // the card to replace.
            val myStoreCard = service.replaceStoreCard(request, request.id, latitude, longitude)!!
            // The branch logic matches addStoreCard: an unsuccessful response gives Error, and a
            // successful one gives Success with the body as returned.
            when (myStoreCard.isSuccessful) {
                false -> {
                    emit(ZapperFlowResource.Loading(false))
                    emit(ZapperFlowResource.Error("Error updating store card"))
                }
                true -> {
                    ZapperLog.d(TAG, "AddStoreCardResponse: ${Gson().toJson(myStoreCard.body())}")
                    emit(ZapperFlowResource.Loading(false))
                    emit(ZapperFlowResource.Success(myStoreCard.body()))
                }
            }
        }.catch {
            ZapperLog.e(TAG, message = it.message, error = it)
            emit(ZapperFlowResource.Loading(false))
            emit(ZapperFlowResource.Error("Error updating store card"))
        }
    }

    override suspend fun deleteStoreCard(
        cardId: String,
        latitude: Double,
        longitude: Double
    ): Flow<ZapperFlowResource<Boolean>> {
        return flow {
            emit(ZapperFlowResource.Loading(true))
            // This call has no non-null assertion. A success emits Success(true) without reading
            // the response body.
            val myStoreCard = service.deleteStoreCard(cardId, latitude, longitude)
            when (myStoreCard.isSuccessful) {
                false -> {
                    emit(ZapperFlowResource.Loading(false))
                    emit(ZapperFlowResource.Error("Error deleting store card"))
                }
                true -> {
                    ZapperLog.d(TAG, "DeleteStoreCardResponse: $myStoreCard")
                    emit(ZapperFlowResource.Loading(false))
                    emit(ZapperFlowResource.Success(true))
                }
            }
        }.catch {
            ZapperLog.e(TAG, message = it.message, error = it)
            emit(ZapperFlowResource.Loading(false))
            emit(ZapperFlowResource.Error("Error deleting store card"))
        }
    }

    /**
     * Returns a new, empty CardType list, which getStoreCardTypesMock uses when emptyList is true.
     */
    fun getAddEmptyLoyaltyCardTypesMock() = ArrayList<CardType>()

    /**
     * Builds 30 CardType objects by parsing a JSON template with Gson, with i substituted into the
     * id, name and barcode type. For example, i = 3 gives id "3", name "ZapCard 3" and barcodeType
     * "Default 3".
     */
    fun getAddLoyaltyCardTypesMock(): ArrayList<CardType> {
        val mockCardTypes = ArrayList<CardType>()
        for (i in 1..30) {
            val cardType = Gson().fromJson(
                """
                    {
                      "id": "$i",
                      "name": "ZapCard $i",
                      "thumbNail": "https://picsum.photos/343/160",
                      "barcodeType": "Default $i"
                    }
                """.trimIndent(), CardType::class.java
            )
            mockCardTypes.add(cardType)
        }
        return mockCardTypes
    }

    override suspend fun getStoreCardTypesMock(emptyList: Boolean): Flow<ZapperFlowResource<ArrayList<CardType>>> {
        return flow {
            // Errors are handled by a try block inside the flow instead of the catch operator. The
            // Error text is the exception message, and becomes the string "null" when the message
            // is absent.
            try {
                emit(ZapperFlowResource.Loading(true))

                val loyaltyCardTypes = if (emptyList) {
                    getAddEmptyLoyaltyCardTypesMock()
                } else {
                    getAddLoyaltyCardTypesMock()
                }

                // The generated list is logged as JSON only when it has entries.
                if (loyaltyCardTypes.isNotEmpty())
                    ZapperLog.d(
                        TAG,
                        "LoyaltyCardTypesResponse: ${Gson().toJson(loyaltyCardTypes)}"
                    )
                emit(ZapperFlowResource.Loading(false))
                // An empty list is still reported as Success here, not EmptySuccess as in
                // getCardTypes.
                emit(ZapperFlowResource.Success(loyaltyCardTypes))
            } catch (e: Exception) {
                ZapperLog.e(TAG, message = e.message, error = e)
                emit(ZapperFlowResource.Loading(false))
                emit(ZapperFlowResource.Error(e.message.toString()))
            }
        }
    }

    fun getEmptyLoyaltyStoreCardsMock() = ArrayList<StoreCard>()

    /**
     * Builds 30 StoreCard objects from a Gson-parsed template. For example, i = 2 gives id "1PK2",
     * barcode type "Default2" and create "Today(2)", while cardTypeId is always "OTHER".
     */
    fun getLoyaltyStoreCardsMock(): ArrayList<StoreCard> {
        val mockCards = ArrayList<StoreCard>()
        for (i in 1..30) {
            val card = Gson().fromJson(
                """
                    {
                      "id": "1PK$i",
                      "name": "Checkers$i",
                      "label": "",
                      "image": "https://picsum.photos/343/16$i",
                      "lastAccessed": "Yesterday$i",
                      "barcode": "3324342143$i",
                      "barcodeType": "Default$i",
                      "cardTypeId": "OTHER",
                      "create": "Today($i)"
                    }
                """.trimIndent(),
                StoreCard::class.java
            )
            mockCards.add(card)
        }
        return mockCards
    }

    override suspend fun getStoreLoyaltyCardsMock(emptyList: Boolean): Flow<ZapperFlowResource<CopyOnWriteArrayList<StoreCard>>> {
        val data = CopyOnWriteArrayList<StoreCard>()
        return flow {
            try {
                emit(ZapperFlowResource.Loading(true))

                // A true emptyList selects the empty list, and false selects the 30 generated
                // cards.
                val loyaltyStoreCards = if (emptyList) {
                    getEmptyLoyaltyStoreCardsMock()
                } else {
                    getLoyaltyStoreCardsMock()
                }

                // This logs the whole list as JSON even when it is empty, whereas the log inside
                // the check below runs only for a non-empty list.
                ZapperLog.d(TAG, "LoyaltyCardResponse: ${Gson().toJson(loyaltyStoreCards)}")

                if (loyaltyStoreCards.isNotEmpty()) {
                    // Cards are copied one by one into the CopyOnWriteArrayList that is emitted,
                    // so the list inside Success is data and not the generated ArrayList.
                    for (d in loyaltyStoreCards) {
                        data.add(d)
                    }
                    ZapperLog.d(TAG, "LoyaltyCardResponse: $loyaltyStoreCards")
                }
                emit(ZapperFlowResource.Loading(false))
                emit(ZapperFlowResource.Success(data))
            } catch (e: Exception) {
                ZapperLog.e(TAG, message = e.message, error = e)
                emit(ZapperFlowResource.Loading(false))
                emit(ZapperFlowResource.Error(e.message.toString()))
            }
        }
    }
}
