/*
 * Shows the user's stored cards and linked online payment methods, plus one "add" tile per active
 * payment type, and lets the user pick a default, delete or unlink a method, or choose one for an
 * in-progress payment. Loading goes through the event bus: refreshPaymentMethods posts a request
 * tagged with TAG, and the matching GetAllPaymentMethodsFinished handler copies the responses into
 * fields and calls updateUI. updateUI merges, sorts and hands the rows to the adapter, then picks
 * the action-bar button from the counted methods. Mode flags read in onCreate change what row
 * clicks and back navigation do: scan-to-pay when a transaction payment model is passed in, and
 * onboarding. Deletes are staged in fields by a swipe or an adapter callback and confirmed in a
 * bottom sheet that posts the delete event; the finished events trigger a fresh load.
 */
package com.zenlaro.android.paymentmethods.views;

import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.util.BaseRecyclerAdapter;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.util.PermissionUtil;
import com.zenlaro.android.base.util.ResizeAnimation;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.paymentmethods.views.adapters.DefaultPaymentMethodAdapter;
import com.zenlaro.android.paymentmethods.bottomsheets.LinkBankBottomSheet;
import com.zenlaro.android.paymentmethods.events.DeletePaymentMethodFinished;
import com.zenlaro.android.paymentmethods.events.DeletePaymentMethodStarted;
import com.zenlaro.android.paymentmethods.events.GetAllPaymentMethodStarted;
import com.zenlaro.android.paymentmethods.events.GetAllPaymentMethodsFailed;
import com.zenlaro.android.paymentmethods.events.GetAllPaymentMethodsFinished;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodsFinished;
import com.zenlaro.android.paymentmethods.events.GetStoreCardTypesFailed;
import com.zenlaro.android.paymentmethods.events.GetStoreCardTypesFinished;
import com.zenlaro.android.paymentmethods.events.GetStoreCardTypesStarted;
import com.zenlaro.android.paymentmethods.events.LinkBankFailed;
import com.zenlaro.android.paymentmethods.events.LinkBankFinished;
import com.zenlaro.android.paymentmethods.events.LinkBankStarted;
import com.zenlaro.android.paymentmethods.interfaces.PaymentMethodCallBack;
import com.zenlaro.android.paymentmethods.interfaces.RadioButtonCallback;
import com.zenlaro.android.paymentmethods.legacycreditcard.DeleteCreditCardFinished;
import com.zenlaro.android.paymentmethods.legacycreditcard.DeleteCreditCardStarted;
import com.zenlaro.android.paymentmethods.legacycreditcard.SetDefaultPaymentMethodFinished;
import com.zenlaro.android.paymentmethods.legacycreditcard.SetDefaultPaymentMethodStarted;
import com.zenlaro.android.paymentmethods.legacycreditcard.UnsetDefaultCardFinished;
import com.zenlaro.android.paymentmethods.legacycreditcard.UnsetDefaultCardStarted;
import com.zenlaro.android.paymentmethods.model.AddPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.AlternatePaymentMethodStoredModel;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.DefaultPaymentMethodViewModel;
import com.zenlaro.android.paymentmethods.model.OnlinePaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.PaymentMethodViewModel;
import com.zenlaro.android.paymentmethods.model.StoredPaymentMethodBaseModel;
import com.zenlaro.android.paymentmethods.service.model.PaymentMethodProviders;
import com.zenlaro.android.paymentmethods.service.model.PaymentMethodTypes;
import com.zenlaro.android.paymentmethods.service.model.PaymentMethods;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodApiResponse;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodTypesResponse;
import com.zenlaro.android.paymentmethods.viewholders.AddPaymentMethodViewHolderFactory;
import com.zenlaro.android.paymentmethods.views.adapters.AddPaymentMethodAdapter;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import com.zenlaro.android.preferences.enums.PinEnum;
import com.zenlaro.android.preferences.repository.PreferenceRepository;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import la.droid.lib.zapper.constant.PaymentMethodTypeEnum;
import la.droid.lib.zapper.constant.QuestionGroupEnum;
import la.droid.lib.zapper.constant.QuestionStepEnum;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on the base class for eventBus, analytics, the payment-methods broker, navigation,
 * action-bar helpers and the shared bottom sheets. Subscriber methods run on the main thread.
 */
public class PaymentMethodsFragment extends BasePaymentMethodFragment {

    /**
     * Argument key read in onCreate only when no transaction model is present. Its boolean
     * switches on onboarding mode: skip/done buttons, no back icon, and back leaves for the normal
     * graph.
     */
    public static final String ONBOARDING = "onboarding";
    public static final String CALLING_FRAGMENT = "CALLING_FRAGMENT";
    /**
     * One-shot argument flag. wasCardAdded reads it and removes it, so the PIN prompt shows at
     * most once per added card.
     */
    public static final String CARD_ADDED = "CARD_ADDED";
    /**
     * One-shot argument flag. The next refreshPaymentMethods lets it override its parameter and
     * then removes it, so only the first load follows the caller's choice.
     */
    public static final String CACHED_DATA = "CACHED";
    /**
     * Unlike CACHED_DATA this key is never removed, so every refresh copies it into the noIntro
     * field again.
     */
    public static final String NO_INTRO = "NO_INTRO";
    /**
     * Compared with LinkBankFailed.getErrorType() to decide whether the offline banking sheet is
     * shown.
     */
    public static final int ERROR_OFFLINE = 0;
    /**
     * Also sent as the requester tag on posted events. Finished events that carry a different tag
     * are ignored by the list and store-card handlers.
     */
    public static final String TAG = "PaymentMethodsFragment";
    private RecyclerView paymentMethodsRecyclerView;
    private AddPaymentMethodAdapter adapter;
    /**
     * Set when the arguments contain TRANSACTION_PAYMENT_MODEL_KEY. It turns off editing and
     * swipes, and makes row clicks select a method for the pending payment.
     */
    private boolean isScan2Pay;
    private TransactionPayment transactionPayment;
    private boolean isOnboarding;
    /**
     * Number of stored cards only, not online methods. Set by updateUI and sent with analytics
     * events.
     */
    private int paymentMethodCount;
    private ListView lvDefaultPayment;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvPaymentsDescription;
    private LinearLayoutCompat layoutDoneButton;
    private LinearLayoutCompat layoutPcsDssInfo;
    /**
     * These three fields hold the last loaded data. updateUI reuses them after default changes,
     * and the radio callback changes their default flags in place.
     */
    private PaymentMethodApiResponse paymentMethodApiResponse;
    private PaymentMethodTypesResponse paymentMethodTypes;
    private List<CreditCardPaymentMethodModel> creditCardPaymentMethodList;
    DefaultPaymentMethodAdapter defaultAdapter;
    private BottomSheetFragment bottomSheetPinSecurity;

    int counter = 0;
    /**
     * Height of tvTitle, read lazily by the scroll listener. While it is still 0 it is read again
     * on each scroll event.
     */
    int titleHeight;
    /**
     * Lets the scroll listener change the action-bar title only when the title crosses the
     * threshold, not on every scroll event.
     */
    boolean isTitleVisible = false;
    /**
     * True while the default-selection list replaces the main list. onBackPressed and
     * showManageActionBarButton check it.
     */
    private boolean defaultListShowing = false;
    /**
     * Id of the default online method from the last load. updateUI and handleClick compare it with
     * online method ids.
     */
    private String defaultPaymentMethodIdentifier = "";
    private SwipeRefreshLayout swipeRefreshLoader;
    /**
     * Pending delete target, filled in before a confirmation sheet opens. deleteOnlineApm chooses
     * whether deleteApmId or the two card fields are posted.
     */
    private String deleteApmId;
    private int deleteCardId;
    private boolean deleteCardIsDefault = false;
    private boolean deleteOnlineApm = false;
    ItemTouchHelper itemTouchHelper;
    /**
     * The first onResume loads at once with the spinner showing. Later resumes refresh after a 500
     * ms delay.
     */
    private boolean firstLoad = true;
    /**
     * The first RCS add passes noIntro to the store-card request; every later one passes true.
     */
    private boolean firstRCSLoad = true;
    private NestedScrollView nsPaymentMethods;
    /**
     * Full height of the description, captured before its first collapse so the expand animation
     * can restore it. A collapsed view reports 0.
     */
    private int descriptionHeight = 0;
    /**
     * Makes the slide-up intro play at most once per fragment instance.
     */
    private boolean introAnimationLoaded = false;
    /**
     * Cards plus eft/rcs online methods, recounted by updateUI and reset to 0 at the start of each
     * refresh. It drives the button choice and the flags passed to the add-card and store-card
     * screens.
     */
    int countedPaymentMethods = 0;
    private String stitchOnboardId;
    private boolean noIntro = false;

