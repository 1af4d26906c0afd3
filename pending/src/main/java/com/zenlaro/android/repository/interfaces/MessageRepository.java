package com.zenlaro.android.repository.interfaces;

import com.zenlaro.android.enums.MessageCampaignEnum;
import com.zenlaro.android.model.MessageModel;
import com.zenlaro.android.model.MessageVoucherMetaDataModel;

import java.util.List;

/**
 * Interface to store, delete and retrieve messages for users.
 */
public interface MessageRepository extends Repository {
    /**
     * Save a list of messages.
     *
     * @param messages
     *            The list of messages to save.
     *
     * @return void
     */
    public abstract void save(List<MessageModel> messages);

    /**
     * Save a single message.
     *
     * @param message
     *            The message to save.
     *
     * @return void
     */
    public abstract void save(MessageModel message);

    /**
     * Get a list of messages stored locally on the users Device
     *
     * @return List of message model
     */
    public List<MessageModel> get(String json);

    /**
     * Get a list of messages stored locally on the users Device
     *
     * @param isLegacy whether to return the legacy messages(i.e. non campaign)
     * @return List of message model
     */
    public List<MessageModel> get(boolean isLegacy);

    /**
     * Get a list of messages stored locally on the users Device
     *
     * @return List of message model
     */
    public List<MessageModel> get();

    /**
     * Get the unread messages from the local database
     *
     * @return List of unread messages
     */
    public List<MessageModel> getUnreadMessageIds();

    /**
     * Get a message from the local database based on message ID
     *
     * @param messageId
     *            The ID of the message to be retrieved.
     *
     * @return MessageModel
     */
    public MessageModel get(long messageId);

    /**
     * Get the voucher meta data of a message
     *
     * @return message voucher meta data model
     */
    public MessageVoucherMetaDataModel getMessageMetaData(long canpaignId);

    /**
     * Get the message belonging to a voucher
     *
     * @param voucherId
     *          The voucher ID belonging to the message
     *
     * @return MessageModel
     * */
    public MessageModel getMessageForVoucher(long voucherId);

    /**
     * Get the number of unread messages
     *
     * @return Number of unread messages
     */
    public long getUnreadMessageCount();

    /**
     * Get an overall count of retrieved messages
     *
     * @return long count of retrieved messages
     */
    public long getRetrievedMessageCount();

    /**
     * Get the number of unread promotion messages (for campaigns)
     *
     * @return Number of unread messages of the given campaign type
     */
    public long getUnreadMessageCountForCampaignType(final int type);

    /**
     * Get the number of messages based on passed in campaign type.
     *
     * @param type
     *          The campaign type (i.e. see MessageCampaignEnum)
     *
     * @return Number of messages of the given campaign type received
     */
    public long getTotalMessageCountForCampaignType(final int type);

    /**
     * Get a list of messages stored locally on the users Device, based on campaign type
     *
     * @param campaignType
     *            The campaign type saved locally to filter by a particular campaign type
     *
     * @return List of message model
     */
    public List<MessageModel> getMessagesForCampaignType(MessageCampaignEnum campaignType);

    /**
     * Delete messages from the local database
     *
     * @param messageIds
     *            a list of messageID's to delete.
     */
    public void delete(List<Long> messageIds);

    /**
     * Soft delete a message from the campaign table
     *
     * */
    public void softDelete(long messageId);

    /**
     * Delete all messages from the local database
     */
    public void deleteAllMessages();
}
