/*
 * Concrete application type that the base class casts itself to; it adds no behaviour.
 */
package com.zenlaro.android.base.application;

public class ZapperApplication extends BaseZapperApplication {
}
