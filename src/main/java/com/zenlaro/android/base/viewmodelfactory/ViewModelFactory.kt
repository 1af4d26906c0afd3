package com.zenlaro.android.base.viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * To create [ViewModel] instances in a type-safe manner, we will need a custom
 * [ViewModelProvider.Factory].
 *
 * The custom [ViewModelProvider.Factory] implementation will query the
 * [ViewModelProvider.Factory] constructor functions from our ViewModels. All our
 * [ViewModel] classes will add the constructor arguments that it needs to the
 * constructor function, and we will make sure these constructor functions are properly mapped in
 * the [com.zenlaro.android.base.dagger.modules.ViewModelModule]
 */
class ViewModelFactory @Inject constructor(
    private val creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact class match is tried first; it is the common case and skips the scan.
        var creator: Provider<ViewModel>? = creators[modelClass]

        if(creator == null) {
            // Falls back to the first bound class assignable to the requested one, so asking for a
            // supertype works; with several matches the pick follows map iteration order.
            for ((key, value) in creators) {
                if(modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if(creator == null) {
            throw IllegalArgumentException("Unknown model class $modelClass")
        }

        // Any failure while building the ViewModel, such as a Dagger provision error, is wrapped
        // so the caller sees one unchecked exception type.
        try {
            // The cast is unchecked; it holds because each map entry is keyed by its own ViewModel
            // class.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
