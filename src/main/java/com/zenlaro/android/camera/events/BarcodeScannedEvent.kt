/*
 * Event carrying scanned barcode data, which may be null, and its type.
 */
package com.zenlaro.android.camera.events

import com.zenlaro.android.base.eventbus.event.EventBase

class BarcodeScannedEvent(val data: String? = null, val type: String = "") :
    EventBase()