    /**
     * Remove button painted behind a swiped row, and its width in pixels (96 dp, for example 192
     * px at density 2.0).
     */
    View deleteView;
    int buttonSize;
    /**
     * Set when a delete is confirmed, so that if the cancel callback then runs it skips the
     * manage-button re-check and clears the flag.
     */
    private boolean deleteSelected = false;

    /**
     * Reuses the caller's bundle when one is given, so its keys survive and the two flags are
     * written into that same bundle; otherwise a new bundle is used.
     */
    public static PaymentMethodsFragment newInstance(Bundle args, boolean usedCachedData, boolean noIntro) {
        PaymentMethodsFragment fragment = new PaymentMethodsFragment();
        Bundle bundle = new Bundle();
        if(args != null) {
            bundle = args;
        }
        bundle.putBoolean(CACHED_DATA, usedCachedData);
        bundle.putBoolean(NO_INTRO, noIntro);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Defaults to a normal load that shows the intro animation.
     */
    public static PaymentMethodsFragment newInstance(Bundle args) {
        return newInstance(args,false, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created here but attached in updateUI, and only outside scan-to-pay. The constructor
        // sets drag to RIGHT and swipe to LEFT; onMove returns false, so a drag never reorders
        // rows.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT) {

            // Returning 0 disables both drag and swipe for that row. super builds its flags from
            // the directions passed to the constructor.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only stored cards and linked online payment methods can be swiped
                PaymentMethodViewModel item = adapter.getItem(viewHolder.getLayoutPosition());

                if (item.getPaymentMethod() instanceof OnlinePaymentMethodModel || item.getPaymentMethod() instanceof CreditCardPaymentMethodModel) {
                    return super.getMovementFlags(recyclerView, viewHolder);
                }

                // Disable swipe for other items (like AddPaymentMethodModel)
                return 0;
            }

            @Override

            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The swiped row is not removed here. The target is only staged and a sheet opens;
                // cancelling the delete sheet calls notifyDataSetChanged, which rebinds the rows.
                try {
                    PaymentMethods methods;
                    CreditCardPaymentMethodModel cardModel;
                    OnlinePaymentMethodModel model;
                    // Stays empty for cards, so a swiped card always reaches the delete sheet
                    // below.
                    String type = "";
                    Object paymentMethod = adapter.getItem(viewHolder.getLayoutPosition()).getPaymentMethod();
                    if (adapter.getItem(viewHolder.getLayoutPosition()).getPaymentMethod() instanceof CreditCardPaymentMethodModel) {
                        cardModel = (CreditCardPaymentMethodModel) paymentMethod;
                        deleteCardId = cardModel.getId();
                        deleteCardIsDefault = cardModel.isDefaultPaymentMethod();
                        deleteOnlineApm = false;
                    } else {
                        model = (OnlinePaymentMethodModel) paymentMethod;
                        methods = model.getPaymentMethod();
                        deleteApmId = methods.getId();
                        deleteOnlineApm = true;
                        type = model.getPaymentMethod().getPaymentMethodType();
                    }
                    // Only the one online type checked here gets the unlink sheet, which shows the
                    // spinner and refreshes on cancel. Every other method, cards included, gets
                    // the delete sheet.
                    if (type.equals("stitch")) {
                        showUnlinkPaymentMethodDialog();
                    } else {
                        showDeletePaymentMethodDialog();
                    }
                    // Recreate the remove button drawn behind swiped items
                    deleteView = getLayoutInflater().inflate(R.layout.layout_remove_button, null);
                    // Same 96 dp conversion as in onViewCreated, paired with the new remove-button
                    // view.
                    buttonSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, getResources().getDisplayMetrics());
                } catch (Exception e) {
                    // An exception while staging is logged. If it is thrown before a sheet call,
                    // no sheet opens.
                    ZapperLog.e(TAG, e.getMessage(), e);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            // Clamps the leftward travel at buttonSize, so a row never slides past its remove
            // button. With buttonSize 192, dX -300 becomes -192 and dX -100 is kept.
            @Override
            public void onChildDraw(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
                final View foregroundView = viewHolder.itemView;
                if (foregroundView == null) {
                    return;
                }
                float rightTranslation = dX;
                if (dX < -buttonSize) {
                    rightTranslation = -buttonSize;
                }
                deleteView.measure(foregroundView.getMeasuredWidth(), foregroundView.getMeasuredHeight());

                // Lays the button out in the gap between the row's translated right edge and its
                // original right edge.
                deleteView.layout(foregroundView.getRight() + (int) rightTranslation, foregroundView.getTop(), foregroundView.getRight(), foregroundView.getBottom());
                // Moves the canvas origin to the left edge of that gap, so deleteView.draw paints
                // the button there.
                c.translate(foregroundView.getRight() + (int) rightTranslation, foregroundView.getTop());
                deleteView.draw(c);

                // Passing the clamped value keeps the row's translation in line with the button
                // drawn behind it.
                super.onChildDraw(c, recyclerView, viewHolder, rightTranslation, dY, actionState, isCurrentlyActive);
            }
        });
        // The views are looked up later, in onViewCreated.
        return inflater.inflate(R.layout.fragment_payment_methods, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        paymentMethodsRecyclerView = view.findViewById(R.id.payment_method_name_recycle_view);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvPaymentsDescription = view.findViewById(R.id.tvPaymentsDescription);
        lvDefaultPayment = view.findViewById(R.id.default_payment_method_list_view);
        layoutDoneButton = view.findViewById(R.id.layout_done_button);
        layoutPcsDssInfo = view.findViewById(R.id.layout_pcs_dss_info);

        layoutPcsDssInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the security information URL in whatever app handles ACTION_VIEW for it.
                String url = getString(R.string.zapper_security_url);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                v.getContext().startActivity(browserIntent);
            }
        });

        layoutDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only has an effect in onboarding, where showDoneActionBarButton makes this
                // layout visible as the finish control.
                if(isOnboarding) {
                    ((ZapperActivity)getActivity()).changeToNormalGraphIfRegistered();
                }
            }
        });

        // First remove-button view for onChildDraw. onSwiped inflates a fresh one after each
        // swipe.
        deleteView = getLayoutInflater().inflate(R.layout.layout_remove_button, null);
        buttonSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, getResources().getDisplayMetrics());

        nsPaymentMethods = view.findViewById(R.id.nsPaymentMethods);
        ViewCompat.setNestedScrollingEnabled(lvDefaultPayment, true);
        swipeRefreshLoader = view.findViewById(R.id.swipeRefreshLoader);
        // The spinner comes to rest 136 dp from the top of the layout.
        swipeRefreshLoader.setProgressViewOffset(false, 0, MiscUtil.dpToPixel(getContext(), 136));

        swipeRefreshLoader.setColorSchemeColors(
                getColor(R.color.medium_grey),
                getColor(R.color.medium_grey),
                getColor(R.color.medium_grey)
        );
        // Pull-to-refresh goes through a network check before it reloads.
        swipeRefreshLoader.setOnRefreshListener(this::onSwipeRefreshLoaderRefresh);

        nsPaymentMethods.setNestedScrollingEnabled(true);

        nsPaymentMethods.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Show the heading in the action bar once the title has scrolled out of view
                try {
                    if (titleHeight == 0) {
                        titleHeight = tvTitle.getHeight();
                    }
                    // For example, with a title 120 px tall, scrollY 130 puts the heading in the
                    // action bar and scrolling back to 50 clears it.
                    if (scrollY >= titleHeight) {
                        if (!isTitleVisible) {
                            setActionBarTitleGrey(getString(R.string.my_payment_methods_heading));
                            isTitleVisible = true;
                        }
                    } else {
                        if (isTitleVisible) {
                            setActionBarTitleGrey("");
                            isTitleVisible = false;
                        }
                    }
                } catch (Exception e) {
                    ZapperLog.e(TAG, e.getMessage(), e);
                }
            }
        });

        // A single-column grid lays the rows out as a vertical list.
        paymentMethodsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        adapter = new AddPaymentMethodAdapter(getActivity().getLayoutInflater(), getContext());
        // isScan2Pay is already set here because onCreate runs before onViewCreated.
        adapter.setEditable(!isScan2Pay);
        paymentMethodsRecyclerView.setAdapter(adapter);
        // The item's view type is passed to handleClick as the action: 0 stored card, 1 add tile,
        // 2 online method, as the cases there show.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int viewType, View view) {
                AddPaymentMethodAdapter adapter = (AddPaymentMethodAdapter) paymentMethodsRecyclerView.getAdapter();
                PaymentMethodViewModel viewModel = adapter.getItem(position);
                if (viewModel != null) {
                    handleClick(adapter.getItemViewType(position), viewModel);
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("TRANSACTION_PAYMENT_MODEL_KEY")) {
                isScan2Pay = true;
                transactionPayment = (TransactionPayment) getArguments().getSerializable("TRANSACTION_PAYMENT_MODEL_KEY");
                clearActionBarButton();
            } else {
                if (getArguments().containsKey(ONBOARDING)) {
                    isOnboarding = getArguments().getBoolean(ONBOARDING, false);
                }
            }
        }
    }

    /**
     * Consumes the CARD_ADDED flag, so a later resume does not see the same card add again.
     */
    private boolean wasCardAdded() {
        if (getArguments() != null && getArguments().containsKey(CARD_ADDED)) {
            boolean cardAdded = getArguments().getBoolean(CARD_ADDED, false);
            getArguments().remove(CARD_ADDED);
            return cardAdded;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitleGrey("");
        boolean cardAdded = wasCardAdded();
        // Asks for a PIN only after a card was just added and no PIN is set.
        // displayPinSecurityBottomSheet checks requiresPin again itself.
        if (cardAdded && !PreferenceRepository.requiresPin(getContext())) {
            displayPinSecurityBottomSheet();
        }

        setStatusAndNavigationBarLight(true, true, 400);
        // Waits the same 400 ms as the status-bar change before setting the menu icon: no icon in
        // onboarding, a grey back icon otherwise.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // the screen may have been left within the delay
                if (!isAdded()) return;
                setMenuIcon(isOnboarding ? MenuIconEnum.NO_ICON : MenuIconEnum.BACK_ICON_GREY);
            }
        }, 400);

        // On the first resume the refresh runs at once with the spinner showing; on later resumes
        // it is delayed.
        if (firstLoad) {
            firstLoad = false;
            if (swipeRefreshLoader != null) {
                swipeRefreshLoader.setRefreshing(true);
            }
            refreshPaymentMethods(isScan2Pay);
            // During onboarding, notification permission is asked for when missing. The result
            // callback does nothing.
            if (isOnboarding && !PermissionUtil.hasNotificationPermission(getContext())) {
                PermissionUtil.requestNotificationPermission(
                        (ZapperActivity) getActivity(),
                        permissionsGranted -> {

                        }
                );
            }
        } else {
            // On later resumes the reload waits 500 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPaymentMethods(isScan2Pay);
                }
            }, 500);
        }
    }

    /**
     * Offered in onboarding when no method has been added yet. It leaves through the same activity
     * call as the done button.
     */
    private void showSkipMenuButton() {
        showActionBarButton(R.menu.action_bar_skip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ZapperActivity) getActivity()).changeToNormalGraphIfRegistered();
            }
        });
    }

    /**
     * Called after a load when the recycler is INVISIBLE or GONE. With noIntro the list appears at
     * once and the field is cleared; otherwise the first call plays slide_up_fade and makes the
     * list visible only when the animation ends.
     */
    private void showPaymentMethodList() {
        try {
            if (paymentMethodsRecyclerView != null) {
                paymentMethodsRecyclerView.clearAnimation();
                if (noIntro) {
                    noIntro = false;
                    paymentMethodsRecyclerView.setVisibility(View.VISIBLE);
                    return;
                }
                if (!introAnimationLoaded) {
                    introAnimationLoaded = true;
                    Animation animation = AnimationUtils.loadAnimation(paymentMethodsRecyclerView.getContext(), R.anim.slide_up_fade);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            paymentMethodsRecyclerView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    paymentMethodsRecyclerView.clearAnimation();
                    paymentMethodsRecyclerView.startAnimation(animation);
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Switches between the normal list and the default-selection list. Pull-to-refresh is disabled
     * while selecting so a reload cannot rebuild the list under the radio choice.
     */
    private void showDefaultPaymentMethodRadioButtons(boolean show) {
        defaultListShowing = show;
        if (show) {
            swipeRefreshLoader.setEnabled(false);
        } else {
            swipeRefreshLoader.setEnabled(true);
        }
        // A Done button is installed even when hiding, so the hide path relies on checkLinkedCards
        // or a later updateUI to replace it.
        showActionBarButton(R.menu.action_bar_done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDefaultPaymentMethodRadioButtons(false);
                // The first card flagged default wins: it is posted as the new default, the
                // broker's stored default id is cleared, and the return skips the online loop. For
                // example, with cards A (not default) and B (default), B is posted.
                for (CreditCardPaymentMethodModel item : creditCardPaymentMethodList) {
                    if (item.isDefaultPaymentMethod()) {
                        logDefaultPaymentMethodAnalytic("Card");
                        logCardAuthenticationUpdate("Set Default");
                        eventBus.post(new SetDefaultPaymentMethodStarted(item));
                        paymentMethodsApiBroker.setDefaultPaymentMethodId("");
                        return;
                    }
                }

                if (paymentMethodApiResponse != null && paymentMethodApiResponse.getData() != null && paymentMethodApiResponse.getData().paymentMethods != null) {
                    // Reached only when no card is default. Analytics are logged for every online
                    // method of the two named providers, not just the chosen one; the default one
                    // posts UnsetDefaultCardStarted and its id goes to the broker.
                    for (PaymentMethods item : paymentMethodApiResponse.getData().paymentMethods) {
                        if (item.getProvider().getName().equalsIgnoreCase("ozow")) {
                            logDefaultPaymentMethodAnalytic("Ozow");
                        } else if (item.getProvider().getName().equalsIgnoreCase("stitch")) {
                            logDefaultPaymentMethodAnalytic("Stitch");
                        }
                        if (item.isDefaultPaymentMethod()) {
                            eventBus.post(new UnsetDefaultCardStarted());
                            paymentMethodsApiBroker.setDefaultPaymentMethodId(item.getId());
                        }
                    }
                }

            }
        });
        if (adapter != null) {
            if (show) {
                // The visibility check means a repeated show(true) from showManageActionBarButton
                // does not run the transition again.
                if (lvDefaultPayment.getVisibility() != View.VISIBLE) {
                    ZapperAnimationUtil.crossFade(paymentMethodsRecyclerView, lvDefaultPayment, 100);
                    // Read only once, while the description is still expanded. Later openings
                    // reuse the stored height.
                    if(descriptionHeight == 0) {
                        descriptionHeight = tvPaymentsDescription.getHeight();
                    }
                    tvPaymentsDescription.startAnimation(new ResizeAnimation(tvPaymentsDescription, tvPaymentsDescription.getWidth(), descriptionHeight, tvPaymentsDescription.getWidth(), 0));
                    tvTitle.setText(getString(R.string.Zapper_Select_Default));
                }
            } else {
                tvTitle.setText(getString(R.string.my_payment_methods_heading));
                ZapperAnimationUtil.crossFade(lvDefaultPayment, paymentMethodsRecyclerView, 100);
                tvPaymentsDescription.startAnimation(new ResizeAnimation(tvPaymentsDescription, tvPaymentsDescription.getWidth(), 0, tvPaymentsDescription.getWidth(), descriptionHeight));
                // Puts the manage button back if there are still at least two methods.
                checkLinkedCards();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Redraws at once from the cached models, whose flags the radio callback has already changed,
     * then reloads fresh data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SetDefaultPaymentMethodFinished event) {
        updateUI(creditCardPaymentMethodList, paymentMethodApiResponse, paymentMethodTypes);
        refreshPaymentMethods(false);

    }

    /**
     * Adds the given status as the context value of the card-auth-update analytics event.
     */
    private void logCardAuthenticationUpdate(String withStatus) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_context), withStatus);
        analytics.logEvent(getString(R.string.analytics_card_auth_update), bundle, false);
    }

    /**
     * Unlike the set-default handler, this reload asks for cached data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnsetDefaultCardFinished event) {
        updateUI(creditCardPaymentMethodList, paymentMethodApiResponse, paymentMethodTypes);
        refreshPaymentMethods(true);
    }

    /**
     * Resets the count to 0 before asking, so checkLinkedCards shows nothing until new data
     * arrives and updateUI recounts.
     */
    private void refreshPaymentMethods(boolean usedCachedData) {
        if (swipeRefreshLoader != null) {
            swipeRefreshLoader.setRefreshing(true);
        }
        countedPaymentMethods = 0;
        try {
            if (getArguments() != null) {
                // A pending CACHED_DATA argument overrides the parameter once and is then removed.
                if (getArguments().containsKey(CACHED_DATA)) {
                    usedCachedData = getArguments().getBoolean(CACHED_DATA);
                    getArguments().remove(CACHED_DATA);
                }
                if (getArguments().containsKey(NO_INTRO)) {
                    noIntro = getArguments().getBoolean(NO_INTRO);
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        // When the intro is suppressed and a fresh load is asked for, a cached request is posted
        // first and then the fresh one. Each TAG-matched finished event runs updateUI again.
        if(noIntro && !usedCachedData) {
            eventBus.post(new GetAllPaymentMethodStarted(TAG, true));
        }
        eventBus.post(new GetAllPaymentMethodStarted(TAG, usedCachedData));
    }

    /**
     * When offline, the connectivity sheet is shown and the spinner stopped, because no finished
     * event will arrive to stop it.
     */
    private void onSwipeRefreshLoaderRefresh() {
        if (isNetworkAvailable()) {
            refreshPaymentMethods(false);
        } else {
            displayInternetConnectivityBottomSheet();
            swipeRefreshLoader.setRefreshing(false);
        }
    }

    /**
     * Returns true when offline and the sheet was shown, and callers then stop. Retry reloads only
     * if the network is back; dismissing re-checks the manage button after 300 ms.
     */
    private boolean showNoInternetBottomSheet() {
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet(new BaseFragment.RefreshCallBack() {
                @Override
                public void onRefresh() {
                    if (isNetworkAvailable()) {
                        refreshPaymentMethods(false);
                    }
                }

                @Override
                public void onNegativeResult() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkLinkedCards();
                        }
                    }, 300L);
                }

                @Override
                public void onPositiveResult() {
                }
            });
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetAllPaymentMethodsFinished event) {
        // Results fetched for another requester tag are ignored. The offline check runs even
        // though data arrived, and its result is not used here.
        if (event != null && event.getRequestedBy().equals(TAG)) {
            showNoInternetBottomSheet();
            // The fields are overwritten before updateUI, because the set-default, unset-default
            // and radio paths later reuse them.
            paymentMethodApiResponse = event.getPaymentMethodApiResponse();
            paymentMethodTypes = event.getPaymentMethodTypesResponse();
            creditCardPaymentMethodList = event.getCreditCardPaymentMethodModels();
            paymentMethodApiResponse = event.getPaymentMethodApiResponse();
            defaultPaymentMethodIdentifier = event.getDefaultPaymentMethodIdentifier();

            updateUI(creditCardPaymentMethodList, paymentMethodApiResponse, paymentMethodTypes);
            // Must follow updateUI: the default list is built from the recycler adapter's current
            // rows, not from the fields.
            createDefaultPaymentMethodListAdapter(false);
            if (paymentMethodsRecyclerView.getVisibility() == View.INVISIBLE || paymentMethodsRecyclerView.getVisibility() == View.GONE) {
                showPaymentMethodList();
            }
            if (swipeRefreshLoader != null) {
                swipeRefreshLoader.setRefreshing(false);
            }
            // Outside onboarding and scan-to-pay, the manage button is checked again 600 ms later.
            if(!isOnboarding && !isScan2Pay) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkLinkedCards();
                    }
                }, 600L);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetAllPaymentMethodsFailed event) {
    }

    /**
     * Shows the manage button only when at least two methods are counted, for example one card and
     * one online method. It never clears the button.
     */
    private void checkLinkedCards() {
        if(countedPaymentMethods > 1) {
            showManageActionBarButton();
        }
    }

    /**
     * Reads the recycler adapter's rows, so it reflects the latest updateUI. Add tiles are
     * skipped. Online rows use their string id and cards use String.valueOf of their int id, the
     * same form updateDefaultPaymentMethodRadioButton compares with. An exception returns the rows
     * built so far.
     */
    private List<DefaultPaymentMethodViewModel> createDefaultPaymentMethodList() {
        List<DefaultPaymentMethodViewModel> list = new ArrayList<>();
        try {
            if (adapter != null && adapter.getItems() != null && adapter.getItems().size() != 0) {
                for (PaymentMethodViewModel paymentMethodViewModel : adapter.getItems()) {
                    Object paymentMethod = paymentMethodViewModel.getPaymentMethod();
                    DefaultPaymentMethodViewModel defaultPaymentMethodViewModel;
                    if (paymentMethod instanceof OnlinePaymentMethodModel) {
                        PaymentMethods oModel = ((OnlinePaymentMethodModel) paymentMethod).getPaymentMethod();
                        defaultPaymentMethodViewModel = new DefaultPaymentMethodViewModel();
                        defaultPaymentMethodViewModel.setDefaultCard(oModel.isDefaultPaymentMethod());
                        defaultPaymentMethodViewModel.setOnlinePaymentMethod(true);
                        defaultPaymentMethodViewModel.setAlias(oModel.getAlias());
                        defaultPaymentMethodViewModel.setCardImageUrl(oModel.getImageUrl());
                        defaultPaymentMethodViewModel.setPaymentMethodIdentifier(oModel.getId());
                        defaultPaymentMethodViewModel.setPaymentMethodNumber(oModel.getDescription());
                        defaultPaymentMethodViewModel.setPaymentMethodName(oModel.getTitle());
                        list.add(defaultPaymentMethodViewModel);
                    } else if (paymentMethod instanceof CreditCardPaymentMethodModel) {
                        CreditCardPaymentMethodModel iModel = (CreditCardPaymentMethodModel) paymentMethod;
                        defaultPaymentMethodViewModel = new DefaultPaymentMethodViewModel();
                        defaultPaymentMethodViewModel.setOnlinePaymentMethod(false);
                        defaultPaymentMethodViewModel.setPaymentMethodIdentifier(String.valueOf(iModel.getId()));
                        defaultPaymentMethodViewModel.setAlias(iModel.getAlias());
                        defaultPaymentMethodViewModel.setCVC(iModel.getCVC());
                        defaultPaymentMethodViewModel.setEncryptedCVC(iModel.getEncryptedCVC());
                        defaultPaymentMethodViewModel.setEncryptedCardNumber(iModel.getEncryptedCardNumber());
                        defaultPaymentMethodViewModel.setCardNumberEncryptionLevel(iModel.getCardNumberEncryptionLevel());
                        defaultPaymentMethodViewModel.setCVCEncryptionLevel(iModel.getCVCEncryptionLevel());
                        defaultPaymentMethodViewModel.setExpiryDate(iModel.getExpiryDate());
                        defaultPaymentMethodViewModel.setDefaultCard(iModel.isDefaultPaymentMethod());
                        defaultPaymentMethodViewModel.setId(iModel.getId());
                        defaultPaymentMethodViewModel.setActionDrawableID(iModel.getActionDrawableID());
                        defaultPaymentMethodViewModel.setDrawableId(iModel.getDrawableId());
                        defaultPaymentMethodViewModel.setPaymentMethodNumber(iModel.getPaymentMethodNumber());
                        defaultPaymentMethodViewModel.setPaymentMethodName(iModel.getPaymentMethodName());
                        if (iModel.isDefaultPaymentMethod()) {
                            defaultPaymentMethodViewModel.setDefaultCard(true);
                        } else {
                            defaultPaymentMethodViewModel.setDefaultCard(false);
                        }
                        list.add(defaultPaymentMethodViewModel);
                    }
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return list;
    }

    /**
     * A new adapter is made on every call, and the radio callback is wired to it each time.
     * makeAllCards is passed straight through.
     */
    private void createDefaultPaymentMethodListAdapter(boolean makeAllCards) {
        try {
            defaultAdapter = new DefaultPaymentMethodAdapter(getActivity(), 0, createDefaultPaymentMethodList(), makeAllCards);
            defaultAdapter.setRadioButtonCallback(new RadioButtonCallback() {
                @Override
                public void onCheckChanged(String paymentMethodIdentifier) {
                    updateDefaultPaymentMethodRadioButton(paymentMethodIdentifier);
                }
            });
            lvDefaultPayment.setAdapter(defaultAdapter);

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Marks exactly the entries whose id string matches as default and clears the rest. For
     * example, "42" flags the card with id 42. These changes stay local until Done posts them.
     */
    private void updateDefaultPaymentMethodRadioButton(String paymentMethodIdentifier) {
        for (CreditCardPaymentMethodModel card : creditCardPaymentMethodList) {
            card.setDefaultCard(paymentMethodIdentifier.equals(String.valueOf(card.getId())));
        }

        // The online methods are matched against the same identifier, so choosing a card clears
        // every online default and the other way round.
        if (paymentMethodApiResponse != null && paymentMethodApiResponse.getData() != null && paymentMethodApiResponse.getData().paymentMethods != null) {
            for (PaymentMethods apm : paymentMethodApiResponse.getData().paymentMethods) {
                apm.setDefaultPaymentMethod(apm.getId().equals(paymentMethodIdentifier));
            }
        }

        //update the values so it gets loaded from source.
        createDefaultPaymentMethodListAdapter(false);
    }

    /**
     * Cards come first and are counted, then only eft and rcs online methods are wrapped and
     * counted. For example, two cards, one eft and one method of another type give a count of 3.
     */
    private void updateUI(List<CreditCardPaymentMethodModel> creditCardModels, PaymentMethodApiResponse paymentMethodApiResponse, PaymentMethodTypesResponse paymentMethodTypesResponse) {
        countedPaymentMethods = 0;
        List<Object> paymentMethodModels = new ArrayList<>();
        if (creditCardModels != null) {
            countedPaymentMethods = creditCardModels.size();
        }
        paymentMethodModels.addAll(creditCardModels);
        if (paymentMethodApiResponse != null && paymentMethodApiResponse.getData() != null && paymentMethodApiResponse.getData().paymentMethods != null && paymentMethodApiResponse.getData().paymentMethods.size() > 0) {
            for (PaymentMethods model : paymentMethodApiResponse.getData().paymentMethods) {
                if (model.getPaymentMethodType().equals("eft") || model.getPaymentMethodType().equals("rcs")) {
                    OnlinePaymentMethodModel onlineModel = new OnlinePaymentMethodModel(R.drawable.img_card_default);
                    // The default flag is only ever set to true here; it is never cleared by this
                    // pass.
                    if (defaultPaymentMethodIdentifier != null && defaultPaymentMethodIdentifier.trim().length() > 0) {
                        if (model.getId().equals(defaultPaymentMethodIdentifier)) {
                            onlineModel.setDefault(true);
                            model.setDefaultPaymentMethod(true);
                        }
                    }

                    boolean isActive = model.getState().equalsIgnoreCase("active");
                    // In scan-to-pay the row is built with capture switched off.
                    boolean shouldCapture = !isScan2Pay;

                    // A non-blank alias is shown in preference to the provider title.
                    if (model.getAlias() != null && model.getAlias().trim().length() > 0) {
                        onlineModel.setAccountDisplayInfo(model.getAlias(), model.getDescription(), isActive, shouldCapture, model.getImageUrl());
                    } else {
                        onlineModel.setAccountDisplayInfo(model.getTitle(), model.getDescription(), isActive, shouldCapture, model.getImageUrl());
                    }
                    onlineModel.setPaymentMethod(model);
                    onlineModel.setPlaceHolder(false);
                    paymentMethodModels.add(onlineModel);
                    countedPaymentMethods++;
                }
            }
        }

        // Sorts by order date, newest first. With an earlier and a later dated item,
        // date2.compareTo(date1) is positive when o1 is the earlier one, so the later date sorts
        // ahead.
        Comparator<Object> comparator = new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                Date date1 = null;
                Date date2 = null;

                if (o1 instanceof CreditCardPaymentMethodModel) {
                    date1 = ((CreditCardPaymentMethodModel) o1).getOrder();
                }
                if (o2 instanceof CreditCardPaymentMethodModel) {
                    date2 = ((CreditCardPaymentMethodModel) o2).getOrder();
                }
                if (o1 instanceof OnlinePaymentMethodModel) {
                    date1 = ((OnlinePaymentMethodModel) o1).getOrder();
                }
                if (o2 instanceof OnlinePaymentMethodModel) {
                    date2 = ((OnlinePaymentMethodModel) o2).getOrder();
                }

                // Items without an order date are not moved ahead
                if (date2 == null) {
                    return +1;
                } else if (date1 == null) {
                    return 0;
                }

                // Newest first
                return (date2.compareTo(date1));
            }
        };
        // The add tiles are appended after the sort, so they always follow the stored methods.
        paymentMethodModels.sort(comparator);
        // Adds one tile per active type that has a provider list, using the first provider's
        // image. An empty provider list makes get(0) throw; the exception is logged and that type
        // gets no tile.
        if (paymentMethodTypesResponse != null && paymentMethodTypesResponse.getData() != null && paymentMethodTypesResponse.getData().getPaymentMethodTypes() != null) {
            for (PaymentMethodTypes model : paymentMethodTypesResponse.getData().getPaymentMethodTypes()) {
                if (model.isActive()) {
                    try {
                        AddPaymentMethodModel addPaymentMethodModel;
                        if (model.getPaymentMethodProviders() != null) {
                            addPaymentMethodModel = new AddPaymentMethodModel(model.getId(), model.getDescription(), null, model.getPaymentMethodProviders().get(0).getImageUrl());
                            paymentMethodModels.add(addPaymentMethodModel);
                        }
                    } catch (Exception e) {
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }

                }
            }
        }
        // Counts cards only, unlike countedPaymentMethods, and feeds analytics.
        paymentMethodCount = creditCardModels.size();
        // The adapter's data is replaced wholesale, and its callback listener is set again on
        // every update.
        adapter.updateDataSet(AddPaymentMethodViewHolderFactory.createViewModels(paymentMethodModels));
        adapter.setCallBackListener(new PaymentMethodCallBack() {
            @Override
            public void deleteCard(int cardId, boolean isDefault) {
                deleteCardId = cardId;
                deleteCardIsDefault = isDefault;
                deleteOnlineApm = false;
                showDeletePaymentMethodDialog();
            }

            @Override
            public void deleteUnsupportedCard(CreditCardPaymentMethodModel cardPaymentMethodModel) {
            }

            @Override
            public void unlink(String id, String type) {
                deleteOnlineApm = true;
                deleteApmId = id;
                if (type.equals("stitch")) {
                    showUnlinkPaymentMethodDialog();
                } else {
                    showDeletePaymentMethodDialog();
                }
            }

            @Override
            public void verifyCard(String id, String paymentMethodType) {

            }

            @Override
            public void secureCard(CreditCardPaymentMethodModel cardPaymentMethodModel) {

            }

            @Override
            public void onSelected(String id, String paymentMethodType) {

            }
        });
        adapter.setShowExtras(false);
        // attachToRecyclerView returns early when already attached to the same RecyclerView, so
        // calling it on every update is harmless.
        if (!isScan2Pay && itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(paymentMethodsRecyclerView);
        }

        // Onboarding shows skip with no methods and done with some. Otherwise two or more methods
        // show manage, and fewer clear the button; for example, one card outside onboarding clears
        // it.
        if (isOnboarding) {
            if(countedPaymentMethods == 0) {
                showSkipMenuButton();
            } else {
                showDoneActionBarButton();
            }
        } else if(countedPaymentMethods > 1) {
            showManageActionBarButton();
        } else {
            clearActionBarButton();
        }
    }

    /**
     * Within this fragment it is called only from updateUI's onboarding branch, so the in-layout
     * done button is used and the action bar is cleared.
     */
    private void showDoneActionBarButton() {
        if (!isOnboarding) {
            showActionBarButton(R.menu.action_bar_done, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDefaultPaymentMethodRadioButtons(true);
                }
            });
        } else {
            if(layoutDoneButton != null) {
                layoutDoneButton.setVisibility(countedPaymentMethods > 0 ? View.VISIBLE : View.GONE);
            }
            clearActionBarButton();
        }
    }

    /**
     * Does nothing in scan-to-pay. If the selection list is open it is reopened, which installs
     * Done; otherwise manage is offered, but never during onboarding.
     */
    private void showManageActionBarButton() {
        try {
            if (!isScan2Pay) {
                if (defaultListShowing) {
                    showDefaultPaymentMethodRadioButtons(true);
                } else {
                    if (!isOnboarding) {
                        showActionBarButton(R.menu.action_bar_manage, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDefaultPaymentMethodRadioButtons(true);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Confirms a delete of whatever target the swipe or row callback staged.
     */
    private void showDeletePaymentMethodDialog() {

        int messageId = R.string.Zapper_Messages_DeleteConfirm;
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_PaymentMethods_Remove))
                .setBody(getString(messageId))
                .setPositive(getString(R.string.Zapper_General_Delete), R.drawable.red_background_round_corners)
                .setNegative(getString(R.string.Zapper_General_Cancel), R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {
                        deleteSelected = true;
                        // Posts the online-method or card delete for the staged target. The
                        // finished handlers then reload.
                        if (deleteOnlineApm) {
                            eventBus.post(new DeletePaymentMethodStarted(deleteApmId));
                        } else {
                            eventBus.post(new DeleteCreditCardStarted(deleteCardId, deleteCardIsDefault));
                        }

                        // Finds the sheet by the tag shared by every sheet in this fragment. This
                        // relies on just one of them being shown at a time.
                        BottomSheetFragment frag = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        frag.dismiss();
                    }

                    @Override
                    public void onNegativeBtnPressed() {
                    }

                    @Override
                    public void onTileButtonPressed() {

                    }

                    @Override
                    public void onDialogCancelled() {
                        // Rebinds the rows, which draws a row left swiped open in place again.
                        adapter.notifyDataSetChanged();
                        // A plain cancel re-checks the manage button after 300 ms. After a
                        // confirmed delete the flag is reset instead.
                        if(!deleteSelected) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkLinkedCards();
                                }
                            }, 300L);
                        } else {
                            deleteSelected = false;
                        }
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }).build();
        bottomSheetFragment.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * Unlink confirmation. The spinner is shown before the delete event is posted, and cancelling
     * reloads from cached data.
     */
    private void showUnlinkPaymentMethodDialog() {

        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_PaymentMethods_Unlink_Title))
                .setBody(getString(R.string.Zapper_PaymentMethods_Unlink_Description))
                .setPositive(getString(R.string.Zapper_PaymentMethods_Unlink), R.drawable.red_background_round_corners)
                .setNegative(getString(R.string.Zapper_General_Cancel), R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {
                        if (swipeRefreshLoader != null) {
                            swipeRefreshLoader.setRefreshing(true);
                        }
                        if (deleteOnlineApm) {
                            eventBus.post(new DeletePaymentMethodStarted(deleteApmId));
                        } else {
                            eventBus.post(new DeleteCreditCardStarted(deleteCardId, deleteCardIsDefault));
                        }

                        BottomSheetFragment frag = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        frag.dismiss();
                    }

                    @Override
                    public void onNegativeBtnPressed() {
                    }

                    @Override
                    public void onTileButtonPressed() {

                    }

                    @Override
                    public void onDialogCancelled() {
                        refreshPaymentMethods(true);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }).build();

        bottomSheetFragment.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * action is the adapter view type. Cards, add tiles and online methods each take their own
     * case; any other type is ignored.
     */
    public void handleClick(int action, PaymentMethodViewModel paymentMethodViewModel) {
        switch (action) {
            case 0:
                // stored card
                logAnalyticsEvent(getString(R.string.analytics_select_card));
                StoredPaymentMethodBaseModel model = null;
                // The chosen card replaces the transaction's selected method and is written back
                // into the arguments for the scan-to-pay screen. validateSelectedCard then decides
                // whether to go back or open the editor.
                if (isScan2Pay) {
                    if (transactionPayment.selectedPaymentMethod != null) {
                        model = transactionPayment.selectedPaymentMethod;
                    }
                    transactionPayment.selectedPaymentMethod = (CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod();
                    if (model != null) {
                        transactionPayment.selectedPaymentMethod.getId();
                        model.getId();
                    }

                    getArguments().putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);
                    getArguments().putBoolean("EXPAND_PAYMENT_METHODS", false);
                    getArguments().putBoolean("IS_SCAN_2_PAY", true);

                    validateSelectedCard(paymentMethodViewModel);
                } else {
                    showAddEditFragment((CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod());
                }
                break;
            case 2:
                // linked online payment method
                OnlinePaymentMethodModel onlinePaymentMethod = (OnlinePaymentMethodModel) paymentMethodViewModel.getPaymentMethod();
                // An inactive online method only shows an information sheet. Outside scan-to-pay,
                // tapping an active one does nothing.
                if (onlinePaymentMethod.getPaymentMethod().getState() != null && onlinePaymentMethod.getPaymentMethod().getState().equalsIgnoreCase("inactive")) {
                    showEftInactiveBottomSheet();
                    break;
                }

                if (isScan2Pay) {
                    // Copies the online method into a stored-model form for the pending
                    // transaction, with the alias preferred over the title.
                    AlternatePaymentMethodStoredModel alternatePaymentMethodModel = new AlternatePaymentMethodStoredModel();
                    alternatePaymentMethodModel.setOnlinePaymentMethod(true);
                    alternatePaymentMethodModel.setPaymentMethodId(onlinePaymentMethod.getPaymentMethod().getId());
                    alternatePaymentMethodModel.setClientId(onlinePaymentMethod.getPaymentMethod().getProvider().getId());
                    alternatePaymentMethodModel.setPaymentMethodTypeString(onlinePaymentMethod.getPaymentMethod().getPaymentMethodType());

                    if (onlinePaymentMethod.getPaymentMethod().getAlias() != null && onlinePaymentMethod.getPaymentMethod().getAlias().length() > 0) {
                        alternatePaymentMethodModel.setPaymentMethodName(onlinePaymentMethod.getPaymentMethod().getAlias());
                    } else {
                        alternatePaymentMethodModel.setPaymentMethodName(onlinePaymentMethod.getPaymentMethod().getTitle());
                    }
                    alternatePaymentMethodModel.setPaymentMethodType(PaymentMethodTypeEnum.ALTERNATIVE_PAYMENTS.getPaymentType());
                    alternatePaymentMethodModel.setState(onlinePaymentMethod.getPaymentMethod().getState());
                    alternatePaymentMethodModel.setPaymentMethodNumber(onlinePaymentMethod.getPaymentMethod().getDescription());
                    if (onlinePaymentMethod.getPaymentMethod().getId().equals(defaultPaymentMethodIdentifier)) {
                        alternatePaymentMethodModel.setDefaultCard(true);
                    }
                    alternatePaymentMethodModel.setPaymentMethodIconUrl(onlinePaymentMethod.getPaymentMethod().getImageUrl());
                    if (alternatePaymentMethodModel.isDefaultPaymentMethod()) {
                        alternatePaymentMethodModel.setActionDrawableID(R.drawable.ic_default_tick);
                    }
                    alternatePaymentMethodModel.setProviderId(onlinePaymentMethod.getPaymentMethod().getId());
                    alternatePaymentMethodModel.setProvider(onlinePaymentMethod.getPaymentMethod().getProvider().getName());
                    // When the user has no cards, the chosen online method also becomes the
                    // broker's default.
                    if (creditCardPaymentMethodList == null || creditCardPaymentMethodList.size() == 0) {
                        paymentMethodsApiBroker.setDefaultPaymentMethodId(alternatePaymentMethodModel.getPaymentMethodId());
                    }
                    transactionPayment.selectedPaymentMethod = alternatePaymentMethodModel;
                    getArguments().putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);
                    getArguments().putBoolean("EXPAND_PAYMENT_METHODS", false);
                    getArguments().putBoolean("IS_SCAN_2_PAY", true);
                    // Goes back through onBackPressed, which in scan-to-pay navigates to the
                    // payment screen with these arguments.
                    onBackPressed();
                }

                break;
            case 1:
                // add a new payment method
                AddPaymentMethodModel addPaymentMethodModel = (AddPaymentMethodModel) paymentMethodViewModel.getPaymentMethod();
                // Finds the payment type whose id matches the tile, ignoring case, then branches
                // on its name.
                for (PaymentMethodTypes item : paymentMethodTypes.getData().getPaymentMethodTypes()) {
                    if (!item.getId().equalsIgnoreCase(addPaymentMethodModel.getId())) {
                        continue;
                    }

                    if (item.getName().equalsIgnoreCase("card")) {
                        // Adding a card needs OTP on the device. Otherwise phone verification
                        // opens first, with CALLING_FRAGMENT 0 and a copy of this fragment's
                        // arguments.
                        if (securityBroker.deviceHasOTP()) {
                            logAnalyticsEvent(getString(R.string.analytics_add_card));
                            showAddEditFragment(null);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putAll(this.getArguments());
                            bundle.putInt(CALLING_FRAGMENT, 0);
                            navigate(R.id.verify_phone, bundle);
                        }
                        return;
                    } else if (item.getName().equalsIgnoreCase("eft")) {
                        if (item.getPaymentMethodProviders() != null) {
                            for (PaymentMethodProviders provider : item.getPaymentMethodProviders()) {
                                // Only the one provider id checked here starts a bank link. The
                                // tile shows a loader until the link result arrives.
                                if (provider.getId().equalsIgnoreCase("stitch")) {
                                    if(showNoInternetBottomSheet()) {
                                        return;
                                    }
                                    adapter.setLoading(true, addPaymentMethodModel.getId());
                                    eventBus.post(new LinkBankStarted(provider.getId()));
                                    break;
                                }
                            }
                        }

                    } else if (item.getName().equalsIgnoreCase("rcs")) {
                        if(showNoInternetBottomSheet()) {
                            return;
                        }
                        // The first store-card request passes noIntro; later requests pass true.
                        if(firstRCSLoad) {
                            firstRCSLoad = false;
                            eventBus.post(new GetStoreCardTypesStarted(noIntro, TAG));
                        } else {
                            eventBus.post(new GetStoreCardTypesStarted(true, TAG));
                        }
                        adapter.setLoading(true, addPaymentMethodModel.getId());
                        return;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetStoreCardTypesFailed event) {

        if (showNoInternetBottomSheet()) {
            return;
        }

        displayRCSCardsErrorBottomSheet();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetStoreCardTypesFinished event) {
        if (event == null) {
            return;
        }
        if (!event.getCallingFragment().equals(TAG)) {
            return;
        }
        if (event.getStoreCardTypeResponse() != null && event.getStoreCardTypeResponse().getStoreCardTypes() != null && !event.getStoreCardTypeResponse().getStoreCardTypes().getStoreCardTypes().isEmpty()) {
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Writes into this fragment's own arguments bundle when there is one,
                            // so these keys stay there afterwards.
                            Bundle bundle = getArguments();
                            if (bundle == null) {
                                bundle = new Bundle();
                            }
                            bundle.putBoolean("showIntro", false);
                            bundle.putBoolean("set_default", countedPaymentMethods == 0);
                            navigate(R.id.link_store_card, bundle);
                        } catch (Exception e) {
                            ZapperLog.e(TAG, e.getMessage(), e);
                        }
                    }
                }, 300L);
            } catch (Exception ex) {
                ZapperLog.e(TAG, ex.getMessage(), ex);
            }
        } else {
            displayRCSCardsErrorBottomSheet();
        }
    }

    /**
     * Only a positive button is configured; both button handlers dismiss the sheet looked up by
     * the shared tag.
     */
    private void showEftInactiveBottomSheet() {
        try {
            int messageId = R.string.Zapper_Payment_Inactive_Description;
            BottomSheetFragment bottomSheetFragment = new BottomSheetFragment.Builder()
                    .setTitle(getString(R.string.Zapper_Payment_Inactive_Title))
                    .setBody(getString(messageId))
                    .setPositive(getString(R.string.Zapper_General_Okay), R.drawable.red_background_round_corners)
                    .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                        @Override
                        public void onDialogCancelled() {
                        }

                        @Override
                        public void onPositiveBtnPressed() {
                            BottomSheetFragment frag = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                            if (frag != null) {
                                frag.dismiss();
                            }
                        }

                        @Override
                        public void onNegativeBtnPressed() {
                            BottomSheetFragment frag = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                            if (frag != null) {
                                frag.dismiss();
                            }
                        }

                        @Override
                        public void onTileButtonPressed() {

                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {

                        }
                    }).build();
            bottomSheetFragment.show(getChildFragmentManager(), "BottomSheetFragment");
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LinkBankFinished event) {
        if (event == null || event.getPaymentMethodApiResponse() == null || event.getPaymentMethodApiResponse().getData() == null) {
            return;
        }
        int delay = 200;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setLoading(false, "stitch");
            }
        }, delay);

        // The link sheet opens only when an authorization URL is present. Cancel and a successful
        // link both trigger a fresh reload.
        if (event.getPaymentMethodApiResponse().getData().authorizationUrl != null) {
            launchOnlinePaymentMethodBottomSheet(event.getPaymentMethodApiResponse().getData().authorizationUrl,
                    event.getPaymentMethodApiResponse().getData().redirectUrl,
                    event.getPaymentMethodApiResponse().getData().cancelledUrl,
                    event.getPaymentMethodApiResponse().getData().errorUrl,
                    event.getPaymentMethodApiResponse().getData().authorizationCallbackUrl,
                    new LinkBankBottomSheet.LinkBankListener() {
                        @Override
                        public void onCancelled() {
                            refreshPaymentMethods(false);
                        }

                        @Override
                        public void onClose(boolean dialogDismissed) {

                        }

                        @Override
                        public void onLinked() {
                            logLinkAPMAnalytic("Stitch");
                            refreshPaymentMethods(false);
                        }

                        @Override
                        public void onError(String params) {
                            displayBankingErrorBottomSheet(getString(R.string.Zapper_Payment_Method_Banking_link_fail_title), params, true);
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LinkBankFailed event) {
        if (event == null) {
            return;
        }
        adapter.setLoading(false, "stitch");
        if(showNoInternetBottomSheet()) {
            return;
        }

        if (event.getErrorType() == ERROR_OFFLINE) {
            displayBankingOfflineBottomSheet();
        }
        logLinkErrorAnalytic("Stitch");
    }

    /**
     * Matches the clicked card by id in the cached list. A non-expired match returns to
     * scan-to-pay; an expired or missing card opens the editor instead.
     */
    private void validateSelectedCard(PaymentMethodViewModel paymentMethodViewModel) {
        boolean paymentLeveraged = false;
        if (creditCardPaymentMethodList != null) {
            for (CreditCardPaymentMethodModel creditCardPaymentMethodModel : creditCardPaymentMethodList) {
                if (((CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod()).getId() == creditCardPaymentMethodModel.getId()) {
                    if(!creditCardPaymentMethodModel.isExpired()) {
                        paymentLeveraged = true;
                        onBackPressed();
                    }
                }
            }
        }

        if (!paymentLeveraged) {
            showAddEditFragment((CreditCardPaymentMethodModel) paymentMethodViewModel.getPaymentMethod());
        }
    }

    /**
     * The context value comes from the arguments in normal mode. If that key is missing, the
     * contains call throws, so no event is sent and the error is logged at debug level.
     */
    private void logAnalyticsEvent(String action) {
        Bundle bundle = new Bundle();
        try {
            if (getArguments() != null) {
                if (isScan2Pay) {
                    bundle.putString(getString(R.string.analytics_payment_methods_context), getString(R.string.analytics_scan_2_pay));
                } else {
                    if (getArguments().getString(getString(R.string.analytics_payment_methods_context)).contains(getString(R.string.analytics_menu))) {
                        bundle.putString(getString(R.string.analytics_payment_methods_context), getString(R.string.analytics_menu));
                    } else if (getArguments().getString(getString(R.string.analytics_payment_methods_context)).contains(getString(R.string.analytics_scan_2_web))) {
                        bundle.putString(getString(R.string.analytics_payment_methods_context), getString(R.string.analytics_scan_2_web));
                    }
                }
                bundle.putString(getString(R.string.analytics_has_unsupported_payment_method), String.valueOf(false));
                bundle.putInt(getString(R.string.analytics_payment_method_count), paymentMethodCount);
                bundle.putString(getString(R.string.analytics_payment_method_action), action);
                analytics.logEvent(getString(R.string.analytics_payment_methods), bundle, false);
                // Adding or selecting a card also starts the timed add-card event.
                if(action.contains(getString(R.string.analytics_add_card)) || action.contains(getString(R.string.analytics_select_card))) {
                    analytics.startTimedEvent(getString(R.string.analytics_add_card));
                }
            }
        } catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage(), e);
        }
    }

    /**
     * Logs the payment-method type given as the type value of the default-type analytics event.
     */
    public void logDefaultPaymentMethodAnalytic(String paymentMethodType) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.analytics_type), paymentMethodType);
            analytics.logEvent(getString(R.string.payment_method_default_type), bundle, false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Does nothing while the adapter shows extras, which updateUI turns off. The keys are written
     * into this fragment's own arguments bundle when one exists.
     */
    public void showAddEditFragment(CreditCardPaymentMethodModel model) {
        if (adapter.isShowExtras()) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }

        if (isScan2Pay) {
            bundle.putSerializable("QuestionGroupEnum", QuestionGroupEnum.CARD);
            bundle.putSerializable("QuestionStepEnum", QuestionStepEnum.NOT_IN_WIZARD);
            bundle.putInt("ARGUMENT_CALLING_FRAGMENT", PaymentMethodFragment.FRAGMENT_SCAN_TO_PAY);
            bundle.putSerializable("EDIT_CARD", model);
        } else {
            bundle.putSerializable("QuestionGroupEnum", QuestionGroupEnum.CARD);
            bundle.putSerializable("QuestionStepEnum", QuestionStepEnum.NOT_IN_WIZARD);
            // Both modes set the same question group and step; only the calling-fragment code
            // differs between scan-to-pay, onboarding and home.
            bundle.putInt("ARGUMENT_CALLING_FRAGMENT", isOnboarding ? PaymentMethodFragment.FRAGMENT_ONBOARDING : PaymentMethodFragment.FRAGMENT_HOME_SCREEN);
            bundle.putSerializable("EDIT_CARD", model);
        }
        // The default checkbox is shown only when the user already has at least one counted
        // method.
        bundle.putBoolean("SHOW_DEFAULT_CB", countedPaymentMethods == 0 ? false : true);
        bundle.putInt("pm_count", countedPaymentMethods);
        navigate(R.id.add_card, bundle);
    }

    @Override
    public boolean onBackPressed() {
        if (defaultListShowing) {
            showDefaultPaymentMethodRadioButtons(false);
            refreshPaymentMethods(true);
            return true;
        }
        if (isScan2Pay) {
            // These flags tell the scan-to-pay screen how to restore itself when it gets back the
            // arguments bundle.
            getArguments().putBoolean("USE_DEFAULT_PAYMENT_METHOD", true);
            getArguments().putBoolean("PAYMENT_METHODS_FRAGMENT", true);
            getArguments().putBoolean("BACKPRESS_EXPAND_PAYMENT_METHODS", false);

            setMenuIcon(MenuIconEnum.NONE);

            navigate(R.id.payment_methods_back_to_scan2pay, getArguments());
        } else if (isOnboarding) {
            try {
                ((ZapperActivity) getActivity()).changeToNormalGraphIfRegistered();
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        } else {
            navigate(R.id.slide_out_to_home);
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeletePaymentMethodFinished event) {
        try {
            refreshPaymentMethods(false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteCreditCardFinished event) {
        try {
            refreshPaymentMethods(false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetPaymentMethodsFinished event) {
        if (event != null) {
            event.getPaymentMethodApiResponse();
        }
    }

    /**
     * Offers PIN setup after a card add. If a visible instance is already shown it returns; a
     * stale instance is dismissed, and the PIN preference is checked again before building a new
     * sheet.
     */
    public void displayPinSecurityBottomSheet() {
        //Check if already displayed
        if (bottomSheetPinSecurity != null && bottomSheetPinSecurity.isVisible()) {
            return;
        }
        if(bottomSheetPinSecurity != null) {
            bottomSheetPinSecurity.dismiss();
        }
        if (PreferenceRepository.requiresPin(getContext())) {
            return;
        }

        bottomSheetPinSecurity = new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_Pin_Security_Dialog_Title))
                .setBody(getString(R.string.Zapper_Pin_Security_Dialog_Description))
                .setPositive(getString(R.string.Zapper_Pin_Security_Dialog_Set_Up_Pin), R.drawable.green_background_more_round_corners)
                .setNegative(getString(R.string.Zapper_Pin_Security_Dialog_Not_Now), R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {
                        BottomSheetFragment frag = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        if (frag != null) {
                            frag.dismiss();
                        }
                        Bundle bundle = getArguments();
                        if (bundle == null) {
                            bundle = new Bundle();
                        }
                        bundle.putSerializable("pin_status", PinEnum.ADD_PIN);
                        bundle.putString("calling_fragment", TAG);
                        bundle.putString("pin_fragment_title", "");
                        navigate(R.id.verify_pin, bundle);
                    }

                    @Override
                    public void onNegativeBtnPressed() {
                        BottomSheetFragment frag = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        if (frag != null) {
                            frag.dismiss();
                        }
                    }

                    @Override
                    public void onTileButtonPressed() {

                    }

                    @Override
                    public void onDialogCancelled() {

                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }).build();

        bottomSheetPinSecurity.show(getChildFragmentManager(), "BottomSheetFragment");
    }
}
