/*
 * Keeps the local message store in step with the server's message service and reports progress
 * through local broadcasts and event-bus events. A sync fetches the full message list, saves each
 * fetched message as Retrieved and not yet pushed, then broadcasts. It queues an
 * UpdateMessageListJob and one background job per message whose Detail holds a URL, so that
 * attachment is saved to a local file. The attachments map and jobCounter are shared between the
 * sync and the attachment calls: SyncMessagesFinished is posted at once when no download is
 * queued, and otherwise by the attachment call that empties the map. Most other public methods
 * pass straight through to the repository.
 */
package com.zenlaro.android.broker;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.R;
import com.zenlaro.android.broker.interfaces.SecurityBroker;
import com.zenlaro.android.enums.MessageCampaignEnum;
import com.zenlaro.android.enums.MessageStateEnum;
import com.zenlaro.android.eventbus.event.RetrieveMessagesFinished;
import com.zenlaro.android.eventbus.event.SyncMessagesFinished;
import com.zenlaro.android.eventbus.interfaces.EventBus;
import com.zenlaro.android.jobs.GetMessageAttachmentJob;
import com.zenlaro.android.jobs.Priority;
import com.zenlaro.android.jobs.UpdateMessageListJob;
import com.zenlaro.android.model.MessageModel;
import com.zenlaro.android.model.MessageVoucherMetaDataModel;
import com.zenlaro.android.repository.interfaces.MessageRepository;
import com.zenlaro.android.security.models.ZapperAppsBaseResponse;
import com.zenlaro.android.services.RetrofitMessageService;
import com.zenlaro.android.services.ServiceCategory;
import com.zenlaro.android.services.ServiceLocator;
import com.zenlaro.android.services.interfaces.JobQueue;
import com.zenlaro.android.services.interfaces.MessageService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import la.droid.lib.zapper.util.ZapperLog;

import okhttp3.ResponseBody;

public class RetrofitMessageBroker extends MessageBroker {

    private final ServiceLocator serviceLocator;
    private final JobQueue jobQueue;
    private MessageRepository messageRepository;
    private EventBus eventBus;
    private SecurityBroker securityBroker;

    private final static String TAG = "RetrofitMessageBroker";

    /**
     * Broadcasts are sent through LocalBroadcastManager, so only receivers registered in this
     * app's process get them. Each extra key below uses the same string as its action.
     */
    private static final String NEW_MESSAGE_RECEIVED_BROADCAST_TOPIC
            = "com.zenlaro.android.broker.message_broker_new_message_received";
    private static final String UPDATE_MESSAGE_BROADCAST_TOPIC
            = "com.zenlaro.android.broker.message_broker_update_message_received";
    private static final String NEW_MESSAGE_ATTACHMENT_RECEIVED_BROADCAST_TOPIC
            = "com.zenlaro.android.broker.message_broker_new_message_attachment_Received";

    /**
     * Name of the result bundle for the New Message Received broadcast
     */
    private static final String NEW_MESSAGE_RECEIVED_BROADCAST_RESULT_BUNDLE_NAME
            = "com.zenlaro.android.broker.message_broker_new_message_received";

    private static final String UPDATE_MESSAGE_BROADCAST_RESULT_BUNDLE_NAME
            = "com.zenlaro.android.broker.message_broker_update_message_received";

    private static final String NEW_MESSAGE_ATTACHMENT_RECEIVED_BROADCAST_RESULT_BUNDLE_NAME
            = "com.zenlaro.android.broker.message_broker_new_message_attachment_Received";

    /**
     * Pending attachment jobs: an Integer sequence number taken from jobCounter maps to the
     * message id as a Long. The map is null when nothing is pending. Example: queuing messages 10
     * then 11 gives {1=10, 2=11} with jobCounter at 2.
     */
    private HashMap attachments;
    private int jobCounter;

