package com.zenlaro.android.actionframework.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to an action: 1 for success, 2 for failure, with the action name and the result as JSON
 * text.
 */
public class ActionResponse {

    @Expose
    @SerializedName("ActionResultId")
    public int actionResultId;

    @Expose
    @SerializedName("Action")
    public String action;

    @Expose
    @SerializedName("ActionResult")
    public String actionResult;

    /**
     * Leaves actionResult null. Gson leaves null fields out by default, so this reply then has no
     * ActionResult key.
     */
    public ActionResponse(int actionResultId, String action) {
        this.actionResultId = actionResultId;
        this.action = action;
    }

    /**
     * actionResult is JSON text, not an object.
     */
    public ActionResponse(int actionResultId, String action, String actionResult) {
        this(actionResultId, action);
        this.actionResult = actionResult;
    }
}
