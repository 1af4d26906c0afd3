package com.android.zcore.common.models;

import java.io.Serializable;

/**
 * Traffic fine notice from the version check; stored as received (as JSON) and read back whole.
 */
public class TrafficFineMessage implements Serializable {
}
