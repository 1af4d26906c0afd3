package com.zenlaro.android.actionframework.model.response;

import java.io.Serializable;

/**
 * Base of the results sent back to the web content inside an action response.
 */
public abstract class ActionResult implements Serializable {
}