    /**
     * Message broker constructor
     *
     * @param appContext         Application context
     * @param messageRepository  Message repository interface
     * @param securityBroker     Security broker interface
     * @param eventBus           Event Bus instance
     * @param jobQueue           Jobs queue instance
     * @param serviceLocator Service locator for retrieving service related information
     */
    public RetrofitMessageBroker(final Context appContext,
                                 final MessageRepository messageRepository,
                                 final SecurityBroker securityBroker,
                                 final EventBus eventBus,
                                 final JobQueue jobQueue,
                                 final ServiceLocator serviceLocator) {
        this.mContext = appContext;
        this.serviceLocator = serviceLocator;
        this.messageRepository = messageRepository;
        this.eventBus = eventBus;
        this.securityBroker = securityBroker;
        this.jobQueue = jobQueue;
    }

    /**
     * Used for retrieving the service call timeout values from the resource file.
     *
     * @return Integer vale of the timeout
     */
    @Override
    public int getTimeoutValue() {
        // The resource must hold a plain integer string, because Integer.valueOf throws
        // NumberFormatException otherwise.
        String timeout = mContext.getString(R.string.merchant_broker_service_call_timeout);

        return Integer.valueOf(timeout);
    }

    @Override
    public void syncMessages(boolean showAll) {
        final List<MessageModel> messageModels = messageRepository.get();

        Date date;

        // An incremental sync takes LastSyncDate from the first message the repository returns. An
        // empty store or showAll true falls back to 1 January 1970, and only the date fields are
        // set, so the time of day stays the current one.
        if (messageModels.size() > 0 && !showAll) {
            date = messageModels.get(0).LastSyncDate;
        } else {
            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.YEAR, 1970);
            calendar.set(Calendar.MONTH, 0);
            calendar.set(Calendar.DAY_OF_MONTH, 1);

            date = calendar.getTime();
        }

