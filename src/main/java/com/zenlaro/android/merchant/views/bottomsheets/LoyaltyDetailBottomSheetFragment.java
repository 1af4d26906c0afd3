/*
 * Shows the full details of one loyalty card in a bottom sheet, built entirely from the Loyalty
 * object passed in through the arguments. onViewCreated reads that object, marks the card read
 * through the event bus, fills the header, dates, links, share, terms and location rows, and then
 * draws either a spend progress bar or a grid of visit stamps, depending on the card type.
 * onResume animates the progress bar once, the first time the sheet resumes. The delete icon opens
 * a confirmation sheet; confirming posts a delete request and closes this sheet. Each user action
 * is logged to analytics through logEvent.
 */
package com.zenlaro.android.merchant.views.bottomsheets;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseBottomSheetDialogFragment;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.merchant.events.LoyaltyCardUpdatedStarted;
import com.zenlaro.android.merchant.events.LoyaltyDeleteRequested;
import com.zenlaro.android.merchant.events.MarkLoyaltyReadStarted;
import com.zenlaro.android.merchant.services.model.Loyalty;
import com.zenlaro.android.merchant.util.Utils;
import com.zenlaro.android.merchant.views.adapters.LoyaltyVisitsAdapter;
import com.zenlaro.android.merchant.views.anim.ProgressBarAnimation;

import java.util.ArrayList;
import java.util.Date;

public class LoyaltyDetailBottomSheetFragment extends BaseBottomSheetDialogFragment {

    public static final String TAG = "LoyaltyDetailBottomSheetFragment";

    AppCompatTextView   tvTitle;
    AppCompatImageView  ivClose, ivDelete;

    private FrameLayout         layoutProgress;
    private LinearLayoutCompat  layoutLoyaltyExpiration;
    private LinearLayoutCompat  layoutDetails;
    private LinearLayoutCompat  layoutWebAddress, layoutAppAddress, layoutLocation, layoutVisits, layoutShare;
    private LinearLayoutCompat  layoutTermsAndConditions;
    private AppCompatTextView   tvLoyaltyAmount, tvLoyaltyAmountDetail, tvGetAmount, tvSpendAmount, tvLoyaltyExpiration, tvLoyaltyId;
    private AppCompatTextView   tvLoyaltyAppLink, tvLoyaltyNavigate, tvLoyaltyWeb, tvLocation, tvTermsAndConditions;
    private AppCompatImageView  ivLoyaltyState, ivRewardComplete;
    private ProgressBar         pbProgress;
    private RecyclerView        rvVisits;

    /**
     * Read from the "callingFragment" argument in onViewCreated when that key is present.
     */
    private String              callingFragment;
    /**
     * Makes onResume reset and animate the progress bar only the first time, so later resumes keep
     * the bar where it is.
     */
    private boolean             firstLoad = true;

    /**
     * The card being shown. It is set in onViewCreated and read by every click handler, setup
     * method and onResume.
     */
    private Loyalty loyaltyDetail;

