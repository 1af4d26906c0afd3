/*
 * Implements the message broker over a local message repository and a remote message service
 * obtained from the service locator. A sync fetches the remote list and stores every fetched
 * message as Retrieved with UpdatedToSource cleared. It then broadcasts locally and queues an
 * upload job. It also queues one background download job per stored message whose detail holds
 * "://", that is not deleted, has no local file yet and is not already queued. The attachments map
 * and jobCounter are shared between the queueing side and getMessageAttachmentRESTCall, which
 * shrinks them as each job ends, and SyncMessagesFinished is posted once nothing is pending. Local
 * status changes go back through updateMessageListRESTCall, which then saves or deletes the rows
 * it sent.
 */
package com.zenlaro.android.inbox.broker;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore.service.ServiceLocator;
import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.R;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.inbox.enums.MessageCampaignEnum;
import com.zenlaro.android.inbox.enums.MessageStateEnum;
import com.zenlaro.android.inbox.events.RetrieveMessagesFinished;
import com.zenlaro.android.inbox.events.SyncMessagesFailed;
import com.zenlaro.android.inbox.events.SyncMessagesFinished;
import com.zenlaro.android.inbox.jobs.GetMessageAttachmentJob;
import com.zenlaro.android.inbox.jobs.UpdateMessageListJob;
import com.zenlaro.android.inbox.model.MessageModel;
import com.zenlaro.android.inbox.model.MessageVoucherMetaDataModel;
import com.zenlaro.android.inbox.repositories.interfaces.MessageRepository;
import com.zenlaro.android.inbox.services.RetrofitMessageService;
import com.zenlaro.android.inbox.services.interfaces.MessageService;
import com.zenlaro.android.inbox.services.response.BrokerResult;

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

import okhttp3.ResponseBody;

/**
 * Implementation for version of broker that calls the api and local sql caching
 */
public class RetrofitMessageBroker extends MessageBroker
{
    private static final String TAG = RetrofitMessageBroker.class.getSimpleName();
    /**
     * Each topic and its bundle name hold the same string; the topic is used as the Intent action
     * and the bundle name as the extra's key.
     */
    private static final String NEW_MESSAGE_RECEIVED_BROADCAST_TOPIC = "com.zenlaro.android.broker.message_broker_new_message_received";
    private static final String NEW_MESSAGE_RECEIVED_BROADCAST_RESULT_BUNDLE_NAME = "com.zenlaro.android.broker.message_broker_new_message_received";

    private static final String NEW_MESSAGE_ATTACHMENT_RECEIVED_BROADCAST_TOPIC = "com.zenlaro.android.broker.message_broker_new_message_attachment_Received";
    private static final String NEW_MESSAGE_ATTACHMENT_RECEIVED_BROADCAST_RESULT_BUNDLE_NAME = "com.zenlaro.android.broker.message_broker_new_message_attachment_Received";
    private static final String UPDATE_MESSAGE_BROADCAST_TOPIC = "com.zenlaro.android.broker.message_broker_update_message_received";
    private static final String UPDATE_MESSAGE_BROADCAST_RESULT_BUNDLE_NAME = "com.zenlaro.android.broker.message_broker_update_message_received";



    private MessageRepository messageRepository;
    private SecurityBroker securityBroker;

    private final ServiceLocator serviceLocator;
    private EventBus eventBus;

    /**
     * Raw map from a jobCounter value to a queued MessageId. It is created on the first queued
     * download and set back to null when its size drops to zero, so null or empty means no
     * download is pending.
     */
    private HashMap attachments;
    /**
     * Each queued job takes the incremented value as its key. Each finished job removes the entry
     * under the current value and then decrements it: with three queued jobs (keys 1, 2, 3), the
     * first job to finish removes key 3 and leaves the counter at 2.
     */
    private int jobCounter;
    private final JobQueue jobQueue;

    public RetrofitMessageBroker(final Context context,
                                 final MessageRepository messageRepository,
                                 final SecurityBroker securityBroker,
                                 final EventBus eventBus,
                                 final JobQueue jobQueue,
                                 final ServiceLocator serviceLocator)
    {
        mContext = context;
        this.serviceLocator = serviceLocator;
        this.messageRepository = messageRepository;
        this.eventBus = eventBus;
        this.securityBroker = securityBroker;
        this.jobQueue = jobQueue;

    }


