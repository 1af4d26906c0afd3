/*
 * Read-only campaign entry that Gson builds from one element of the "ActiveCampaigns" array, with
 * each field mapped to a capitalised JSON key. The class has only getters, so its values come
 * solely from deserialization. It implements Serializable, so a whole entry can be written with
 * Java serialization along with its String and int fields.
 */
package com.zenlaro.android.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClientCampaign  implements Serializable {
    @SerializedName("IconURL")
    @Expose
    private String iconURL;
    @SerializedName("Header")
    @Expose
    private String header;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("SubDescription")
    @Expose
    private String subDescription;
    /**
     * The only numeric field; a missing "ContentType" key leaves it 0, while a missing String key
     * leaves null.
     */
    @SerializedName("ContentType")
    @Expose
    private int contentType;
    /**
     * Kept as the raw string sent by the server; no date parsing happens here.
     */
    @SerializedName("ValidUntil")
    @Expose
    private String validUntil;
    @SerializedName("Identifier")
    @Expose
    private String identifier;
    @SerializedName("ContentURL")
    @Expose
    private String contentURL;
    /**
     * Latitude and longitude arrive as strings and are kept exactly as sent; nothing in this class
     * parses them.
     */
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    /**
     * The "Longitude" value is stored in lconURL and is read back through getLconURL.
     */
    @SerializedName("Longitude")
    @Expose
    private String lconURL;
    /**
     * Passed through as an opaque string; nothing here compares or checks it.
     */
    @SerializedName("RowHash")
    @Expose
    private String rowHash;

    /**
     * 
     * @return
     *     The iconURL
     */
    public String getIconURL() {
        return iconURL;
    }

    /**
     * 
     * @return
     *     The header
     */
    public String getHeader() {
        return header;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @return
     *     The subDescription
     */
    public String getSubDescription() {
        return subDescription;
    }

    /**
     * 
     * @return
     *     The contentType
     */
    public int getContentType() {
        return contentType;
    }

    /**
     * 
     * @return
     *     The validUntil
     */
    public String getValidUntil() {
        return validUntil;
    }

    /**
     * 
     * @return
     *     The identifier
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * 
     * @return
     *     The contentURL
     */
    public String getContentURL() {
        return contentURL;
    }

    /**
     * 
     * @return
     *     The latitude
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     * 
     * @return
     *     The lconURL
     */
    public String getLconURL() {
        return lconURL;
    }

    /**
     * 
     * @return
     * The rowHash
     */
    public String getRowHash() {
        return rowHash;
    }

}
