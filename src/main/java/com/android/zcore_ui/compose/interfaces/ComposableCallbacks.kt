/*
 * No-op click and selection hooks; subclasses override only the ones they need.
 */
package com.android.zcore_ui.compose.interfaces

open class ComposableCallbacks {
    open fun onClick(){

    }

    open fun onItemClicked(){

    }

    open fun onItemLongClicked(){

    }

    open fun onItemSelected(){

    }
}
