/*
 * Declares the message network operations: sending unread ids, fetching the message list, posting
 * an update and streaming an attachment from a given base URL.
 */
package com.zenlaro.android.inbox.services.interfaces;

import com.android.zcore.service.Service;
import com.zenlaro.android.inbox.broker.RetrofitMessageBroker;
import com.zenlaro.android.inbox.services.RetrofitMessageService;

import java.util.List;

import okhttp3.ResponseBody;

@SuppressWarnings("squid:S1192")
public interface MessageService extends Service {

    /**
     * Returns false when nothing was sent or the server did not confirm success.
     */
    boolean unreadMessageList(List<Long> unreadMessageIds);

    RetrofitMessageBroker.MessageListResult getMessageList();

    RetrofitMessageService.UpdateMessageResponse updateMessageList(RetrofitMessageBroker.UpdateMessage updateMessage);

    ResponseBody getMessageAttachment(String filePath, String url);
}
