package com.zenlaro.android.payments.views.model

import java.io.Serializable

/**
 * One amount entered in the split bill calculator, in cents; recentlyAdded marks the entry
 * just added.
 */
class SplitAmount(var amount: Long, var recentlyAdded: Boolean) : Serializable
