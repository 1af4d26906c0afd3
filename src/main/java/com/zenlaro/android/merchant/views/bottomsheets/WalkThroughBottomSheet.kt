/*
 * Shows a voucher provider's walkthrough as a bottom sheet, one page at a time. newInstance stores
 * the provider as a JSON string argument. onCreateView parses that string with Gson and builds one
 * WalkthroughData and one indicator image for each walkthrough entry, preloading each image
 * through Glide. onViewCreated then wires the next button, the skip button and swipe gestures,
 * which move currentPageIndex and redraw the header image, title, subtitle and indicators. Tapping
 * skip, going forward from the last page or going back from the first page dismisses the sheet and
 * resets the index to 0.
 */
package com.zenlaro.android.merchant.views.bottomsheets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.android.zcore.logcat.ZapperLog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.gson.Gson
import com.zenlaro.android.R
import com.zenlaro.android.base.animations.ZapperAnimationUtil
import com.zenlaro.android.base.views.BaseBottomSheetDialogFragment
import com.zenlaro.android.merchant.services.model.VoucherProvider
import com.zenlaro.android.merchant.util.SwipeListener

/**
 * Bottom sheet to show user the images of voucher plans
 */
class WalkThroughBottomSheet : BaseBottomSheetDialogFragment() {
    private lateinit var btnNext: AppCompatButton
    private lateinit var skipButton: AppCompatTextView
    private lateinit var headerImage: AppCompatImageView
    private lateinit var titleText: AppCompatTextView
    private lateinit var subtitleText: AppCompatTextView
    /**
     * Root view inflated in onCreateView; initViewSwipeListener attaches its touch handling here,
     * so it must be set before onViewCreated runs.
     */
    private lateinit var view: View
    private lateinit var pageIndicatorHolder: LinearLayoutCompat
    /**
     * Parsed from the "provider" argument in onCreateView; its walkthrough list decides how many
     * pages and indicators exist.
     */
    private lateinit var provider: VoucherProvider
    private val gson = Gson()

    /**
     * One indicator per page, in page order, so position i here matches position i in
     * walkthroughDataList; changePageIndicator indexes both lists with the same i.
     */
    private val pageIndicatorImages: ArrayList<AppCompatImageView> = arrayListOf()

    /**
     * reset to the first page and dismiss the bottom sheet
     */
    private fun dismissBottomsheet() {
        // Resetting here means that if this same instance is shown again, loadInitialView starts
        // from the first page.
        currentPageIndex = 0
        dismiss()
    }

    /**
     * Filled in onCreateView in the provider's walkthrough order, so each entry's index equals its
     * position in this list.
     */
    private val walkthroughDataList = arrayListOf<WalkthroughData>()
    /**
     * Position of the page on screen; loadWalkthroughPageData also overwrites it from the page's
     * own index.
     */
    private var currentPageIndex: Int = 0

    /**
     * One page's content: its position, header image source, title and subtitle, copied from a
     * provider walkthrough entry.
     */
    data class WalkthroughData(
        val index: Int,
        val headerImage: String,
        val title: String,
        val subTitle: String,
        val isActivePage: Boolean
    )