    /**
     * Parses a string resource, so Integer.valueOf throws NumberFormatException if the resource is
     * not a decimal integer.
     */
    @Override public int getTimeoutValue()
    {
        return Integer.valueOf(mContext.getString(R.string.merchant_broker_service_call_timeout));
    }

    /**
     * Chooses the start date passed to getMessageListRESTCall. It uses the LastSyncDate of the
     * first stored message when the repository is non-empty and fromBeginning is false, otherwise
     * 1 January 1970 in the default time zone. An empty repository always takes the 1970 branch.
     */
    @Override public void syncMessages(final boolean fromBeginning)
    {
        List<MessageModel> messages = messageRepository.get();
        Date date = null;

        if ((messages.size() > 0) && (!fromBeginning))
        {
            // Only element 0 is read, so which message supplies the date depends on the order
            // messageRepository.get() returns.
            date = messages.get(0).LastSyncDate;
        }
        else
        {
            // Only year, month and day are set, so the time of day stays that of the current
            // moment.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, 1970);
            cal.set(Calendar.MONTH, 0);
            cal.set(Calendar.DAY_OF_MONTH, 01);

            date = cal.getTime();
        }
        getMessageListRESTCall(date);
    }

    @Override
    public List<MessageModel> getMessagesForCampaignType(final MessageCampaignEnum messageCampaignEnum)
    {
        return messageRepository.getMessagesForCampaignType(messageCampaignEnum);
    }

    @Override
    public MessageVoucherMetaDataModel getMessageMetaData(final long messageId)
    {
        return messageRepository.getMessageMetaData(messageId);
    }


    /**
     * Returns null for an unknown id. Otherwise the stored model is wrapped with the
     * attachment-received topic, and a MEDIUM-priority download is requested when the detail
     * contains "://". That download is still only queued if no local file exists and the message
     * is not already waiting.
     */
    @Override
    public BrokerResult<MessageModel, Long> get(final long messageID)
    {
        BrokerResult<MessageModel, Long> result = new BrokerResult<>();
        MessageModel model = messageRepository.get(messageID);

        if (model != null)
        {
            result.setResult(model);
            result.setBroadCastTopic(NEW_MESSAGE_ATTACHMENT_RECEIVED_BROADCAST_TOPIC);
            result.setBroadcastResultBundleName(NEW_MESSAGE_ATTACHMENT_RECEIVED_BROADCAST_RESULT_BUNDLE_NAME);


            if (model.Detail != null && model.Detail.contains("://"))
            {
                downloadMessageAttachment(model, Priority.MEDIUM);
            }
        }
        else
        {
            return null;
        }

        return result;

    }

    /**
     * Saves all models in one repository call and returns them under the update topic with a null
     * broadcast payload; no broadcast is sent here.
     */
    @Override
    public BrokerResult<List<MessageModel>, Void> update(final List<MessageModel> models)
    {

        messageRepository.save(models);
        BrokerResult<List<MessageModel>, Void> result = new BrokerResult<>();
        result.setBroadCastTopic(UPDATE_MESSAGE_BROADCAST_TOPIC);
        result.setBroadcastResultBundleName(UPDATE_MESSAGE_BROADCAST_RESULT_BUNDLE_NAME);

        result.setResult(models);
        result.setBroadcastResult(null);

        return result;

    }

    /**
     * Clears UpdatedToSource before saving; updateMessageListRESTCall sets it back to true only
     * after the server accepts an upload.
     */
    @Override public BrokerResult<MessageModel, Void> update(final MessageModel model)
    {
        model.UpdatedToSource = false;

        messageRepository.save(model);
        BrokerResult<MessageModel, Void> result = new BrokerResult<>();
        result.setBroadCastTopic(UPDATE_MESSAGE_BROADCAST_TOPIC);
        result.setBroadcastResultBundleName(UPDATE_MESSAGE_BROADCAST_RESULT_BUNDLE_NAME);
        result.setResult(model);
        result.setBroadcastResult(null);

        return result;
    }

