/*
 * Shows the general inbox list and keeps it in step with syncs through the event bus. onResume
 * registers the fragment and posts GetMessagesForCampaignTypeStart(true); the matching finish
 * event fills the list, restores the scroll position, wires the refresh and click listeners and
 * starts a sync when the network is up. When a sync finishes or fails, the spinner and timeout
 * timer are stopped and the local list is reloaded with refresh false, which only redraws and does
 * not sync again. A Handler timer hides the spinner if neither event arrives within the broker's
 * timeout.
 */
package com.zenlaro.android.inbox.views;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenlaro.android.R;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.inbox.enums.MessageStateEnum;
import com.zenlaro.android.inbox.events.GetMessagesForCampaignTypeFinish;
import com.zenlaro.android.inbox.events.GetMessagesForCampaignTypeStart;
import com.zenlaro.android.inbox.events.RetrieveMessagesFinished;
import com.zenlaro.android.inbox.events.SyncMessagesFailed;
import com.zenlaro.android.inbox.events.SyncMessagesStarted;
import com.zenlaro.android.inbox.model.MessageModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("squid:UnusedPrivateMethod")
public class InboxGeneralListFragment extends BaseFragment {
    /**
     * Argument key; onResume reads it to choose the status-bar delay.
     */
    public static String HOME_SCREEN = "home_screen";
    private ListView listView;
    private MessageItemsAdapter messageItemsAdapter;
    /**
     * Backing list the adapter reads directly; it is replaced on each finish event and then
     * filtered by loadList.
     */
    private List<MessageModel> messageModels = new ArrayList<>();
    private Handler mHandler;

    /**
     * Pixel top of the first visible row, saved in onPause and passed as the y offset to
     * setSelectionFromTop.
     */
    private int listTopIndex;
    /**
     * Adapter position of the first visible row, saved in onPause.
     */
    private int listLastIndex;
    /**
     * Stays false until the title and menu are applied in onResume, and onBackPressed ignores back
     * presses until then.
     */
    boolean loaded = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SimpleDateFormat simpleDateFormat;
    private AlertDialog verifyDialog;

    /**
     * Fallback that hides the spinner after the broker timeout if no finish or failure event has
     * arrived.
     */
    Runnable mDownloadTimer = new Runnable() {
        @Override
        public void run() {
            swipeRefreshLayout.setRefreshing(false);
        }

    };

    /**
     * Only the first onResume delays the title setup.
     */
    private boolean firstLoad = true;

    public InboxGeneralListFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment InboxGeneralListFragment.
     */

    public static InboxGeneralListFragment newInstance(final boolean isHomeScreen) {
        Bundle args = new Bundle();
        InboxGeneralListFragment fragment = new InboxGeneralListFragment();
        // The flag travels in the arguments bundle so it is still there after the fragment is
        // recreated.
        args.putBoolean(HOME_SCREEN, isHomeScreen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_inbox_general_messages, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View dummyActionBar = view.findViewById(R.id.dummyActionBar);
        dummyActionBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.secondary_blue));

        this.swipeRefreshLayout = view.findViewById(R.id.activity_main_swipe_refresh_layout);
        this.swipeRefreshLayout.setColorSchemeColors(getColor(R.color.secondary_blue),
                getColor(R.color.secondary_blue),
                getColor(R.color.secondary_blue));
        // The later 24dp setProgressViewOffset call below replaces this 86dp offset.
        this.swipeRefreshLayout.setProgressViewOffset(false, 0, MiscUtil.dpToPixel(getContext(), 86));

        listView = (ListView) view.findViewById(R.id.inbox_activity_messageItems);
        listView.setEmptyView(view.findViewById(R.id.appoxee_default_empty_inbox));
        messageItemsAdapter = new MessageItemsAdapter();
        listView.setAdapter(messageItemsAdapter);
        listView.setDivider(null);

        this.swipeRefreshLayout.setProgressViewOffset(false,
                0, (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                24, getResources().getDisplayMetrics()));
        // The spinner shows from creation until the first sync ends, fails or times out.
        this.swipeRefreshLayout.setRefreshing(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        simpleDateFormat = new SimpleDateFormat(getString(R.string.short_server_date_formatV2), Locale.getDefault());
    }


