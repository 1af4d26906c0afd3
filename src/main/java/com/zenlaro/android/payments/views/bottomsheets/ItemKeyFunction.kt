/*
 * Gives each list index a key computed from that index and its item.
 */
package com.zenlaro.android.payments.views.bottomsheets

class ItemKeyFunction(val key: Function2<Int, Any?, Any>?, val items: List<Any?>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = key!!(index, items[index])
}