    /**
     * Collects the ids of the unread messages and reports them to the remote service, returning
     * its answer. A null or empty list returns false without calling the service.
     */
    @Override public boolean fixUnreadMessageCount()
    {
        List<MessageModel> messages = messageRepository.getUnreadMessageIds();

        if (messages != null && messages.size() > 0)
        {
            List<Long> messageIds = new ArrayList<Long>();

            for (MessageModel message : messages)
            {
                messageIds.add(message.MessageId);
            }

            return ((MessageService) serviceLocator.getService(ServiceCategory.MESSAGES)).unreadMessageList(messageIds);
        }

        return false;
    }

    @Override public void softDelete(final long selectedMessageId)
    {
        messageRepository.softDelete(selectedMessageId);
    }

    /**
     * Variant used by the background scan, queued at LOW priority.
     */
    private void downloadMessageAttachment(MessageModel message)
    {
        downloadMessageAttachment(message, Priority.LOW);
    }

    /**
     * A job is worth starting only for a non-blank detail with no recorded local file URI, so a
     * message whose attachment was already saved is not fetched again.
     */
    private boolean shouldStartAttachmentDownloadJob(MessageModel message)
    {
        return message.Detail != null &&
                         !message.Detail.trim().isEmpty() &&
                         message.MessageAttachmentLocalUri == null;
    }
    /**
     * Deduplicates by MessageId through containsValue, a scan over the map's values. Calling this
     * twice for message 42 before its job ends queues a single job and takes a single counter
     * value.
     */
    private void downloadMessageAttachment(MessageModel message, Priority priority)
    {
        if (shouldStartAttachmentDownloadJob(message))
        {
            if (attachments == null)
            {
                attachments = new HashMap();
            }

            if (!attachments.containsValue(message.MessageId))
            {
                jobCounter++;
                attachments.put(jobCounter, message.MessageId);

                jobQueue.addJobInBackground(new GetMessageAttachmentJob(message.MessageId, priority));
            }

        }

    }

    /**
     * Must run after the fetched list has been saved, so newly received messages are part of the
     * scan.
     */
    private void downloadMessageAttachments()
    {
        List<MessageModel> models = messageRepository.get();

        for (MessageModel message : models)
        {
            // Deleted messages and messages without detail text are skipped, so no attachment is
            // fetched for them.
            if ((message.Detail != null && message.Detail.contains("://")) && (message.MessageStatus != MessageStateEnum.Deleted.getId()))
            {
                downloadMessageAttachment(message);
            }

        }

    }

    /**
     * Runs synchronously on the calling thread. The remote list is requested without the date;
     * fromLastReceived only goes into the broadcast as epoch milliseconds, so a null date makes
     * getTime throw.
     */
    @Override
    public void getMessageListRESTCall(final Date fromLastReceived)
    {
        final MessageService service = (MessageService) serviceLocator.getService(ServiceCategory.MESSAGES);

        MessageListResult messageListResult = service.getMessageList();
        // Each secure call response is handed to securityBroker right after it returns, here and
        // in updateMessageListRESTCall.
        securityBroker.handleSecureCallResponse(messageListResult);

        final Date lastReceived = fromLastReceived;
        Intent messageBrokerListIntent = new Intent(RetrofitMessageBroker.NEW_MESSAGE_RECEIVED_BROADCAST_TOPIC);
        messageBrokerListIntent.putExtra(RetrofitMessageBroker.NEW_MESSAGE_RECEIVED_BROADCAST_RESULT_BUNDLE_NAME, lastReceived.getTime());

        if (messageListResult.Messages != null && messageListResult.Messages.size() > 0)
        {
            // Every fetched message is stored as Retrieved with the same not-yet-updated flag that
            // update(MessageModel) clears.
            for (MessageModel messageModel : messageListResult.Messages)
            {
                messageModel.MessageStatus = MessageStateEnum.Retrieved.getId();
                messageModel.UpdatedToSource = false;

            }

            update(messageListResult.Messages);
        }

        // Sent whether or not any messages came back.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(messageBrokerListIntent);

        // The upload job is queued before the download scan. SyncMessagesFinished is posted here
        // only when no download is pending, counting jobs left from earlier syncs; otherwise the
        // last finishing download posts it.
        jobQueue.addJobInBackground(new UpdateMessageListJob());
        downloadMessageAttachments();

        if (attachments == null || attachments.size() == 0)
        {
            eventBus.post(new SyncMessagesFinished());
        }
        return;

    }

