/*
 * Domain contract for loyalty store cards: adding, listing from the network or the local database,
 * replacing, deleting and looking up card types. Each result is streamed as a Flow of
 * ZapperFlowResource. Coordinates are required here, unlike in the service layer. Card lists use
 * CopyOnWriteArrayList, so they can be iterated while another thread changes them.
 */
package com.zenlaro.store_card.domain.interfaces

import com.android.zcore.ZapperFlowResource
import com.zenlaro.store_card.data.models.AddStoreCardRequest
import com.zenlaro.store_card.data.models.CardType
import com.zenlaro.store_card.data.models.ReplaceStoreCardRequest
import com.zenlaro.store_card.data.models.StoreCard

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.flow.Flow

interface LoyaltyRepo {
    suspend fun addStoreCard(
        request: AddStoreCardRequest,
        latitude: Double,
        longitude: Double
    ): Flow<ZapperFlowResource<StoreCard>>

    suspend fun getMyStoreCards(
        latitude: Double,
        longitude: Double
    ): Flow<ZapperFlowResource<CopyOnWriteArrayList<StoreCard>>>

    /**
     * Reads stored cards only, so it takes no location.
     */
    suspend fun getMyStoreCardsFromDb(): Flow<ZapperFlowResource<CopyOnWriteArrayList<StoreCard>>>

    suspend fun updateStoreCard(
        request: ReplaceStoreCardRequest,
        latitude: Double,
        longitude: Double
    ): Flow<ZapperFlowResource<StoreCard>>

    /**
     * Returns a plain Boolean instead of a Flow.
     */
    suspend fun updateStoreCardDate(
        cardId: String,
        latitude: Double,
        longitude: Double
    ): Boolean

    suspend fun deleteStoreCard(cardId: String,
                                latitude: Double,
                                longitude: Double
    ): Flow<ZapperFlowResource<Boolean>>

    suspend fun getCardTypes(latitude: Double,
                             longitude: Double): Flow<ZapperFlowResource<ArrayList<CardType>>>

    /**
     * The mock variants take an emptyList flag, which is false by default.
     */
    suspend fun getStoreLoyaltyCardsMock(emptyList: Boolean = false):
            Flow<ZapperFlowResource<CopyOnWriteArrayList<StoreCard>>>

    suspend fun getStoreCardTypesMock(emptyList: Boolean = false):
            Flow<ZapperFlowResource<ArrayList<CardType>>>
}
