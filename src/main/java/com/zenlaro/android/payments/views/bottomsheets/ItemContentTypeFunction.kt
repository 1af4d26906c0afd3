package com.zenlaro.android.payments.views.bottomsheets

/**
 * Every row shares one null content type; the read still fails for an index out of range.
 */
class ItemContentTypeFunction(val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read, but no content type is given for it.
        items[index]
        return null
    }
}
