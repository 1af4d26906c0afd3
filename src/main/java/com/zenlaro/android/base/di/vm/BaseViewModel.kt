/*
 * Base ViewModel that keeps an injected repository of type T for subclasses.
 */
package com.zenlaro.android.base.di.vm

import androidx.lifecycle.ViewModel
import javax.inject.Inject

open class BaseViewModel<T : Any> @Inject constructor(protected val repo: T) : ViewModel()