    /**
     * Stores the card under "loyalty_detail_item" and the caller name under "callingFragment".
     * onViewCreated reads back exactly these keys, so renaming one side alone leaves the sheet
     * with no card to show.
     */
    public static LoyaltyDetailBottomSheetFragment newInstance(final Loyalty loyaltyInfo, final String callingFragment) {
        final LoyaltyDetailBottomSheetFragment fragment = new LoyaltyDetailBottomSheetFragment();
        final Bundle args = new Bundle();
        args.putSerializable("loyalty_detail_item", loyaltyInfo);
        args.putString("callingFragment", callingFragment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loyalty_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the card key is missing, loyaltyDetail stays null. The null check below then returns
        // before any view is touched.
        if (getArguments() != null && getArguments().containsKey("loyalty_detail_item")) {
            if (getArguments().containsKey("callingFragment")) {
                callingFragment = getArguments().getString("callingFragment");
            }
            loyaltyDetail = (Loyalty) getArguments().getSerializable("loyalty_detail_item");
        } else {
            bottomSheetDialog.dismiss();
        }

        if(this.loyaltyDetail == null){
            bottomSheetDialog.dismiss();
            return;
        }

        // Logs the content view keyed by the loyalty id; passing false selects the loyalty-id
        // parameter in logEvent.
        logEvent(getString(R.string.analytics_loyalty_content_view), loyaltyDetail.id, false);

        tvTitle = view.findViewById(R.id.tvTitle);
        ivClose = view.findViewById(R.id.ivClose);
        ivDelete = view.findViewById(R.id.ivDelete);

        // The merchant name is placed inside HTML bold and font tags and rendered through
        // Html.fromHtml. The header therefore keeps that styling, but any markup already in the
        // name is also interpreted.
        tvTitle.setText(Html.fromHtml("<font  color='#999999'> <b>" + loyaltyDetail.merchant.name + "</b></font>"));

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteLoyaltyDialog();
            }
        });

        // Only cards whose messageStatus is not 3 are marked read. The id goes in a one-element
        // array because the read event takes a list of ids. The update event is posted sticky, so
        // subscribers that register later still receive the latest card.
        if(loyaltyDetail.messageStatus != 3) {
            try {
                long [] ids = new long[1];
                ids[0] = loyaltyDetail.id;

                eventBus.post(new MarkLoyaltyReadStarted(ids));
                eventBus.postSticky(new LoyaltyCardUpdatedStarted(loyaltyDetail));
            }
            catch (Exception e){
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }

        tvLoyaltyAmount = view.findViewById(R.id.tvLoyaltyAmount);

        tvLoyaltyAmountDetail = view.findViewById(R.id.tvLoyaltyAmountDetail);
        tvLoyaltyAmountDetail.setText(loyaltyDetail.voucherMessage);

        tvGetAmount = view.findViewById(R.id.tvGetAmount);
        tvSpendAmount = view.findViewById(R.id.tvSpendAmount);

        pbProgress = view.findViewById(R.id.pbProgress);
        layoutProgress = view.findViewById(R.id.layout_progress_bar);

        tvLoyaltyExpiration = view.findViewById(R.id.tvLoyaltyExpiration);
        layoutLoyaltyExpiration = view.findViewById(R.id.layout_loyalty_expiration);
        ivLoyaltyState = view.findViewById(R.id.ivLoyaltyState);

        layoutVisits = view.findViewById(R.id.layout_visits);
        rvVisits = view.findViewById(R.id.rvVisits);
        ivRewardComplete = view.findViewById(R.id.ivRewardComplete);

        // Both timestamps are parsed with the ISO UTC pattern. They only feed the state text built
        // in the switch below.
        Date endDate = MiscUtil.parseDate(loyaltyDetail.endDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Date modifiedDate = MiscUtil.parseDate(loyaltyDetail.userModifiedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        String loyaltyState = "";

        // States 1 and 4 show the expiry date, 2 shows the completion date taken from
        // userModifiedDate, and 3 shows the expired date. Any other state leaves the text empty
        // and the expiration row at its layout default.
        switch (loyaltyDetail.userState) {
            case 1:
            case 4:
                loyaltyState = getString(R.string.Zapper_Expires) + " " + MiscUtil.formatDate(endDate, "dd MMM yyyy");
                ivLoyaltyState.setImageResource(R.drawable.ic_calendar_o);
                layoutLoyaltyExpiration.setVisibility(View.VISIBLE);
                break;
            case 2:
                loyaltyState = getString(R.string.Zapper_Completed) + " " + MiscUtil.formatDate(modifiedDate, "dd MMM yyyy");
                ivLoyaltyState.setImageResource(R.drawable.ic_shield);
                layoutLoyaltyExpiration.setVisibility(View.VISIBLE);
                break;
            case 3:
                loyaltyState = getString(R.string.Zapper_Expired) + " " + MiscUtil.formatDate(endDate, "dd MMM yyyy");
                ivLoyaltyState.setImageResource(R.drawable.ic_calendar_cross);
                layoutLoyaltyExpiration.setVisibility(View.VISIBLE);
                break;
        }

        tvLoyaltyExpiration.setText(loyaltyState);

        tvLoyaltyWeb = view.findViewById(R.id.tvWebAddress);
        layoutWebAddress = view.findViewById(R.id.layout_web_address);

        // The web row stays visible only for a non-blank link. Tapping it logs the merchant id and
        // opens the link with ACTION_VIEW; a failure such as no matching activity is logged and
        // otherwise ignored.
        if(loyaltyDetail.merchantWebLink != null && !loyaltyDetail.merchantWebLink.trim().isEmpty()){
            tvLoyaltyWeb.setText(loyaltyDetail.merchantWebLink);
            tvLoyaltyWeb.setVisibility(View.VISIBLE);
            tvLoyaltyWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if(loyaltyDetail != null && loyaltyDetail.merchant != null) {
                            logEvent(getString(R.string.analytics_loyalty_web_page_navigate), loyaltyDetail.merchant.id, true);
                        }

                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(loyaltyDetail.merchantWebLink));

                        startActivity(intent);
                    }
                    catch (Exception e){
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                }
            });
        }
        else{
            layoutWebAddress.setVisibility(View.GONE);
        }

        tvLoyaltyAppLink = view.findViewById(R.id.tvAppAddress);
        layoutAppAddress = view.findViewById(R.id.layout_app_address);

        layoutDetails = view.findViewById(R.id.layout_details);

        // Gives the details area a minimum height equal to the full device screen height in
        // pixels, taken from system resources rather than the activity's window.
        layoutDetails.setMinimumHeight(Resources.getSystem().getDisplayMetrics().heightPixels);

        // The app link row follows the same pattern as the web row: it is shown only for a
        // non-blank link, logs the merchant id on tap and opens the link through ACTION_VIEW.
        if(loyaltyDetail.merchantAppLink != null && !loyaltyDetail.merchantAppLink.trim().isEmpty()){

            layoutAppAddress.setVisibility(View.VISIBLE);
            layoutAppAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if(loyaltyDetail != null && loyaltyDetail.merchant != null) {
                            logEvent(getString(R.string.analytics_loyalty_app_navigate), loyaltyDetail.merchant.id, true);
                        }

                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(loyaltyDetail.merchantAppLink));

                        startActivity(intent);
                    }
                    catch (Exception e){
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                }
            });
        }
        else{
            layoutAppAddress.setVisibility(View.GONE);
        }

        tvLoyaltyId = view.findViewById(R.id.tvLoyaltyId);
        String text = getString(R.string.Zapper_Loyalty_ID) + " " + loyaltyDetail.id;
        layoutShare = view.findViewById(R.id.layout_share);

        tvLoyaltyId.setText(text);

        if(loyaltyDetail.share != null && loyaltyDetail.share.enabled){
            layoutShare.setVisibility(View.VISIBLE);
            layoutShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ZapperLog.d("MOO", loyaltyDetail.share.shareUrl);

                        logEvent(getString(R.string.analytics_loyalty_share), loyaltyDetail.id, false);

                        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        final String url = loyaltyDetail.share.shareUrl + "?loyaltycardsharingid=" + loyaltyDetail.share.shareId;
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, loyaltyDetail.share.shareTitle);
                        // The same text, a newline and the URL are put both in EXTRA_TEXT and in a
                        // "body" extra, so targets that read either key get the full message. The
                        // chooser title is the URL itself.
                        intent.putExtra(Intent.EXTRA_TEXT, loyaltyDetail.share.shareText + "\n" + url);

                        intent.putExtra("body", loyaltyDetail.share.shareText + "\n" + url);

                        startActivity(Intent.createChooser(intent, url));
                    }
                    catch (Exception e){
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                }
            });
        }
        else{
            layoutShare.setVisibility(View.GONE);
        }

        layoutTermsAndConditions = view.findViewById(R.id.layout_terms_conditions);
        tvTermsAndConditions = view.findViewById(R.id.tvTermsAndConditions);

        // Terms are rendered through Utils.renderTermsAndConditions with all-caps turned off. If
        // rendering throws, the error is logged and the section is still made visible, with
        // whatever text the layout already holds.
        if(loyaltyDetail.termsConditions != null && !loyaltyDetail.termsConditions.trim().isEmpty()){
            try {
                tvTermsAndConditions.setAllCaps(false);
                tvTermsAndConditions.setText(Utils.renderTermsAndConditions(loyaltyDetail.termsConditions));
            }
            catch (Exception e){
                ZapperLog.e(TAG, e.getMessage(), e);
            }
            layoutTermsAndConditions.setVisibility(View.VISIBLE);
        }
        else{
            layoutTermsAndConditions.setVisibility(View.GONE);
        }

        // Type 2 cards track spending and use the progress bar; every other type uses the visit
        // grid. Each setup method shows its own layout on success and hides it if an exception is
        // thrown.
        if(loyaltyDetail.type == 2) {
            layoutVisits.setVisibility(View.GONE);
            setupSpendProgress();
        }
        else {
            layoutProgress.setVisibility(View.GONE);
            setupVisitGrid();
        }

        String distanceText = null;

        // The distance text needs a positive distance and at least one unit, and only the first
        // unit is used. For example, a distance of 1.5 with units {"km"} gives the navigate label,
        // then "1.5 km".
        if((loyaltyDetail.merchant.distance > 0.0D) && (loyaltyDetail.merchant.units != null) && (loyaltyDetail.merchant.units.length > 0)){
            distanceText = getString(R.string.Zapper_Merchant_Navigate) + " " + loyaltyDetail.merchant.distance + " " + loyaltyDetail.merchant.units[0];
        }

        layoutLocation = (LinearLayoutCompat) view.findViewById(R.id.layout_location);
        tvLocation = (AppCompatTextView) view.findViewById(R.id.tvLocation);

        // The location row needs both the distance text and a map link. The click handler checks
        // the card, merchant and map link for null again before opening the link.
        if(distanceText != null && loyaltyDetail.merchant.mapLink != null) {

            tvLocation.setText(distanceText);

            layoutLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        if(loyaltyDetail != null && loyaltyDetail.merchant != null && loyaltyDetail.merchant.mapLink != null) {
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(loyaltyDetail.merchant.mapLink));

                            startActivity(intent);
                        }
                    }
                    catch (Exception e){
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                }
            });

            layoutLocation.setVisibility(View.VISIBLE);
        }
        else{
            layoutLocation.setVisibility(View.GONE);
        }
    }

    /**
     * isMerchant chooses which parameter key carries the id: merchant id when true, loyalty id
     * when false. The id is sent as a string. Any failure is logged and swallowed, so analytics
     * never interrupts the caller.
     */
    public void logEvent(final String eventType, final long id, boolean isMerchant) {
        try {
            final Bundle params = new Bundle();

            if (!isMerchant) {
                params.putString(getString(R.string.analytics_loyalty_id), String.valueOf(id));
            }
            else {
                params.putString(getString(R.string.analytics_merchant_id), String.valueOf(id));
            }

            analytics.logEvent(eventType, params, false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Below the top tier, the amount shown is the currency text followed by currentTier divided by
     * 100 in integer arithmetic. For example, 2550 is displayed as the currency followed by 25. At
     * or above maxTier, the amount and get/spend texts are hidden and the reward-complete icon is
     * shown instead. In both cases the bar gets maxTier as its max and currentTier as its
     * progress.
     */
    private void setupSpendProgress(){

        try {
            if(loyaltyDetail.currentTier < loyaltyDetail.maxTier) {
                String amount = loyaltyDetail.merchant.currency + loyaltyDetail.currentTier/100;

                tvLoyaltyAmount.setText(amount);
                tvGetAmount.setText(loyaltyDetail.getText);
                tvSpendAmount.setText(loyaltyDetail.spendText);
            }
            else{
                tvLoyaltyAmount.setVisibility(View.GONE);
                tvGetAmount.setVisibility(View.GONE);
                tvSpendAmount.setVisibility(View.GONE);
                ivRewardComplete.setVisibility(View.VISIBLE);
            }

            pbProgress.setMax(loyaltyDetail.maxTier);
            pbProgress.setProgress(loyaltyDetail.currentTier);
            layoutProgress.setVisibility(View.VISIBLE);
        }
        catch (Exception e){
            ZapperLog.e(TAG, e.getMessage(), e);
            if(layoutProgress != null) {
                layoutProgress.setVisibility(View.GONE);
            }
        }
    }

    private void setupVisitGrid(){
        try {

            // Number of grid columns, chosen from the total number of visits
            int spanCount;

            // Maps the total number of visits to a column count so the stamps form even rows. For
            // example, 10 gives 5 columns in 2 rows and 8 gives 2 columns. Totals not listed,
            // including 0, 1 and anything above 16, fall back to a single column.
            switch (loyaltyDetail.maxTier){
                case 2:
                case 8:
                    spanCount = 2;
                    break;
                case 3:
                case 7:
                case 9:
                case 11:
                case 13:
                case 14:
                case 15:
                    spanCount = 3;
                    break;
                case 4:
                case 16:
                    spanCount = 4;
                    break;
                case 5:
                case 10:
                    spanCount = 5;
                    break;
                case 6:
                case 12:
                    spanCount = 6;
                    break;
                default:
                    spanCount = 1;
                    break;
            }

            rvVisits.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            // Nested scrolling and overscroll are turned off so the grid does not scroll
            // separately inside the sheet.
            rvVisits.setNestedScrollingEnabled(false);
            rvVisits.setOverScrollMode(View.OVER_SCROLL_NEVER);

            // The layout height is multiplied by the column count, not by the row count. For 10
            // visits, a layout height of 40 becomes 200. This uses the height set in the layout,
            // so the change is applied once per view creation.
            if(spanCount > 1) {
                ViewGroup.LayoutParams params = rvVisits.getLayoutParams();
                params.height = (params.height * spanCount);
                rvVisits.setLayoutParams(params);
            }

            ArrayList<Boolean> visitList = new ArrayList<>();

            // Builds one flag per visit slot: the first currentTier slots are true and the rest
            // are false. For maxTier 10 and currentTier 3, that gives three trues then seven
            // falses. If currentTier exceeds maxTier, all slots are true; if maxTier is 0, the
            // list is empty.
            for (int i = 0; i < loyaltyDetail.maxTier; i++) {
                if(i < loyaltyDetail.currentTier) {
                    visitList.add(true);
                }
                else{
                    visitList.add(false);
                }
            }

            LoyaltyVisitsAdapter adapter;

            // Tier data is passed to the adapter only when the list is non-empty; otherwise the
            // adapter gets only the flags.
            if(loyaltyDetail.tiers != null && loyaltyDetail.tiers.size() > 0) {
                adapter = new LoyaltyVisitsAdapter(visitList, loyaltyDetail.tiers);
            }
            else{
                adapter = new LoyaltyVisitsAdapter(visitList);
            }

            rvVisits.setAdapter(adapter);

            layoutVisits.setVisibility(View.VISIBLE);
        }
        catch (Exception e){
            ZapperLog.e(TAG, e.getMessage(), e);

            if(layoutVisits != null) {
                layoutVisits.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        MiscUtil.hideSoftKeyboard(getActivity());

        // The loyaltyDetail check also protects pbProgress, which stays unassigned when
        // onViewCreated returned early. The bar is reset to 0 with its secondary progress set to
        // maxTier as a full track. After 200 ms it animates from 0 to currentTier over 1000 ms.
        if(loyaltyDetail != null && firstLoad) {
            pbProgress.setProgress(0);
            pbProgress.setSecondaryProgress(loyaltyDetail.maxTier);
            firstLoad = false;

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    ProgressBarAnimation anim = new ProgressBarAnimation(pbProgress, 0, loyaltyDetail.currentTier);
                    anim.setDuration(1000);
                    pbProgress.startAnimation(anim);
                }
            }, 200);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Opens a confirmation sheet as a child fragment tagged "BottomSheetFragment". Both button
     * handlers look it up by that same tag, so the tag passed to show must stay in step with them.
     */
    private void deleteLoyaltyDialog(){
        final BottomSheetFragment bottomSheetFragment = new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_Loyalty_Delete_Modal_Title))
                .setBody(getString(R.string.Zapper_Messages_DeleteConfirm))
                .setPositive(getString(R.string.Zapper_General_Delete), R.drawable.red_background_round_corners)
                .setNegative(getString(R.string.Zapper_General_Cancel), R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onTileButtonPressed() {

                    }

                    @Override
                    public void onPositiveBtnPressed() {

                        // Posts the delete request with the id as a string, then logs the delete
                        // against the loyalty id.
                        if (loyaltyDetail != null) {
                            eventBus.post(new LoyaltyDeleteRequested(String.valueOf(loyaltyDetail.id)));
                            logEvent(getString(R.string.analytics_loyalty_delete), loyaltyDetail.id, false);
                        }

                        final BottomSheetFragment frag = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");

                        // The child lookup only gates the dismissal; when the confirmation sheet
                        // is found, this whole detail sheet is dismissed, which also removes its
                        // child.
                        if (frag != null) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onNegativeBtnPressed() {
                        // Cancel dismisses only the confirmation sheet and leaves the detail sheet
                        // open.
                        final BottomSheetFragment frag = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");

                        if (frag != null) {
                            frag.dismiss();
                        }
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
                })
                .build();

        bottomSheetFragment.show(getChildFragmentManager(), "BottomSheetFragment");
    }
}
