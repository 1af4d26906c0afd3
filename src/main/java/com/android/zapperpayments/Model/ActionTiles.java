/*
 * Gson-bound tile record whose JSON keys are the capitalised names set by SerializedName. The
 * constructor fills every field and only getters follow, so a tile does not change after it is
 * created. A key missing from the JSON leaves its String field null and its int field 0, because
 * Gson does not call this constructor.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A follow-up action offered after a payment; action and notification type are ids the app maps
 * to its own enums.
 */
public class ActionTiles implements Serializable {
    @SerializedName("Header")
    private String header;

    @SerializedName("Body")
    private String body;

    @SerializedName("Identifier")
    private int identifier;

    @SerializedName("Action")
    private int action;

    /**
     * MetaData stays raw text; nothing here parses it.
     */
    @SerializedName("MetaData")
    private String metaData;

    @SerializedName("NotificationType")
    private int notificationType;

    public ActionTiles(String header, String body, int identifier, int action, String metaData, int notificationType) {
        this.header = header;
        this.body = body;
        this.identifier = identifier;
        this.action = action;
        this.metaData = metaData;
        this.notificationType = notificationType;
    }

    public String getHeader() {
        return header;
    }

    public String getBody() {
        return body;
    }

    public int getIdentifier() {
        return identifier;
    }

    public int getAction() {
        return action;
    }

    public String getMetaData() {
        return metaData;
    }

    public int getNotificationType() {
        return notificationType;
    }
}