        // The chosen date reaches listeners only as the millisecond extra of the new-message
        // broadcast.
        getMessageListRESTCall(date);
    }

    @Override
    public List<MessageModel> getMessagesForCampaignType(MessageCampaignEnum campaignType) {
        return messageRepository.getMessagesForCampaignType(campaignType);
    }

    @Override
    public MessageVoucherMetaDataModel getMessageMetaData(long messageId) {
        return messageRepository.getMessageMetaData(messageId);
    }

    @Override
    public BrokerResult<MessageModel, Long> get(long messageId) {
        BrokerResult<MessageModel, Long> voucherObjectResult;

        voucherObjectResult = new BrokerResult<>();

        MessageModel model = messageRepository.get(messageId);

        // Returns null when no message with that id exists. A found message comes back tagged with
        // the attachment topic, so the caller can listen for its file arriving.
        if (model != null) {
            voucherObjectResult.setResult(model);

            voucherObjectResult.setBroadCastTopic(NEW_MESSAGE_ATTACHMENT_RECEIVED_BROADCAST_TOPIC);
            voucherObjectResult.setBroadcastResultBundleName(NEW_MESSAGE_ATTACHMENT_RECEIVED_BROADCAST_RESULT_BUNDLE_NAME);

            // A URL-like Detail queues the download at MEDIUM priority. The download method still
            // skips a message that already has a local file or is already queued.
            if (model.Detail != null && model.Detail.contains("://")) {
                downloadMessageAttachment(model, Priority.MEDIUM);
            }

            return voucherObjectResult;
        }

        return null;
    }

    @Override
    public BrokerResult<List<MessageModel>, Void> update(List<MessageModel> messageModels) {
        // Saves the list as given and, unlike the single-message overload, leaves UpdatedToSource
        // untouched.
        messageRepository.save(messageModels);

        BrokerResult<List<MessageModel>, Void> resultInstance = new BrokerResult<>();
        resultInstance.setBroadCastTopic(UPDATE_MESSAGE_BROADCAST_TOPIC);
        resultInstance.setBroadcastResultBundleName(UPDATE_MESSAGE_BROADCAST_RESULT_BUNDLE_NAME);
        resultInstance.setResult(messageModels);
        resultInstance.setBroadcastResult(null);

        return resultInstance;
    }

    @Override
    public BrokerResult<MessageModel, Void> update(MessageModel messageList) {
        // Clearing the flag marks this change as not yet pushed. updateMessageListRESTCall sets it
        // back to true once the server accepts the update.
        messageList.UpdatedToSource = false;

        messageRepository.save(messageList);

        BrokerResult<MessageModel, Void> resultInstance = new BrokerResult<>();
        resultInstance.setBroadCastTopic(UPDATE_MESSAGE_BROADCAST_TOPIC);
        resultInstance.setBroadcastResultBundleName(UPDATE_MESSAGE_BROADCAST_RESULT_BUNDLE_NAME);
        resultInstance.setResult(messageList);
        resultInstance.setBroadcastResult(null);

        return resultInstance;
    }

    @Override
    public boolean fixUnreadMessageCount() {
        List<MessageModel> messageModels = messageRepository.getUnreadMessageIds();

        // A null or empty unread list returns false without calling the server. Otherwise the
        // result is whatever the service returns for those ids.
        if (messageModels != null && messageModels.size() > 0) {
            List<Long> messageIds = new ArrayList<>();

            for (MessageModel model : messageModels) {
                messageIds.add(model.MessageId);
            }

            MessageService service = (MessageService) serviceLocator.getService(ServiceCategory.MESSAGES);

            return service.unreadMessageList(messageIds);
        }

        return false;
    }

    @Override
    public void softDelete(long messageId) {
        messageRepository.softDelete(messageId);
    }

    /**
     * Download a single message attachment
     *
     * @param message messageData
     */
    private void downloadMessageAttachment(final MessageModel message) {
        downloadMessageAttachment(message, Priority.LOW);
    }

    /**
     * Requires a non-blank Detail and no local URI yet, so an attachment already saved to disk is
     * not fetched again.
     */
    private boolean shouldStartAttachmentDownloadJob(final MessageModel message) {
        return (message.Detail != null)
                && !message.Detail.trim().isEmpty()
                && (message.MessageAttachmentLocalUri == null);
    }

    /**
     * Download a single message attachment
     *
     * @param message  messageData
     * @param priority Job Priority
     */
    private void downloadMessageAttachment(final MessageModel message, final Priority priority) {
        if (shouldStartAttachmentDownloadJob(message)) {
            if (attachments == null) {
                attachments = new HashMap();
            }

            // Deduplicates by value, so a message whose job is still pending is not queued twice.
            if (attachments.containsValue(message.MessageId)) {
                return;
            }

            // The counter is the key for the new entry, and the attachment call's finally block
            // counts it back down.
            jobCounter += 1;

            attachments.put(jobCounter, message.MessageId);

            GetMessageAttachmentJob messageAttachmentJob = new GetMessageAttachmentJob(message.MessageId, priority);

            jobQueue.addJobInBackground(messageAttachmentJob);
        }
    }

    /**
     * Queue background jobs to fetch attachments from messages
     */
    private void downloadMessageAttachments() {
        // Bulk downloads use the default LOW priority, below the MEDIUM used when a single message
        // is opened through get.
        for (MessageModel message : messageRepository.get()) {
            // Deleted messages are skipped. A null Detail is skipped before the blank check
            // in shouldStartAttachmentDownloadJob runs.
            if (message.Detail != null && message.Detail.contains("://")
                    && (message.MessageStatus != MessageStateEnum.Deleted.getId())) {
                downloadMessageAttachment(message);
            }
        }
    }

    /**
     * Used for retrieving the full list of Messages.
     */
    @Override
    public void getMessageListRESTCall(Date date) {
        final MessageService messageService = (MessageService) serviceLocator.getService(ServiceCategory.MESSAGES);

        final MessageListResult messageList = messageService.getMessageList();

        // The raw response goes to the security broker before its Messages list is read.
        securityBroker.handleSecureCallResponse(messageList);

        final Intent intent = new Intent(NEW_MESSAGE_RECEIVED_BROADCAST_TOPIC);

        intent.putExtra(NEW_MESSAGE_RECEIVED_BROADCAST_RESULT_BUNDLE_NAME, date.getTime());

        // A null or empty list skips saving, but the new-message broadcast below is still sent.
        if (messageList.Messages != null && messageList.Messages.size() > 0) {
            for (MessageModel model : messageList.Messages) {
                // Every fetched message is stored with status Retrieved and UpdatedToSource false
                // before being saved through the list overload of update.
                model.MessageStatus = MessageStateEnum.Retrieved.getId();
                model.UpdatedToSource = false;
            }

            update(messageList.Messages);
        }

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

        jobQueue.addJobInBackground(new UpdateMessageListJob());

        // Jobs are queued only after the fetched messages are saved, so the scan sees the new
        // Detail values.
        downloadMessageAttachments();

        // When no attachment job was queued, the sync ends here. Otherwise SyncMessagesFinished is
        // posted by getMessageAttachmentRESTCall once its last job empties the map.
        if ((attachments == null) || (attachments.size() == 0)) {
            eventBus.post(new SyncMessagesFinished());
        }
    }

    /**
     * Update the message list to the server
     */
    @Override
    public void updateMessageListRESTCall() {
        List<MessageModel> messageModels = messageRepository.get(false);

        // With nothing returned, no server call is made, yet RetrieveMessagesFinished is still
        // posted at the end.
        if (messageModels.size() > 0) {
            MessageService messageService = (MessageService) serviceLocator.getService(ServiceCategory.MESSAGES);

            final UpdateMessage updateMessage = new UpdateMessage();
            // The repository's long count is narrowed to int for the request body.
            updateMessage.DeviceUnreadMessageCount = (int) messageRepository.getRetrievedMessageCount();

            for (MessageModel message : messageModels) {
                // Only the id and status of each message are sent to the server.
                final Message orderMessages = new Message(message);

                updateMessage.Messages.add(orderMessages);
            }

            final RetrofitMessageService.UpdateMessageResponse baseResponse = messageService.updateMessageList(updateMessage);

            securityBroker.handleSecureCallResponse(baseResponse);

            final boolean success = baseResponse.IsSuccess;

            // On failure nothing is changed locally, so the messages keep their current flags and
            // status.
            if (success) {
                final ArrayList<MessageModel> messagesToSave = new ArrayList<>();
                final List<Long> messagesToDelete = new ArrayList<>();

                if (messageModels.size() > 0) {
                    for (MessageModel messageData : messageModels) {
                        messageData.UpdatedToSource = true;

                        // Deleted messages are removed from the store after a successful push,
                        // except DISCOUNT campaign messages, which are kept with UpdatedToSource
                        // set to true.
                        if (messageData.MessageStatus == MessageStateEnum.Deleted.getId()
                                && messageData.CampaignType != MessageCampaignEnum.DISCOUNT.getCampaignType()) {
                            messagesToDelete.add(messageData.MessageId);
                        } else {
                            messagesToSave.add(messageData);
                        }
                    }

                    messageRepository.save(messagesToSave);
                    messageRepository.delete(messagesToDelete);

                    Intent intent = new Intent(UPDATE_MESSAGE_BROADCAST_TOPIC);

                    // The extra carries the LastSyncDate of the first message in the pushed list.
                    intent.putExtra(UPDATE_MESSAGE_BROADCAST_RESULT_BUNDLE_NAME, messageModels.get(0).LastSyncDate.getTime());

                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            }
        }

        // Posted whether or not anything was sent or accepted, but not when a call above throws.
        eventBus.post(new RetrieveMessagesFinished());
    }

    @Override
    public long getTotalMessageCount(int campaignType) {
        return messageRepository.getTotalMessageCountForCampaignType(campaignType);
    }

    @Override
    public long getUnreadMessageCount() {
        return messageRepository.getUnreadMessageCount();
    }

    @Override
    public void deleteAllMessages() {
        messageRepository.deleteAllMessages();
    }

    @Override
    public long getUnreadMessageCountForCampaignType(int campaignType) {
        return messageRepository.getUnreadMessageCountForCampaignType(campaignType);
    }

    @Override
    public void getMessageAttachmentRESTCall(long id
    ) throws Exception {

        final MessageModel message = messageRepository.get(id);

        try {
        // Re-checks the download condition, since the message may have gained a local file after
        // its job was queued.
        if (shouldStartAttachmentDownloadJob(message)) {
            final URL online = new URL(message.Detail);

            final String baseUrl = online.getProtocol() + "://" + online.getHost();

            final String path = online.getPath();

            final String endpoint = path.substring(1, path.length());

            final MessageService messageService = (MessageService) serviceLocator.getService(ServiceCategory.MESSAGES);

            final ResponseBody body = messageService.getMessageAttachment(endpoint, baseUrl);

            // The file is written first because that step sets MessageAttachmentLocalUri on the
            // model, and the save below persists it.
            saveAttachmentFromResponse(body, message);

            messageRepository.save(message);

            Intent intent = new Intent(NEW_MESSAGE_ATTACHMENT_RECEIVED_BROADCAST_TOPIC);

            // Receivers get the message id, so they can reload that message and read its local
            // file.
            intent.putExtra(NEW_MESSAGE_ATTACHMENT_RECEIVED_BROADCAST_RESULT_BUNDLE_NAME, message.MessageId);

            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
        } finally {

        // Runs after every attachment call, including when no download was needed or it failed, so
        // each queued job shrinks the map by one. The entry removed is the one under the highest key, not
        // necessarily the one for this message id. Only the count matters for deciding when
        // syncing is finished.
        if (attachments != null) {
            // The key removed is an Integer autoboxed from jobCounter, matching the keys put by
            // downloadMessageAttachment. With {1=10, 2=11}, the first finished call removes key 2
            // and the second removes key 1, emptying the map.
            attachments.remove(jobCounter);

            jobCounter -= 1;

            if (attachments.size() == 0) {
                jobCounter = 0; // Reset attachment counter to zero

                attachments = null; // Reset attachment list to null

                eventBus.post(new SyncMessagesFinished());
            }
        }
        }

    }

    /**
     * Find and Return a single message based on selected voucher
     *
     * @param _id Current interacting voucher ID
     * @return MessageModel Relevant MessageModel
     */
    @Override
    public MessageModel getVoucherMessage(long _id) {
        return messageRepository.getMessageForVoucher(_id);
    }

    private void saveAttachmentFromResponse(final ResponseBody responseBody, final MessageModel message)
            throws IOException {
        // The file name comes only from the message id, so message 42 is always written to 42.html
        // in the app's files directory. A repeated download overwrites the earlier file.
        final String outputFile = mContext.getFilesDir().getAbsolutePath()
                + File.separator
                + message.MessageId + ".html";

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            final File file = new File(outputFile);

            try {
                // Copies the body in 1024-byte chunks until read returns -1.
                byte[] fileReader = new byte[1024];

                // OkHttp returns -1 here when the length is unknown. The value is used only in the
                // progress log.
                long fileSize = responseBody.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = responseBody.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    ZapperLog.w(TAG, "MessageJournal", "file: " + message.MessageId + " download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();
            } catch (IOException exception) {
                ZapperLog.e(TAG, exception.getMessage(), exception);
                throw exception;
            } finally {
                // Both streams are closed whether the copy finished or failed.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException exception) {
            ZapperLog.e(TAG, exception.getMessage(), exception);
            throw exception;
        }

        // The local URI is set only after the file was written without error, so a failed
        // download is attempted again later.
        message.MessageAttachmentLocalUri = "file://" + outputFile;

        ZapperLog.w(TAG, "MessageJournal", "Saved: " + message.MessageAttachmentLocalUri);
    }

    /**
     * Gson request body for pushing message states. Only fields marked Expose are serialized when
     * the Gson instance is built to require that annotation.
     */
    public class UpdateMessage {

        @SerializedName("DeviceUnreadMessageCount")
        @Expose
        public int DeviceUnreadMessageCount;

        @SerializedName("Messages")
        @Expose
        public List<Message> Messages = new ArrayList<>();

    }

    /**
     * Contains message data used in updating and retrieving
     * messages. Used in message list request
     */
    public class MessageListResult extends ZapperAppsBaseResponse {

        /**
         * Although private, this list is readable from the enclosing broker because Java lets an
         * outer class reach its nested classes' private members. It stays null when the response
         * has no Messages field.
         */
        @SerializedName("Messages")
        @Expose
        private List<MessageModel> Messages = null;
    }

    public class Message {

        @SerializedName("MessageId")
        @Expose
        public long MessageId;

        @SerializedName("MessageStatus")
        @Expose
        public int MessageStatus;

        /**
         * Copies only the id and status from the model, the two values the update request carries.
         */
        public Message(final MessageModel message) {
            this.MessageId = message.MessageId;
            this.MessageStatus = message.MessageStatus;
        }
    }

}
