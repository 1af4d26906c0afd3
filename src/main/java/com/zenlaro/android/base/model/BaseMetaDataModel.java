/*
 * Declares no fields or methods, so it adds nothing beyond Object.
 */
package com.zenlaro.android.base.model;

public class BaseMetaDataModel {
}