    /**
     * Uploads id and status for each model returned by messageRepository.get(false), together with
     * the Retrieved-message count as the device unread count. Exceptions are logged and not
     * propagated to the caller.
     */
    @Override
    public void updateMessageListRESTCall()
    {

        try
        {
            List<MessageModel> models = messageRepository.get(false);

            if (models.size() > 0)
            {
                final MessageService service = (MessageService) serviceLocator.getService(ServiceCategory.MESSAGES);
                UpdateMessage updateMessage = new UpdateMessage();
                // The long count is narrowed to int, so values above Integer.MAX_VALUE wrap.
                updateMessage.DeviceUnreadMessageCount = (int) messageRepository.getRetrievedMessageCount();

                for (MessageModel model : models)
                {
                    Message message = new Message(model);
                    updateMessage.Messages.add(message);
                }

                RetrofitMessageService.UpdateMessageResponse result = service.updateMessageList(updateMessage);
                securityBroker.handleSecureCallResponse(result);

                // When the server reports failure, local rows are left untouched and no broadcast
                // is sent.
                if (result.IsSuccess)
                {
                    List<MessageModel> messages = new ArrayList<MessageModel>();
                    List<Long> messageIdsToDelete = new ArrayList<Long>();
                    // if successfully posted, mark messages as UpdatedToSource = true

                    if (models.size() > 0)
                    {
                        for (MessageModel model : models)
                        {
                            // Every uploaded model gets the flag, but only the kept ones are saved
                            // with it.
                            model.UpdatedToSource = true;

                            // deleted messages outside the discount campaign are removed from the database
                            if (model.MessageStatus == MessageStateEnum.Deleted.getId() && model.CampaignType != MessageCampaignEnum.DISCOUNT.getCampaignType() )
                            {
                                messageIdsToDelete.add(model.MessageId);
                            }

                            else
                            {
                                messages.add(model);
                            }
                        }

                        messageRepository.save(messages);
                        messageRepository.delete(messageIdsToDelete);

                        Intent messageBrokerListIntent = new Intent(RetrofitMessageBroker.UPDATE_MESSAGE_BROADCAST_TOPIC);
                        // Carries the first uploaded model's LastSyncDate in epoch milliseconds; a
                        // null date here throws, which the catch turns into SyncMessagesFailed.
                        messageBrokerListIntent.putExtra(RetrofitMessageBroker.UPDATE_MESSAGE_BROADCAST_RESULT_BUNDLE_NAME, models.get(0).LastSyncDate.getTime());

                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(messageBrokerListIntent);
                    }

                }

            }

            // Posted on every run that does not throw, including when there was nothing to upload.
            // An exception posts SyncMessagesFailed instead.
            eventBus.post(new RetrieveMessagesFinished());


        }
        catch (Exception e)
        {
            ZapperLog.e(TAG, e.getMessage(), e);
            eventBus.post(new SyncMessagesFailed());
        }

    }

    @Override
    public long getTotalMessageCount(int campaignId)
    {
        return messageRepository.getTotalMessageCountForCampaignType(campaignId);
    }

    @Override
    public long getUnreadMessageCount()
    {
        return messageRepository.getUnreadMessageCount();
    }

    @Override public void deleteAllMessages()
    {
        messageRepository.deleteAllMessages();
    }

    @Override
    public long getUnreadMessageCountForCampaignType(int id) {
        return messageRepository.getUnreadMessageCountForCampaignType(id);
    }

