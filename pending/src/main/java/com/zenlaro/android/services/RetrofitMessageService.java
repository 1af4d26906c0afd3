/*
 * Reads and updates user messages and downloads message attachments through Retrofit for the
 * messages category. Each method builds a new secure adapter from the RestAdapterFactory, creates
 * the MessagesService proxy and makes one blocking execute() call. I/O failures are logged under
 * TAG and become null, or false in unreadMessageList. Two endpoints share the name
 * updateMessageList and differ only in their body type. Attachments use an adapter built from a
 * base URL the caller supplies, not from a string resource.
 */
package com.zenlaro.android.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.R;
import com.zenlaro.android.broker.RetrofitMessageBroker;
import com.zenlaro.android.security.data.factory.RestAdapterFactory;
import com.zenlaro.android.security.models.ZapperAppsBaseResponse;
import com.zenlaro.android.services.interfaces.MessageService;
import com.zenlaro.android.services.interfaces.Service;

import java.io.IOException;
import java.util.List;

import la.droid.lib.zapper.util.ZapperLog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public class RetrofitMessageService implements MessageService {

    private static final String TAG = "RetrofitMessageService";
    private RestAdapterFactory mRestAdapterFactory;

    /**
     * Get User Message end point.
     */
    interface MessagesService {
        /**
         * Get User Message
         *
         * @return call for an object with a list of messages
         */
        @GET("v1/users/devices/messages")
        Call<RetrofitMessageBroker.MessageListResult> getMessageList();

        /**
         * Overloaded with the updatestatus endpoint below, so the type of the argument decides
         * which POST is sent.
         */
        @POST("v1/users/devices/messages")
        Call<UpdateMessageResponse> updateMessageList(@Body RetrofitMessageBroker.UpdateMessage updateMessage);

        /**
         * The path is inserted as given (already encoded), so a value containing slashes forms
         * nested segments.
         */
        @GET("{path}")
        @Streaming
        Call<ResponseBody> getMessageAttachment(@Path(value = "path", encoded = true) String path);

        /**
         * unreadMessageList reaches this endpoint because it passes an UnreadMessagesList.
         */
        @POST("v1/users/messages/updatestatus")
        Call<ZapperAppsBaseResponse> updateMessageList(@Body UnreadMessagesList unreadMessageIds);
    }

    public class UpdateMessageResponse extends ZapperAppsBaseResponse {
        @SerializedName("MessageIds")
        @Expose
        public int[] MessageIds;

        public UpdateMessageResponse() {

        }
    }


    /**
     * Request body for the updatestatus endpoint; the ids are sent under the key MessageIds.
     */
    public class UnreadMessagesList{
        @SerializedName("MessageIds")
        @Expose
        public List<Long> MessageIds;

        public UnreadMessagesList(){

        }
    }

    public RetrofitMessageService(RestAdapterFactory restAdapterFactory) {
       mRestAdapterFactory = restAdapterFactory;

    }

    @Override
    public boolean unreadMessageList(List<Long> unreadMessageIds) {
        boolean result = false;
        // A null or empty list returns false at once, without building an adapter or sending a
        // request.
        if (unreadMessageIds!=null && unreadMessageIds.size()>0) {
            UnreadMessagesList unreadMessagesList = new UnreadMessagesList();
            // The caller's list goes into the body as it is.
            unreadMessagesList.MessageIds = unreadMessageIds;

            MessagesService messagesService = mRestAdapterFactory.buildSecureAdapter(R
                    .string.settings_url_zapper_apps).create(MessagesService.class);

            try {
                Call<ZapperAppsBaseResponse> call =
                        messagesService.updateMessageList(unreadMessagesList);
                Response<ZapperAppsBaseResponse> response = call.execute();
                ZapperAppsBaseResponse res = response.body();
                // A non-2xx status leaves res null, in which case result stays false.
                result = res != null && res.IsSuccess;
            } catch (IOException e) {
                // An I/O failure is logged and leaves result false, so the caller cannot tell it
                // apart from an update the server rejected.
                ZapperLog.e(TAG,e.getMessage(),e);
            }
        }
        return result;

    }

    @Override
    public RetrofitMessageBroker.MessageListResult getMessageList() {
        // A null return means either a non-2xx status or an I/O failure.
        MessagesService messagesService = mRestAdapterFactory.buildSecureAdapter(R
                .string.settings_url_zapper_apps).create(MessagesService.class);

        try {
            Call<RetrofitMessageBroker.MessageListResult> call =
                    messagesService.getMessageList();
            Response<RetrofitMessageBroker.MessageListResult> response = call.execute();
            RetrofitMessageBroker.MessageListResult res = response.body();
            return  res;
        } catch (IOException e) {
            ZapperLog.e(TAG,e.getMessage(),e);
            return null;
        }
    }

    @Override
    public UpdateMessageResponse updateMessageList(RetrofitMessageBroker.UpdateMessage updateMessage) {
        // Calls the overload taking UpdateMessage, whose response adds MessageIds to the base
        // fields.
        MessagesService messagesService = mRestAdapterFactory.buildSecureAdapter(R
                .string.settings_url_zapper_apps).create(MessagesService.class);

        try {
            Call<UpdateMessageResponse> call =
                    messagesService.updateMessageList(updateMessage);
            Response<UpdateMessageResponse> response = call.execute();
            UpdateMessageResponse res = response.body();
            return  res;
        } catch (IOException e) {
            ZapperLog.e(TAG,e.getMessage(),e);
            return null;
        }
    }

    @Override
    public ResponseBody getMessageAttachment(String imagePattern, String path) {
        // path is the base URL handed to the factory, and imagePattern is the relative path; for
        // example "img/1.png" is inserted unescaped and requests the segments img and 1.png under
        // that base.
        MessagesService messagesService = mRestAdapterFactory.buildSecureAdapter(path).create(MessagesService.class);

        try {
            Call<ResponseBody> call =
                    messagesService.getMessageAttachment(imagePattern);
            // The endpoint is @Streaming, so the body is not buffered in memory; the caller reads
            // it and must close it to free the connection.
            Response<ResponseBody> response = call.execute();
            ResponseBody res = response.body();
            return  res;
        } catch (IOException e) {
            ZapperLog.e(TAG,e.getMessage(),e);
            return null;
        }
    }

    @Override
    public ServiceCategory getCategory() {
        return ServiceCategory.MESSAGES;
    }

    @Override
    public Service clone() {
        return new RetrofitMessageService(mRestAdapterFactory);
    }

    @Override
    public String getKey() {
        // A fixed literal, whereas the credit card service reads its key from resources.
        return "RetroFitMessageService";
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
