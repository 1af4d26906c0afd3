/*
 * Stores inbox messages and their voucher meta data through ORMLite DAOs taken from the shared
 * repository helper. Reads build QueryBuilder queries that filter on MessageStatus, CampaignType
 * or UpdatedToSource, and list queries sort newest first by device creation date, then start date,
 * then ID. Some reads then attach each message's meta data with a second lookup keyed on
 * MessageId. Writes go through save, which stamps LastSyncDate and keeps an existing attachment
 * path. Removal is either a status flag (softDelete) or removal of the row and its attachment file
 * (delete). onCreate and onUpgrade create and migrate both tables, and the upgrade relies on
 * switch fall-through so that an older schema runs every later step in order.
 */
package com.zenlaro.android.inbox.repositories;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;
import com.zenlaro.android.base.dagger.qualifiers.ForApplication;
import com.zenlaro.android.base.dagger.qualifiers.ForOrmLiteDatabase;
import com.zenlaro.android.base.repository.OrmLiteRepository;
import com.zenlaro.android.base.repository.ZapperDatabaseHelperV2;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;
import com.zenlaro.android.inbox.enums.MessageCampaignEnum;
import com.zenlaro.android.inbox.enums.MessageStateEnum;
import com.zenlaro.android.inbox.model.MessageModel;
import com.zenlaro.android.inbox.model.MessageVoucherMetaDataModel;
import com.zenlaro.android.inbox.repositories.interfaces.MessageRepository;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import la.droid.lib.comun.StringUtils;

/**
 * Inbox Message specific implementation of the Repository pattern for OrmLite.
 * @see MessageRepository
 */

public class ORMLiteMessageRepository extends OrmLiteRepository implements MessageRepository {
    private static final String TAG = ORMLiteMessageRepository.class.getSimpleName();

    public ORMLiteMessageRepository(@ForApplication final Context context,
                                    @ForOrmLiteDatabase final RepositoryHelper repositoryHelper) {
        // The helper passed in must be an instance of the concrete helper class named in the cast,
        // or construction fails with ClassCastException.
        super(context, (ZapperDatabaseHelperV2) repositoryHelper);
    }

