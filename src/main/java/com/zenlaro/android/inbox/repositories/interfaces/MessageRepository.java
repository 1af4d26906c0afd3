/*
 * Declares the storage contract for inbox messages: lookups by id, by a string of ids, by a sync
 * flag, by campaign type and by unread state, plus single and batch saves, deletions and counts.
 * Only signatures are given here, so what each filter matches, such as what forSync selects or how
 * softDelete differs from delete, is decided by the implementing class.
 */
package com.zenlaro.android.inbox.repositories.interfaces;

import com.zenlaro.android.base.repository.interfaces.Repository;
import com.zenlaro.android.inbox.enums.MessageCampaignEnum;
import com.zenlaro.android.inbox.model.MessageModel;
import com.zenlaro.android.inbox.model.MessageVoucherMetaDataModel;

import java.util.List;

public interface MessageRepository extends Repository {

    MessageModel get(final long messageId);

    List<MessageModel> get();

    List<MessageModel> get(String jsonIds);

    List<MessageModel> get(boolean forSync);

    List<MessageModel> getMessagesForCampaignType(MessageCampaignEnum messageCampaign);

    List<MessageModel> getUnreadMessageIds();

    void save(final MessageModel messageModel);

    void save(final List<MessageModel> messageModel);

    void delete(final List<Long> messageId);

    long getUnreadMessageCount();

    long getUnreadMessageCountForCampaignType(int campaignType);

    long getTotalMessageCountForCampaignType(int campaignType);

    long getRetrievedMessageCount();

    MessageVoucherMetaDataModel getMessageMetaData(final long messageId);

    MessageModel getMessageForVoucher(final long voucherId);

    void softDelete(final long messageId);

    void deleteAllMessages();

}
