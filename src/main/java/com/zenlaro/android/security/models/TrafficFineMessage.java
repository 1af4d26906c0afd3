/*
 * Gson-bound holder of two message strings and a list of municipality names. It is Serializable,
 * so Java serialization succeeds only while the list it holds is itself serializable.
 */
package com.zenlaro.android.security.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrafficFineMessage implements Serializable {

    @SerializedName("InformationRequiredMessage")
    @Expose
    public String informationRequiredMessage;

    @SerializedName("NoticeMessage")
    @Expose
    public String noticeMessage;

    @SerializedName("SupportedMunicipalities")
    @Expose
    public List<String> supportedMunicipalities;
}
