/*
 * Base class that keeps an injected service of type T for subclasses.
 */
package com.zenlaro.android.base.di.repo

import javax.inject.Inject

open class BaseRepo<T : Any> @Inject constructor(protected val service: T)