    private void doRefresh() {
        // With no network the spinner and timer are cleared at once, so the spinner never hangs.
        if (ZapperApplication.getApplication().isNetworkAvailable()) {
            swipeRefreshLayout.setRefreshing(true);
            // The timer starts before the sync is posted, and the finish and failure handlers
            // remove it.
            startTimer();
            syncMessages();
        } else {
            stopTimer();
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final RetrieveMessagesFinished event) {
        // Reloading with refresh false redraws from storage without starting another sync.
        swipeRefreshLayout.setRefreshing(false);
        stopTimer();
        refreshDataSource();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final GetMessagesForCampaignTypeFinish event) {
        // Replaces the list reference; loadList then drops entries in Deleted state.
        messageModels = event.getMessageModels();

        messageItemsAdapter.loadList();
        // Restores the position saved in onPause; on the first load both values are 0, so the list
        // opens at the top.
        listView.setSelectionFromTop(listLastIndex, listTopIndex);

        // Only the refresh-true load posted by onResume wires listeners and syncs. Stopping here
        // for reloads breaks the cycle sync, finish, reload, sync.
        if (!event.isRefresh()) {
            return;
        }

        // Set again on every onResume load, which replaces the previous listener.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });

        setListeners();
        doRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SyncMessagesFailed event) {
        // A failed sync still reloads the list, so it shows whatever is stored locally.
        swipeRefreshLayout.setRefreshing(false);
        stopTimer();
        refreshDataSource();
    }

    private void syncMessages() {
        eventBus.post(new SyncMessagesStarted(false));
    }

    // region Event Handlers

    private void setListeners() {
        // Register a callback to be invoked when an item in this AdapterView has been clicked.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the message id and campaign type to the detail destination, then logs an
                // open event carrying the message id.
                MessageModel messageModel = messageItemsAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putLong("EXTRA_MESSAGE_ID", messageModel.MessageId);
                bundle.putInt("EXTRA_CAMPAIGN_TYPE", messageModel.CampaignType);
                navigate(R.id.show_inbox_detail, bundle);

                Bundle params = new Bundle();
                params.putString(getString(R.string.analytics_message_content_view_action), getString(R.string.analytics_message_content_view_action_open));
                params.putString(getString(R.string.analytics_message_id), String.valueOf(messageModel.MessageId));
                analytics.logEvent(getString(R.string.analytics_messages), params, false);
            }
        });
    }

    // endregion

    // region Private Helpers

    private void refreshDataSource() {
        // The false flag makes the finish handler redraw only.
        eventBus.post(new GetMessagesForCampaignTypeStart(false));
    }

    @Override
    public void onPause() {
        listLastIndex = listView.getFirstVisiblePosition();
        int top = 0;
        // getChildAt(0) is null when the list has no rows, so the offset stays 0.
        View topItem = listView.getChildAt(0);
        if (topItem != null) {
            top = topItem.getTop();
        }
        listTopIndex = top;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;

            // Deferred by 400ms and applied only if the fragment is still visible. Until then
            // loaded stays false, so back presses are swallowed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isVisible()) {
                        setActionBarTitle(getString(R.string.Zapper_General_Messages));
                        setMenuIcon(MenuIconEnum.BACK_ICON_WHITE);
                        loaded = true;
                    }
                }
            }, 400);
        } else {
            setActionBarTitle(getString(R.string.Zapper_General_Messages));
            setMenuIcon(MenuIconEnum.BACK_ICON_WHITE);
            loaded = true;
        }

        // The delay is 350 when started from the home screen and 0 otherwise; the arguments may be
        // null if the fragment was built without newInstance.
        setStatusAndNavigationBarLight(false, true , getArguments() != null && getArguments().getBoolean(HOME_SCREEN, false) ? 350 : 0);
        // Registers before posting so the finish event is received; registration happens in
        // onResume but unregistration in onStop, so registration is skipped when still registered.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Posted after registration so this fragment receives the matching finish event.
        eventBus.post(new GetMessagesForCampaignTypeStart(true));

    }

    @Override
    public void onStop() {
        // While stopped the fragment gets no events; the next onResume reloads the list.
        eventBus.unregister(this);
        super.onStop();
    }
    
    @Override
    public boolean onBackPressed() {
        if (!loaded) {
            // Back is consumed in both branches, so navigation is left to popBackStack.
            return true;
        }

        popBackStack();
        return true;
    }

    private void stopTimer() {
        // mHandler is null until the first startTimer, so nothing needs removing before then.
        if (mHandler != null) {
            mHandler.removeCallbacks(mDownloadTimer);
        }
    }

    private void startTimer() {
        if (mHandler == null) {
            // Created lazily on first use; startTimer is reached only from main-thread handlers,
            // so the Handler binds to the main looper.
            mHandler = new Handler();
        }
        // postDelayed takes milliseconds, so the broker value is used in that unit.
        mHandler.postDelayed(mDownloadTimer, messageBroker.getTimeoutValue());
    }

    // endregion


    // region Adapters

    class MessageItemsAdapter extends BaseAdapter {

        void loadList() {
            // Builds a new list without Deleted entries instead of removing them in place, then
            // swaps it in and notifies the list view.
            List<MessageModel> visibleModels = new ArrayList<>();
            for (MessageModel model : messageModels) {
                if (model.MessageStatus != MessageStateEnum.Deleted.getId()) {
                    visibleModels.add(model);
                }
            }
            messageModels = visibleModels;
            listView.invalidate();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messageModels.size();
        }

        @Override
        public MessageModel getItem(int position) {
            return messageModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The message id serves as the row id.
            return messageModels.get(position).MessageId;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MessageModel messageModel = getItem(position);

            // Deleted entries are filtered out of the backing list in loadList, so this branch
            // is not expected to be reached during layout.
            if (messageModel.MessageStatus == MessageStateEnum.Deleted.getId()) {
                messageModels.remove(position);
            } else {
                final ViewHolder holder;
                // Inflates a row and caches its child views in a ViewHolder tag only when no
                // recycled view is offered.
                if (convertView == null) {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.view_inbox_list_item, parent, false);
                    holder = new ViewHolder();
                    holder.mIndictor = convertView.findViewById(R.id.unreadIcon);
                    holder.mTitle = convertView.findViewById(R.id.messageTitle);
                    holder.mContent = convertView.findViewById(R.id.messageContent);
                    holder.mDate = convertView.findViewById(R.id.messageDate);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.mPosition = position;

                holder.mTitle.setText(messageModel.Subject);
                holder.mContent.setText(messageModel.Description);
                holder.mDate.setText(getPresentationDate(messageModel.DeviceMessageCreatedUTCDate));
                // A Retrieved message shows the unread indicator and a Read one hides it.
                if (messageModel.MessageStatus == MessageStateEnum.Retrieved.getId()) {
                    holder.mIndictor.setVisibility(View.VISIBLE);
                } else if (messageModel.MessageStatus == MessageStateEnum.Read.getId()) {
                    holder.mIndictor.setVisibility(View.GONE);
                }

            }

            return convertView;
        }

        private String getPresentationDate(final Date source) {
            Calendar yesterday = Calendar.getInstance();
            // Calendar.add rolls across year boundaries, so on the first day of a year yesterday
            // becomes the last day of the previous year. The year and day-of-year comparison below
            // still matches a message from that day.
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(source);
            if (DateUtils.isToday(source.getTime())) {
                return getResources().getString(R.string.messages_today);
            } else if (yesterday.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                return getResources().getString(R.string.messages_yesterday);
            }

            // Dates that are neither today nor yesterday use the resource pattern in the default
            // locale.
            return simpleDateFormat.format(source);
        }

        /**
         * Caches the row's child views so a recycled row skips findViewById; mPosition is updated
         * on every bind.
         */
        private class ViewHolder {
            View mIndictor;
            TextView mTitle;
            TextView mContent;
            TextView mDate;
            int mPosition;
            View mDeleteButton;

        }
    }

    // endregion


}
