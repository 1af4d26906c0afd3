/*
 * Serializable map point with a name, a numeric identifier, and boxed latitude and longitude that
 * may be null.
 */
package com.zenlaro.android.merchant.model;

import java.io.Serializable;

public class MapItem implements Serializable {

    public Double latitude;
    public Double longitude;
    public String name;
    public long identifier;
}
