/*
 * Wraps a flow's state as one of four cases: success or empty success carrying data, an error
 * message, or loading.
 */
package com.android.zcore

sealed class ZapperFlowResource<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T?) : ZapperFlowResource<T>(data)
    class EmptySuccess<T>(data: T?) : ZapperFlowResource<T>(data)
    class Error<T>(message: String) : ZapperFlowResource<T>(message = message)
    class Loading<T>(val isLoading: Boolean = true) : ZapperFlowResource<T>()
}
