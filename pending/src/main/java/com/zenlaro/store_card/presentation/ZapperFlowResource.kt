/*
 * Represents a result as success, empty success, loading or error; successes carry data, errors a
 * message.
 */
package com.zenlaro.store_card.presentation

sealed class ZapperFlowResource<T>(val data: T? = null, val message: String? = null) {
    class EmptySuccess<T>(data: T) : ZapperFlowResource<T>(data)
    class Success<T>(data: T) : ZapperFlowResource<T>(data)
    /**
     * Data and message stay null here.
     */
    class Loading<T>(val isLoading: Boolean = true) : ZapperFlowResource<T>()
    class Error<T>(message: String) : ZapperFlowResource<T>(message = message)
}