    @Override
    public void getMessageAttachmentRESTCall(long messageId) throws Exception
    {
        final MessageModel message = messageRepository.get(messageId);

        try
        {
        if (shouldStartAttachmentDownloadJob(message))
        {
            URL detailUrl = new URL(message.Detail);
            String endPoint = detailUrl.getProtocol() + "://" + detailUrl.getAuthority();
            String baseEndPoint = detailUrl.getPath();

            baseEndPoint = baseEndPoint.substring(1, baseEndPoint.length());

            final MessageService service = (MessageService) serviceLocator.getService(ServiceCategory.MESSAGES);

            ResponseBody resultBody = service.getMessageAttachment(baseEndPoint, endPoint);

            // Sets the local URI only after a complete copy, so a failed download leaves it null
            // and a later scan can queue the message again.
            saveAttachmentFromResponse(resultBody, message);

            // Saved after the file exists, so the stored local URI always points to a written
            // file.
            messageRepository.save(message);

            // Send message specific broadcast topic
            Intent messageBrokerListIntent = new Intent(RetrofitMessageBroker.NEW_MESSAGE_ATTACHMENT_RECEIVED_BROADCAST_TOPIC);
            messageBrokerListIntent
                    .putExtra(RetrofitMessageBroker.NEW_MESSAGE_ATTACHMENT_RECEIVED_BROADCAST_RESULT_BUNDLE_NAME, message.MessageId);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(messageBrokerListIntent);
        }
        }
        finally
        {

        // Runs whether the download succeeded, failed or was skipped, so every job that reaches
        // this method lowers the pending count. With keys 1 and 2 pending, one job removes 2 and
        // the next removes 1. The map then empties, the counter resets to 0 and
        // SyncMessagesFinished is posted, which closes the sync started in getMessageListRESTCall.
        if (attachments != null)
        {
            attachments.remove(jobCounter);
            jobCounter--;

            if (attachments.size() == 0)
            {
                attachments = null;
                jobCounter = 0;
                eventBus.post(new SyncMessagesFinished());
            }
        }
        }

    }

    @Override
    public MessageModel getVoucherMessage(long voucherID)
    {
        return messageRepository.getMessageForVoucher(voucherID);
    }

    /**
     * Streams the body into "<MessageId>.html" in the app's files directory. IO errors are logged
     * and rethrown, so the local URI is only set after a complete copy.
     */
    private void saveAttachmentFromResponse(ResponseBody resultBody, final MessageModel message)
            throws IOException
    {

        // The name depends only on MessageId, so a repeat download for the same message overwrites
        // the earlier file.
        String fileName = mContext.getFilesDir().getAbsolutePath() + File.separator + message.MessageId + ".html";

        try
        {
            File destinationFile = new File(fileName);
            InputStream is = null;
            OutputStream os = null;

            try
            {
                byte data[] = new byte[1024];
                // OkHttp returns -1 when the length is unknown; the value is used only in the
                // progress log.
                long fileSize = resultBody.contentLength();
                is = resultBody.byteStream();
                os = new FileOutputStream(destinationFile);

                long total = 0;
                int count;
                // Copies in 1024-byte chunks until read returns -1, logging after each chunk: a
                // 3000-byte body logs totals of 1024, 2048 and 3000.
                while ((count = is.read(data)) != -1)
                {
                    os.write(data, 0, count);
                    total += count;
                    ZapperLog.w(TAG, "MessageJournal", "file: " + message.MessageId + " download: " + total + " of " + fileSize);
                }
                os.flush();
            }
            catch (IOException ioe)
            {
                ZapperLog.e(TAG, ioe.getMessage(), ioe);
                throw ioe;
            }
            finally
            {
                if (is != null)
                {
                    is.close();
                }

                if (os != null)
                {
                    os.close();
                }
            }
        }
        catch (IOException ioe)
        {
            ZapperLog.e(TAG, ioe.getMessage(), ioe);
            throw ioe;
        }

        // Reached only when the copy and both closes finished without an IOException.
        message.MessageAttachmentLocalUri = "file://" + fileName;
        ZapperLog.w(TAG, "MessageJournal", "Saved: " + message.MessageAttachmentLocalUri);

    }



    /**
     * Gson response wrapper whose Messages list stays null when the JSON lacks the field, which
     * getMessageListRESTCall checks before iterating.
     */
    public class MessageListResult extends ZapperAppsBaseResponse
    {
        @SerializedName("Messages")
        @Expose
        private List<MessageModel> Messages = null;
    }

    /**
     * Request body for updateMessageListRESTCall; Messages starts as an empty list so entries can
     * be appended directly.
     */
    public class UpdateMessage
    {

        @SerializedName("DeviceUnreadMessageCount")
        @Expose
        public int DeviceUnreadMessageCount;
        @SerializedName("Messages")
        @Expose
        public List<Message> Messages = new ArrayList<Message>();


    }



    /**
     * Carries only the id and status of a stored model to the server; no other model field is
     * uploaded.
     */
    public class Message
    {

        @SerializedName("MessageId")
        @Expose
        public long MessageId;
        @SerializedName("MessageStatus")
        @Expose
        public int MessageStatus;

        public Message(MessageModel model)
        {
            MessageId = model.MessageId;
            MessageStatus = model.MessageStatus;
        }


    }

}
