/*
 * Abstract base for message brokers that holds the Android context and declares the inbox
 * operations: sync, lookups, counts, local updates, deletes and the remote list and attachment
 * calls.
 */
package com.zenlaro.android.inbox.broker;

import android.content.Context;

import com.zenlaro.android.inbox.enums.MessageCampaignEnum;
import com.zenlaro.android.inbox.model.MessageModel;
import com.zenlaro.android.inbox.model.MessageVoucherMetaDataModel;
import com.zenlaro.android.inbox.services.response.BrokerResult;

import java.util.Date;
import java.util.List;

/**
 * Message broker.
 */
public abstract class MessageBroker implements Broker
{

    /**
     * This class's constructor leaves it unset, so a subclass must assign it before any method
     * that reads resources or sends broadcasts.
     */
    protected Context mContext;


    public MessageBroker()
    {
    }

    public abstract void syncMessages(final boolean fromBeginning);

    public abstract List<MessageModel> getMessagesForCampaignType(final MessageCampaignEnum messageCampaignEnum);

    public abstract MessageVoucherMetaDataModel getMessageMetaData(final long messageId);

    public abstract BrokerResult<MessageModel, Long> get(final long messageID);

    /**
     * Package-private, unlike the single-model update, so an overriding subclass may widen it;
     * here the list variant returns a raw BrokerResult.
     */
    abstract BrokerResult update(final List<MessageModel> models);

    public abstract BrokerResult update(final MessageModel model);

    public abstract void updateMessageListRESTCall();

    public abstract long getTotalMessageCount(int campaignId);

    public abstract void deleteAllMessages();

    public abstract long getUnreadMessageCount();

    public abstract long getUnreadMessageCountForCampaignType(int id);

    public abstract boolean fixUnreadMessageCount();

    public abstract void softDelete(long selectedMessageId);

    public abstract void getMessageListRESTCall(Date parse);

    public abstract void getMessageAttachmentRESTCall(long messageId) throws Exception;

    public abstract MessageModel getVoucherMessage(long voucherID);
}
