/*
 * Calls the inbox message HTTP endpoints through Retrofit. Each public call builds a secure
 * adapter from the injected factory, creates the nested MessagesService proxy, runs the request
 * synchronously with execute() and returns the parsed body. An IOException is logged and turned
 * into a null result, or false for the unread-status update, so callers check the return value
 * instead of catching. Because execute() blocks, these methods have to run off the Android main
 * thread. No state is shared between calls apart from the factory, and the adapter is rebuilt on
 * every request.
 */
package com.zenlaro.android.inbox.services;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.Service;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.R;
import com.zenlaro.android.inbox.broker.RetrofitMessageBroker;
import com.zenlaro.android.inbox.services.interfaces.MessageService;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

@SuppressWarnings("squid:S1192")
public class RetrofitMessageService implements MessageService {

    private static final String TAG = RetrofitMessageService.class.getSimpleName();
    /**
     * Also handed to the copy made by clone, so copies build their adapters the same way.
     */
    private RestAdapterFactory mRestAdapterFactory;

    public RetrofitMessageService(final RestAdapterFactory restAdapterFactory) {
        this.mRestAdapterFactory = restAdapterFactory;
    }


    @Override
    public boolean unreadMessageList(List<Long> unreadMessageIds) {

        boolean messageListsSuccessfully = false;
        // A null or empty list sends no request and returns false; one id or more, for example [5,
        // 9], is wrapped and posted.
        if (unreadMessageIds != null && unreadMessageIds.size() > +0) {
            UnreadMessagesList unreadMessagesList = new UnreadMessagesList();
            unreadMessagesList.MessageIds = unreadMessageIds;
            ZapperAppsBaseResponse result;
            Retrofit adapter = mRestAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_apps);
            MessagesService service = adapter.create(MessagesService.class);
            try {
                result = service.updateMessageList(unreadMessagesList).execute().body();
                // Retrofit leaves body() null for non-2xx responses, so an HTTP error also yields
                // false, as does a body whose IsSuccess flag is false.
                messageListsSuccessfully = result != null && result.IsSuccess;
            } catch (IOException e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }

        return messageListsSuccessfully;
    }


    @Override
    public RetrofitMessageBroker.MessageListResult getMessageList() {
        RetrofitMessageBroker.MessageListResult result = null;
        Retrofit adapter = mRestAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_apps);
        MessagesService service = adapter.create(MessagesService.class);
        try {
            // Stays null on an IOException or on a non-2xx response, because body() is null in
            // that case.
            result = service.getMessageList().execute().body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }


        return result;
    }

    @Override
    public UpdateMessageResponse updateMessageList(RetrofitMessageBroker.UpdateMessage updateMessage) {
        UpdateMessageResponse result = null;
        Retrofit adapter = mRestAdapterFactory.buildSecureAdapter(R.string.settings_url_zapper_apps);
        MessagesService service = adapter.create(MessagesService.class);
        try {
            result = service.updateMessageList(updateMessage).execute().body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }


        return result;
    }

    @Override
    public ResponseBody getMessageAttachment(String filePath, String url) {
        ResponseBody result = null;
        // Unlike the other calls, the base URL is the url argument rather than the settings
        // resource, and filePath is resolved against it.
        Retrofit adapter = mRestAdapterFactory.buildSecureAdapter(url);
        MessagesService service = adapter.create(MessagesService.class);
        try {
            result = service.getMessageAttachment(filePath).execute().body();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }


        return result;
    }

    /**
     * Retrofit proxy interface; the two updateMessageList methods are overloaded by body type and
     * post to different paths.
     */
    interface MessagesService {

        @GET ("v1/users/devices/messages")
        Call<RetrofitMessageBroker.MessageListResult> getMessageList();

        @POST("v1/users/devices/messages")
        Call<UpdateMessageResponse> updateMessageList(@Body RetrofitMessageBroker.UpdateMessage updateMessage);


        @POST("v1/users/messages/updatestatus")
        Call<ZapperAppsBaseResponse> updateMessageList(@Body UnreadMessagesList unreadMessagesList);


        @GET("{path}")
        @Streaming
        Call<ResponseBody> getMessageAttachment(@Path(value = "path", encoded = true) String filePath);

    }


    @Override
    public String getKey() {
        return "RetroFitMessageService";
    }

    @Override
    public ServiceCategory getCategory() {
        return ServiceCategory.MESSAGES;
    }

    @Override
    public Service clone() {
        // Returns a fresh instance that shares the same adapter factory.
        return new RetrofitMessageService(this.mRestAdapterFactory);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    // region Data Models


    public class UpdateMessageResponse extends ZapperAppsBaseResponse {

        /**
         * Gson fills this from the response's MessageIds array.
         */
        @Expose
        @SerializedName("MessageIds")
        public int[] MessageIds;
    }

    /**
     * Request body for the updatestatus call; Gson writes it as an object with a single MessageIds
     * array.
     */
    public class UnreadMessagesList {

        @Expose
        @SerializedName("MessageIds")
        public List<Long> MessageIds;

    }
    // endregion
}
