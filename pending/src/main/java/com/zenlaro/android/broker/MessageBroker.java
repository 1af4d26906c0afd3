/*
 * Abstract base for message brokers, declaring the operations for syncing, counting, fetching and
 * deleting messages and their voucher metadata, all left for subclasses to implement.
 */
package com.zenlaro.android.broker;

import android.content.Context;

import com.zenlaro.android.broker.interfaces.Broker;
import com.zenlaro.android.enums.MessageCampaignEnum;
import com.zenlaro.android.model.MessageModel;
import com.zenlaro.android.model.MessageVoucherMetaDataModel;

import java.util.Date;
import java.util.List;

public abstract class MessageBroker implements Broker
{
    /**
     * Context for subclasses to assign and use; nothing in this class sets it.
     */
    protected Context mContext;


    public abstract void syncMessages(boolean isOnNotification);

    public abstract void updateMessageListRESTCall();

    public abstract void getMessageAttachmentRESTCall(long messageId) throws Exception;

    public abstract List<MessageModel> getMessagesForCampaignType(MessageCampaignEnum campaignType);

    public abstract boolean fixUnreadMessageCount();

    public abstract MessageVoucherMetaDataModel getMessageMetaData(long messageId);

    public abstract long getUnreadMessageCount();

    public abstract long getUnreadMessageCountForCampaignType(int campaignType);

    public abstract long getTotalMessageCount(int campaignType);

    public abstract void softDelete(final long messageId);

    public abstract MessageModel getVoucherMessage(long messageId);

    /**
     * Package-private, so only subclasses in this package can implement or call this bulk update;
     * it returns a raw BrokerResult.
     */
    abstract BrokerResult update(List<MessageModel> messageList);

    /**
     * Single-message lookup whose result is typed with MessageModel and Long.
     */
    public abstract BrokerResult<MessageModel, Long> get(long messageId);

    public abstract void deleteAllMessages();

    public abstract BrokerResult update(MessageModel messageModel);

    public abstract void getMessageListRESTCall(Date lastUpdated);
}
