/*
 * Shows the store card types the user can pick from to add a card. Each onResume posts
 * GetStoreCardTypesStarted tagged with TAG. The matching GetStoreCardTypesFinished event fills the
 * RecyclerView with the returned types plus one appended RCSCardType(true) row. Picking a row
 * navigates to the add-card destination with this fragment's arguments. Back navigates to payment
 * methods with CACHED set. A showIntro argument makes the first list display slide in after a
 * short delay.
 */
package com.zenlaro.android.paymentmethods.views;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.paymentmethods.events.GetStoreCardTypesFinished;
import com.zenlaro.android.paymentmethods.events.GetStoreCardTypesStarted;
import com.zenlaro.android.paymentmethods.model.RCSCardType;
import com.zenlaro.android.paymentmethods.views.adapters.RCSStoreCardListAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreCardListFragment extends BaseFragment {
    private final static String TAG = StoreCardListFragment.class.getSimpleName();
    /**
     * Argument keys written by newInstance; SHOW_INTRO is consumed in onCreateView.
     */
    public static final String SHOW_INTRO = "showIntro";
    public static final String SET_DEFAULT = "set_default";

    private AddRCSStoreCardFragment addRCSStoreCardFragment;
    private RCSStoreCardListAdapter rcsStoreCardListAdapter;
    private RecyclerView rvStoreCardList;
    /**
     * Read once from arguments, then cleared after the first animated display, so later refreshes
     * show the list without the intro.
     */
    private boolean showIntro = false;
    /**
     * The list taken from the response; it is modified in place by appending the extra row.
     */
    private List<RCSCardType> rcsStoreCardModelList;
    private boolean firstLoad = true;


    /**
     * A null bundle is replaced with a new one; a given bundle is modified and becomes the
     * arguments, so the caller's keys are kept. For example, newInstance(null, true, false) yields
     * arguments showIntro=true, set_default=false.
     */
    public static StoreCardListFragment newInstance(Bundle bundle, boolean showIntro, boolean setDefault) {
        StoreCardListFragment fragment = new StoreCardListFragment();
        if (bundle == null) bundle = new Bundle();
        bundle.putBoolean(SHOW_INTRO, showIntro);
        bundle.putBoolean(SET_DEFAULT, setDefault);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.dummyActionBar).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.off_white));
        rvStoreCardList = view.findViewById(R.id.rvStoreCardList);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The key is removed after it is read, so a view recreated from the same arguments does
        // not replay the intro.
        if (getArguments() != null && getArguments().containsKey(SHOW_INTRO)) {
            showIntro = getArguments().getBoolean(SHOW_INTRO);
            getArguments().remove(SHOW_INTRO);
        }
        return inflater.inflate(R.layout.fragment_storecard, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitleGrey(getString(R.string.Zapper_Select_Store_Card_Title));
        setStatusAndNavigationBarLight(true, true, 0);
        setMenuIcon(MenuIconEnum.BACK_ICON_GREY);
        // Posted on every resume, so the list is reloaded each time; TAG lets the reply handler
        // ignore results meant for other screens.
        eventBus.post(new GetStoreCardTypesStarted(true, TAG));
    }

    @Override
    public boolean onBackPressed() {
        Bundle bundle = getArguments();
        if (bundle == null) bundle = new Bundle();
        // Sets CACHED on this fragment's own arguments bundle when one exists and passes it to the
        // payment methods destination.
        bundle.putBoolean("CACHED", true);
        FragmentKt.findNavController(this).navigate(R.id.back_payment_methods, bundle);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetStoreCardTypesFinished getStoreCardTypesFinished) {
        // Events from other callers are skipped by comparing getCallingFragment with TAG.
        if (getStoreCardTypesFinished != null && getStoreCardTypesFinished.getCallingFragment().equals(TAG)) {
            try {
                rcsStoreCardModelList = getStoreCardTypesFinished.getStoreCardTypeResponse().getStoreCardTypes().getStoreCardTypes();
                // The extra RCSCardType(true) is added after the server types, so it is always the
                // last row.
                rcsStoreCardModelList.add(new RCSCardType(true));
                // A new adapter is built for each event; a row tap calls setRcsStoreCard with that
                // row's type.
                rcsStoreCardListAdapter = new RCSStoreCardListAdapter(rcsStoreCardModelList, this::setRcsStoreCard);
                rvStoreCardList.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvStoreCardList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
                rvStoreCardList.setAdapter(rcsStoreCardListAdapter);

                if (showIntro) {
                    showIntro = false;
                    try {
                        // The handler posts to the current thread's looper, the main thread here
                        // because the event is delivered on MAIN. After 200 ms the slide_up_fade
                        // animation runs, and the list becomes visible only when it ends.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                rvStoreCardList.clearAnimation();
                                Animation animation = AnimationUtils.loadAnimation(rvStoreCardList.getContext(), R.anim.slide_up_fade);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        rvStoreCardList.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });

                                rvStoreCardList.startAnimation(animation);
                            }
                        }, 200);
                    } catch (Exception ex) {
                        ZapperLog.e(TAG, ex.getMessage(), ex);
                        if (rvStoreCardList != null) {
                            rvStoreCardList.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    rvStoreCardList.setVisibility(View.VISIBLE);
                }
            } catch (Exception anException) {
                ZapperLog.e(TAG, anException.getMessage(), anException);
            }
        }
    }

    /**
     * AddRCSStoreCardFragment.newInstance gets the chosen type with this fragment's arguments, and
     * navigation to add_rcs_card passes that same arguments bundle.
     */
    private void setRcsStoreCard(RCSCardType rcsCardType) {
        addRCSStoreCardFragment = AddRCSStoreCardFragment.newInstance(rcsCardType, getArguments());
        FragmentKt.findNavController(this).navigate(R.id.add_rcs_card, getArguments());
    }
}