    /**
     * Get list of all MessageModel items that aren't deleted.
     * @return list of messages
     */
    @Override
    public List<MessageModel> get() {
        final RuntimeExceptionDao<MessageModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(MessageModel.class);

        final List<MessageModel> messages = new ArrayList<>();

        try {
            final QueryBuilder<MessageModel, Long> queryBuilder = dao.queryBuilder();
            // Only the Deleted status is excluded, so read and unread messages are both returned.
            Where<MessageModel, Long> where = queryBuilder.where();
            where.ne(MessageModel.FIELD_MESSAGE_STATUS, MessageStateEnum.Deleted.getId());
            // Descending on all three keys: messages created at the same device time are ordered
            // by later start date, and then by higher ID.
            queryBuilder.orderBy(MessageModel.FIELD_DEVICE_MESSAGE_CREATED_UTC_DATE, false)
                    .orderBy(MessageModel.FIELD_START_UTC_DATE, false)
                    .orderBy(MessageModel.FIELD_ID, false);

            final PreparedQuery<MessageModel> preparedQuery = queryBuilder.prepare();
            // Returns rows without their VoucherMetaData, unlike getMessagesForCampaignType.
            return dao.query(preparedQuery);
        } catch (final SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        // Reached only after an SQLException, so a failed query returns an empty list rather than
        // null.
        return messages;
    }

    /**
     * Get list of all MessageModel items for the given campaign type that aren't deleted.
     * @param campaignType The enum specifying the campaign type.
     * @return list of messages
     * @see {@link com.zenlaro.android.inbox.enums.MessageCampaignEnum}
     */
    @Override
    public List<MessageModel> getMessagesForCampaignType(final MessageCampaignEnum campaignType) {
        final RuntimeExceptionDao<MessageModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(MessageModel.class);

        List<MessageModel> messages = new ArrayList<>();

        try {
            final QueryBuilder<MessageModel, Long> queryBuilder = dao.queryBuilder();
            final Where<MessageModel, Long> where = queryBuilder.where();
            where.eq(MessageModel.FIELD_CAMPAIGN_TYPE, campaignType.getCampaignType())
                .and()
                .ne(MessageModel.FIELD_MESSAGE_STATUS, MessageStateEnum.Deleted.getId());
            queryBuilder.orderBy(MessageModel.FIELD_DEVICE_MESSAGE_CREATED_UTC_DATE, false)
                    .orderBy(MessageModel.FIELD_START_UTC_DATE, false)
                    .orderBy(MessageModel.FIELD_ID, false);

            final PreparedQuery<MessageModel> preparedQuery = queryBuilder.prepare();
            // If the query fails, messages stays the empty list created above and the loop below
            // does nothing.
            messages = dao.query(preparedQuery);
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        // One extra primary-key lookup per message; messages with no stored meta data row get
        // null.
        for (MessageModel message : messages) {
            message.VoucherMetaData = getMessageMetaData(message.MessageId);
        }

        return messages;
    }

    /**
     * Get meta data for the given message ID.
     * @param id the message ID
     * @return the voucher meta data, or null if none is stored
     */
    @Override
    public MessageVoucherMetaDataModel getMessageMetaData(final long id) {
        final RuntimeExceptionDao<MessageVoucherMetaDataModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(MessageVoucherMetaDataModel.class);
        // queryForId returns null when no row has this id, and RuntimeExceptionDao rethrows SQL
        // errors as RuntimeException instead of logging them.
        return dao.queryForId(id);
    }

    /**
     * Get a list of messages based on their 'updated to source' status.
     * @param updatedToSource True if updated to source, otherwise false.
     * @return list of messages
     */
    @Override
    public List<MessageModel> get(final boolean updatedToSource) {
        final RuntimeExceptionDao<MessageModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(MessageModel.class);

        try {
            final QueryBuilder<MessageModel, Long> queryBuilder = dao.queryBuilder();
            Where<MessageModel, Long> where = queryBuilder.where();
            where.eq(MessageModel.FIELD_UPDATED_TO_SOURCE, updatedToSource);
            // Matches UpdatedToSource exactly, and ignores status, so soft-deleted messages with
            // false are included.
            final PreparedQuery<MessageModel> preparedQuery = queryBuilder.prepare();
            return dao.query(preparedQuery);
        } catch (final SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        // On SQL failure this returns null, unlike get(), which returns an empty list, so callers
        // must check for null.
        return null;
    }

    /**
     * Get a message for the given ID.
     * @param id the message ID
     * @return message
     */
    @Override
    public MessageModel get(final long id) {
        final RuntimeExceptionDao<MessageModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(MessageModel.class);
        // Returns null for an unknown id, and meta data is attached only when a message exists;
        // save, softDelete and delete all read through here.
        final MessageModel message = dao.queryForId(id);
        if (message != null)
            message.VoucherMetaData = getMessageMetaData(message.MessageId);
        return message;
    }

    /**
     * Get the most recently started message for the given merchant voucher.
     * @param merchantVoucherId merchant voucher ID to search for in our messages
     * @return found message or null
     */
    @Override
    public MessageModel getMessageForVoucher(final long merchantVoucherId) {
        final RuntimeExceptionDao<MessageModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(MessageModel.class);

        List<MessageModel> voucherMessages = null;

        try {
            final QueryBuilder<MessageModel, Long> queryBuilder = dao.queryBuilder();
            final Where<MessageModel, Long> where = queryBuilder.where();
            where.eq(MessageModel.FIELD_MERCHANT_VOUCHER_ID, merchantVoucherId);
            // Sorted by start date descending, so index 0 below is the message with the latest
            // start date; status is not filtered, so a deleted message can be returned.
            queryBuilder.orderBy(MessageModel.FIELD_START_UTC_DATE, false);

            final PreparedQuery<MessageModel> preparedQuery = queryBuilder.prepare();
            voucherMessages = dao.query(preparedQuery);
        } catch (final SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        // An empty result gives null.
        if (voucherMessages.size() > 0)
            return voucherMessages.get(0);
        else
            return null;
    }

    /**
     * Get the count of non-deleted messages for the given campaign type.
     * @param campaignType the campaign type
     * @return The message count
     */
    @Override
    public long getTotalMessageCountForCampaignType(final int campaignType) {
        final RuntimeExceptionDao<MessageModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(MessageModel.class);
        try {
            final QueryBuilder<MessageModel, Long> queryBuilder = dao.queryBuilder();
            // Makes the query select COUNT(*), which countOf needs in order to return a number
            // instead of rows.
            queryBuilder.setCountOf(true);
            final Where<MessageModel, Long> where = queryBuilder.where();
            where.ne(MessageModel.FIELD_MESSAGE_STATUS, MessageStateEnum.Deleted.getId())
                    .and()
                    .eq(MessageModel.FIELD_CAMPAIGN_TYPE, campaignType);
            return dao.countOf(queryBuilder.prepare());
        } catch (final SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        // Reached only on failure, so 0 can mean an error as well as no messages.
        return 0;
    }

    /**
     * Get the count of unread messages for the given campaign type.
     * @param campaignType the campaign type
     * @return The message count
     */
    @Override
    public long getUnreadMessageCountForCampaignType(final int campaignType) {
         final RuntimeExceptionDao<MessageModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(MessageModel.class);
        try {
            final QueryBuilder<MessageModel, Long> queryBuilder = dao.queryBuilder();
            queryBuilder.setCountOf(true);
            final Where<MessageModel, Long> where = queryBuilder.where();
            where.eq(MessageModel.FIELD_MESSAGE_STATUS, MessageStateEnum.Retrieved.getId())
                    .and().eq(MessageModel.FIELD_CAMPAIGN_TYPE, campaignType);
           return dao.countOf(queryBuilder.prepare());
        } catch (final SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        return 0;
    }

    /**
     * Get the count of unread general messages.
     * @return count
     */
    @Override
    public long getRetrievedMessageCount() {
         final RuntimeExceptionDao<MessageModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(MessageModel.class);
        try {
            final QueryBuilder<MessageModel, Long> queryBuilder = dao.queryBuilder();
            queryBuilder.setCountOf(true);
            // Counts only GENERAL-campaign messages in Retrieved status.
            final Where<MessageModel, Long> where = queryBuilder.where();
            where.eq(MessageModel.FIELD_MESSAGE_STATUS, MessageStateEnum.Retrieved.getId())
                    .and()
                    .eq(MessageModel.FIELD_CAMPAIGN_TYPE, MessageCampaignEnum.GENERAL.getCampaignType())
                    .and()
                    .ne(MessageModel.FIELD_MESSAGE_STATUS, MessageStateEnum.Deleted.getId());
           return dao.countOf(queryBuilder.prepare());
        } catch (final SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        return 0;
    }

    /**
     * Get the unread message IDs.
     * @return list of IDs
     */
    @Override
    public List<MessageModel> getUnreadMessageIds() {
         final RuntimeExceptionDao<MessageModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(MessageModel.class);
        try {
            final QueryBuilder<MessageModel, Long> queryBuilder = dao.queryBuilder();
            // Only the ID column is selected, so the returned models have MessageId set and every
            // other field left at its default (null, 0 or false).
            queryBuilder.selectColumns(MessageModel.FIELD_ID);
            final Where<MessageModel, Long> where = queryBuilder.where();
            where.eq(MessageModel.FIELD_MESSAGE_STATUS, MessageStateEnum.Retrieved.getId());
            return dao.query(queryBuilder.prepare());
        } catch (final SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        return null;
    }

    /**
     * Get the unread message count.
     * @return The message count
     */
    @Override
    public long getUnreadMessageCount() {
        // Delegates, so this count covers only GENERAL-campaign messages, while
        // getUnreadMessageIds covers every campaign type.
        return getRetrievedMessageCount();
    }

    /**
     * Save a message to the database.
     * @param messageModel the message to save
     */
    @Override
    public void save(final MessageModel messageModel) {
        // Keep the previously stored attachment uri if the new message has none
        final MessageModel oldMessage = get(messageModel.MessageId);
        if (oldMessage != null) {
            // A new non-null uri always wins; only when the incoming uri is null and a stored one
            // exists is the stored one copied over.
            if ((oldMessage.MessageAttachmentLocalUri != null)
                    && (messageModel.MessageAttachmentLocalUri == null)) {
                messageModel.MessageAttachmentLocalUri = oldMessage.MessageAttachmentLocalUri;
            }
        }

        final RuntimeExceptionDao<MessageModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(MessageModel.class);

        // Stamped on every save, including the re-saves during a schema migration.
        messageModel.LastSyncDate = Calendar.getInstance().getTime();
        // Inserts or fully overwrites the row by MessageId; VoucherMetaData is not written here.
        dao.createOrUpdate(messageModel);
    }

    /**
     * Saves each message first, then stores its meta data only for DISCOUNT messages. Before that
     * it copies the message's id into the meta data so both rows share a key; for example, message
     * 42 gets meta data row 42. Meta data attached to any other campaign type is dropped.
     */
    @Override
    public void save(final List<MessageModel> messageModels) {
        for (MessageModel model : messageModels) {
            save(model);
            if (model.VoucherMetaData != null) {
                if (model.CampaignType == MessageCampaignEnum.DISCOUNT.getCampaignType()) {
                    model.VoucherMetaData.MessageId = model.MessageId;
                    saveVoucherMetaData(model.VoucherMetaData);
                }
            }
        }
    }

    /**
     * createOrUpdate is keyed on the meta data's MessageId, so callers must set that field before
     * calling.
     */
    public void saveVoucherMetaData(MessageVoucherMetaDataModel model) {
        final RuntimeExceptionDao<MessageVoucherMetaDataModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(MessageVoucherMetaDataModel.class);
        dao.createOrUpdate(model);
    }

    /**
     * Soft-delete a message (i.e. flag as deleted).
     * @param id the message ID
     */
    @Override
    public void softDelete(final long id) {
        // The id must belong to a stored message: for an unknown id, get returns null and the next
        // line throws NullPointerException.
        MessageModel messageModel = get(id);
        messageModel.MessageStatus = MessageStateEnum.Deleted.getId();
        // Resetting the flag makes the deletion show up again in get(false) results.
        messageModel.UpdatedToSource = false;
        final RuntimeExceptionDao<MessageModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(MessageModel.class);
        // Uses update rather than save, so LastSyncDate is not restamped and the attachment is
        // left in place.
        dao.update(messageModel);
    }

    /**
     * Deletes a saved message
     * @param id the message ID
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void delete(final long id) {
        final MessageModel message = get(id);

        if (message != null) {
            //If a discount message, don't delete
            if (message.CampaignType != MessageCampaignEnum.DISCOUNT.getCampaignType()) {
                final String attachmentUri = message.MessageAttachmentLocalUri;

                //Delete attachment
                if (!StringUtils.isEmpty(attachmentUri)) {
                    File file = new File(attachmentUri.replace("file://", ""));
                    // The result is ignored, so a file that cannot be deleted does not stop the
                    // row from being removed.
                    file.delete();
                }

                //Delete message from database
                final RuntimeExceptionDao<MessageModel, Integer> dao = repositoryHelper.getRuntimeExceptionDao(MessageModel.class);
                // Only the message row is removed; nothing here touches the meta data table.
                dao.deleteById((int) id);
            }
        }
    }

    @Override
    public void delete(final List<Long> ids) {
        // Each id is handled on its own; unknown ids and DISCOUNT messages are skipped without any
        // signal to the caller.
        for (final long id : ids) {
            delete(id);
        }
    }

    @Override
    public void onCreate() {
        try {
            // Both tables share one try, so if the first createTable throws, the second table is
            // not created.
            TableUtils.createTable(repositoryHelper.getConnectionSource(), MessageModel.class);
            TableUtils.createTable(repositoryHelper.getConnectionSource(), MessageVoucherMetaDataModel.class);
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }


    /**
     * Creates only the meta data table, for upgrades from a schema where the message table already
     * exists.
     */
    private void addMessageMetaData() {
        try {
            TableUtils.createTable(repositoryHelper.getConnectionSource(), MessageVoucherMetaDataModel.class);
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

    }

    @Override
    public void onUpgrade(int fromVersion, final int toVersion) {
        // The missing breaks are what make the migration work: starting at fromVersion runs every
        // later step. From 16, all three steps run; from 17 or 18, the last two run; from 19 to
        // 22, only the column drop runs; any other version runs nothing.
        switch (fromVersion) {
            case 16:
                addMessageMetaData();
            case 17:
            case 18:
                version19Upgrade();
            case 19:
            case 20:
            case 21:
            case 22:
                dropRedundantMessageStateColumn();
        }
    }

    private void dropRedundantMessageStateColumn() {
        // All rows, including deleted ones, are read into memory first, because dropping the table
        // loses them.
        List<MessageModel> messages = getAllMessages();
        try {
            // The true flag ignores errors, so a missing table does not throw; the table is then
            // rebuilt from the current MessageModel annotations, and columns not declared there
            // disappear.
            TableUtils.dropTable(repositoryHelper.getConnectionSource(), MessageModel.class, true);
            TableUtils.createTable(repositoryHelper.getConnectionSource(), MessageModel.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Rows are re-inserted through save, which restamps LastSyncDate; the recreated table is
        // empty, so each message keeps its own attachment uri. This runs even if the drop or
        // create failed, since the catch only prints the stack trace.
        for (MessageModel msg : messages)
            save(msg);
    }

    @Override
    public void deleteAllMessages() {
        ZapperLog.d("MOO", "DELETING ALL MESSAGES");
        // A soft delete, so every row stays with Deleted status and UpdatedToSource false; each
        // softDelete re-reads its message by id.
        List<MessageModel> messages = getAllMessages();
        for (MessageModel message : messages) {
            softDelete(message.MessageId);
        }
    }

    private List<MessageModel> getAllMessages() {
        RuntimeExceptionDao<MessageModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(MessageModel.class);
        // Returns every row, including soft-deleted ones, in no set order.
        return dao.queryForAll();
    }

    private void version19Upgrade(){
        RuntimeExceptionDao<MessageVoucherMetaDataModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(MessageVoucherMetaDataModel.class);
        // Adds a column with raw SQL, because TableUtils can create and drop tables but cannot
        // alter them. An SQL error here comes back as a RuntimeException from the DAO and is not
        // caught, unlike the TableUtils steps.
        dao.executeRaw("ALTER TABLE `messagevouchermetadataModel` ADD COLUMN CalendarEventId INTEGER;");
    }

    @Override
    public List<MessageModel> get(final String lastReceivedDate) {
        return null;
    }
}
