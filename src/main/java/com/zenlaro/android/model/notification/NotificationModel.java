/*
 * Notification content with a title, description, image URLs, action text and action data. It is
 * filled by Gson from JSON keys and can also be passed between Android components as a Parcelable
 * or Serializable. The Parcel form covers only the first four fields: writeToParcel and the Parcel
 * constructor handle them in the same order, and actionData is not part of it.
 */
package com.zenlaro.android.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.base.model.notification.ActionDataModel;

import java.io.Serializable;
import java.util.List;

public class NotificationModel implements Serializable, Parcelable {
    
    @SerializedName("Title")
    @Expose
    private String title;
    
    @SerializedName("Description")
    @Expose
    private String description;
    
    @SerializedName("Images")
    @Expose
    private List<String> images;
    
    @SerializedName("ActionText")
    @Expose
    private String actionText;
    
    @SerializedName("ActionData")
    @Expose
    private ActionDataModel actionData;
    
    public NotificationModel() {
    }
    
    /**
     * Reads fields in the exact order writeToParcel writes them; changing one order without the
     * other mixes up the values. actionData is not read, so an instance rebuilt from a Parcel has
     * it null.
     */
    protected NotificationModel(Parcel in) {
        title = in.readString();
        description = in.readString();
        // Pairs with writeStringList, and a list written as null comes back as null.
        images = in.createStringArrayList();
        actionText = in.readString();
    }
    
    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<NotificationModel> CREATOR = new Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel in) {
            return new NotificationModel(in);
        }
        
        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };
    
    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeStringList(images);
        parcel.writeString(actionText);
    }
    
    public String getTitle() {
        return title;
    }
    
    public String getDescription() {
        return description;
    }
    
    public List<String> getImages() {
        return images;
    }
    
    public String getActionText() {
        return actionText;
    }
    
    public ActionDataModel getActionData() {
        return actionData;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public void setImages(List<String> images) {
        this.images = images;
    }
    
    public void setActionText(String actionText) {
        this.actionText = actionText;
    }
    
    public void setActionData(ActionDataModel actionData) {
        this.actionData = actionData;
    }
}