    companion object {

        /**
         * method to init the bottomsheet
         */
        @Suppress("unused")
        @JvmStatic
        fun newInstance(): WalkThroughBottomSheet {
            return WalkThroughBottomSheet()
        }

        /**
         * method to init the bottomsheet with voucher provider data
         * @param voucherProvider data that contains information of voucher plans
         */
        @JvmStatic
        fun newInstance(voucherProvider: String?): WalkThroughBottomSheet {
            WalkThroughBottomSheet()
            val newBottomSheet = WalkThroughBottomSheet()
            val args = Bundle()
            // Stored under the key "provider", which onCreateView reads back with the same key
            // before parsing.
            args.putString("provider", voucherProvider)
            newBottomSheet.arguments = args
            return newBottomSheet
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = inflater.inflate(R.layout.fragment_walkthrough, container, false)

        btnNext = view.findViewById(R.id.btn_next)
        skipButton = view.findViewById(R.id.skipButton)
        headerImage = view.findViewById(R.id.img_header)
        titleText = view.findViewById(R.id.titleText)
        subtitleText = view.findViewById(R.id.subTitleText)
        pageIndicatorHolder = view.findViewById(R.id.pageIndicatorHolder)

        // Must run before the loop below, because addWalkthroughData reads provider.walkthrough by
        // index.
        provider = gson.fromJson(arguments?.getString("provider"), VoucherProvider::class.java)

        // Both lists are cleared first so that a view recreated on the same fragment does not
        // duplicate pages or indicators.
        pageIndicatorImages.clear()
        walkthroughDataList.clear()
        // For example, three walkthrough entries give three pages and three indicators, and only
        // the first indicator starts active.
        for (i in 0 until provider.walkthrough.size) {
            val pageIndicatorImage = AppCompatImageView(requireContext())
            if (i == 0) {
                addWalkthroughData(i)
                pageIndicatorImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.active_indicator
                    )
                )
            } else {
                addWalkthroughData(i)
                pageIndicatorImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.inactive_indicator
                    )
                )
            }
            pageIndicatorImages.add(pageIndicatorImage)
        }
        setPageIndicators()
        return view
    }

    /**
     * method to add walkthrough data
     * @param i index of walkthrough data
     */
    private fun addWalkthroughData(i: Int) {
        try {
            // Preloading puts each image in Glide's cache ahead of loadWalkthroughPageData; if it
            // throws, the error is logged and the page is still added.
            val request = Glide.with(this)
                .load(provider.walkthrough[i].image)
            request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).preload()
        } catch (ex: Exception) {
            ZapperLog.e(
                "WalkThroughBottomSheet",
                ex.message, ex
            )
        }

        val walkthroughData = WalkthroughData(
            i,
            provider.walkthrough[i].image,
            provider.walkthrough[i].title,
            provider.walkthrough[i].description, true

        )
        walkthroughDataList.add(walkthroughData)
    }

    /**
     * method to set icons for page indicator
     */
    private fun setPageIndicators() {
        // Indicators are re-added on every page change, and a view that already has a parent
        // cannot be added again, so the holder is emptied first.
        pageIndicatorHolder.removeAllViews()
        val layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        // Margins are in pixels: 10 on the left and right, none on the top or bottom.
        layoutParams.setMargins(10, 0, 10, 0)
        pageIndicatorImages.forEach {
            pageIndicatorHolder.addView(it, layoutParams)
        }
    }

    /**
     * loadInitialView runs last and reads walkthroughDataList at currentPageIndex, so it depends
     * on onCreateView having filled that list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initNextButtonListener()
        initSkipButtonListener()
        initViewSwipeListener()
        loadInitialView()
    }

    /**
     * method to detect left or right swipe
     */
    @Suppress("deprecated")
    @SuppressLint("ClickableViewAccessibility")
    private fun initViewSwipeListener() {
        // A left swipe moves forward like the next button, and a right swipe moves back.
        view.setOnTouchListener(object : SwipeListener(context) {
            override fun onSwipeLeft() {
                super.onSwipeLeft()
                loadNextView()
            }

            override fun onSwipeRight() {
                super.onSwipeRight()
                loadPreviousView()
            }

        })
    }

    /**
     * method to detect clicks on the next button
     */
    private fun initNextButtonListener() {
        btnNext.setOnClickListener {
            loadNextView()
        }
    }

    /**
     * method to activate the active indicator on page
     * @param index index of walkthrough data
     */
    private fun changePageIndicator(index: Int) {
        // Example: index 1 of three pages makes indicator 1 active and indicators 0 and 2
        // inactive; setPageIndicators then re-attaches all of them.
        for (i in 0 until walkthroughDataList.size) {
            if (i == index) {
                pageIndicatorImages[i].setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.active_indicator
                    )
                )
            } else {
                pageIndicatorImages[i].setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.inactive_indicator
                    )
                )
            }
        }
        setPageIndicators()
    }

    /**
     * method to move to previous step of walkthrough steps
     */
    private fun loadPreviousView() {
        // On the first page a backward swipe closes the sheet instead of moving.
        if (currentPageIndex == 0) {
            dismissBottomsheet()
            return
        }
        currentPageIndex -= 1
        val previousData: WalkthroughData = walkthroughDataList[currentPageIndex]
        loadWalkthroughPageData(previousData)
        changePageIndicator(currentPageIndex)
        animateViews()
    }

    /**
     * method to move to next steps of walkthrough steps
     */
    private fun loadNextView() {
        // On the last page, going forward logs the completion event and closes the sheet instead
        // of advancing.
        if (currentPageIndex == walkthroughDataList.size - 1) {
            analytics.logEvent(getString(R.string.Zapper_voucherpurchasewalkthroughcomplete), null, false)
            dismissBottomsheet()
            return
        }
        currentPageIndex += 1
        val nextData = walkthroughDataList[currentPageIndex]
        loadWalkthroughPageData(nextData)
        changePageIndicator(currentPageIndex)
        animateViews()
    }

    /**
     * method to start walkthrough view from first step
     */
    private fun loadInitialView() {
        // currentPageIndex is 0 on first display, so the first page is shown.
        val data = walkthroughDataList[currentPageIndex]
        loadWalkthroughPageData(data)
        changePageIndicator(currentPageIndex)
        animateViews()
    }

    /**
     * method to animated views on data loaded
     */
    private fun animateViews() {
        // The header image, title and subtitle all fade in with the same duration argument, so the
        // new page appears as one unit.
        ZapperAnimationUtil.fade_in_animation(headerImage, 500)
        ZapperAnimationUtil.fade_in_animation(titleText, 500)
        ZapperAnimationUtil.fade_in_animation(subtitleText, 500)
    }

    /**
     * method to detect click on skip / done button
     */
    private fun initSkipButtonListener() {
        skipButton.setOnClickListener {
            // The label is "Done" only on the last page, as set by loadWalkthroughPageData, so
            // closing there counts as completion rather than skipping.
            if (skipButton.text == "Done") {
                analytics.logEvent(getString(R.string.Zapper_voucherpurchasewalkthroughcomplete), null, false)
            } else {
                analytics.logEvent(getString(R.string.Zapper_voucherpurchasewalkthroughskipped), null, false)
            }
            dismissBottomsheet()
        }
    }

    /**
     * method to load walkthrough data in walkthrough view
     */
    private fun loadWalkthroughPageData(data: WalkthroughData) {
        // Keeps the shared index in step with the page actually shown, whichever path loaded it.
        currentPageIndex = data.index
        val requestBuilder = Glide.with(headerImage.context)
            .load(data.headerImage)
            .transition(DrawableTransitionOptions.withCrossFade())
        requestBuilder
            .into(headerImage)
        titleText.text = data.title
        subtitleText.text = data.subTitle

        // Example: with three pages, index 2 gets "Get Started" and "Done", and indices 0 and 1
        // get "Next" and "Skip".
        if (currentPageIndex == walkthroughDataList.size - 1) {
            btnNext.text = "Get Started"
            skipButton.text = "Done"
        } else {
            btnNext.text = "Next"
            skipButton.text = "Skip"
        }
    }
}
