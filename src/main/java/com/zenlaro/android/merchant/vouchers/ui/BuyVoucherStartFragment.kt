/*
 * Runs the first step of buying a voucher from a provider: the user enters an amount between the
 * provider's min and max, chooses between sending it as a gift or buying it for themselves, and
 * for a gift picks a phone contact. The current mode lives in voucherProvider.canGift, which the
 * segmented control and swipe gestures flip and which the amount watcher and the Next button read.
 * A gift continues through buyVouchersCallbacks to the message step, carrying receiverDetail with
 * the chosen name, phone and amount. A purchase for self posts VoucherCheckoutEventStarted on the
 * event bus, and the two onEvent subscribers handle the reply by passing payment metadata to
 * ActionFramework or by showing an error sheet.
 */
package com.zenlaro.android.merchant.vouchers.ui

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.android.zcore.logcat.ZapperLog
import com.google.gson.Gson
import com.zenlaro.android.R
import com.zenlaro.android.actionframework.ActionFramework
import com.zenlaro.android.actionframework.event.DefaultZapperActionListener
import com.zenlaro.android.actionframework.model.Action
import com.zenlaro.android.base.animations.ZapperAnimationUtil
import com.zenlaro.android.base.interfaces.BaseBottomSheetListener
import com.zenlaro.android.base.model.CurrencyModel
import com.zenlaro.android.base.util.AmountDisplayUtil
import com.zenlaro.android.base.util.BaseEditingTextWatcher
import com.zenlaro.android.base.util.MiscUtil
import com.zenlaro.android.base.views.BaseFragment
import com.zenlaro.android.databinding.FragmentBuyVoucherStartBinding
import com.zenlaro.android.merchant.events.VoucherCheckoutEventFailed
import com.zenlaro.android.merchant.events.VoucherCheckoutEventFinished
import com.zenlaro.android.merchant.events.VoucherCheckoutEventStarted
import com.zenlaro.android.merchant.events.VoucherNavigationEvent
import com.zenlaro.android.merchant.services.model.VoucherProvider
import com.zenlaro.android.merchant.services.request.VoucherCheckoutRequest
import com.zenlaro.android.merchant.util.DeviceUtils
import com.zenlaro.android.merchant.util.SwipeListener
import com.zenlaro.android.merchant.views.bottomsheets.ContactListBottomSheet
import com.zenlaro.android.merchant.views.interfaces.BuyVouchersCallbacks
import java.util.Locale
import la.droid.lib.comun.StringUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BuyVoucherStartFragment : BaseFragment() {
    /**
     * Cached root view. onCreateView inflates it once and returns the same hierarchy whenever the
     * fragment's view is recreated, so listeners already attached to its children stay in place.
     */
    private var view: View? = null

    lateinit var binding: FragmentBuyVoucherStartBinding
    /**
     * Besides describing the product, its canGift flag serves as the screen's current mode: true
     * for gift, false for buying for self.
     */
    var voucherProvider: VoucherProvider? = null
    /**
     * Zero means no amount was preset, so the field starts at "R0.00" with focus; any other value
     * is written into the field on first setup.
     */
    var productAmount: Int = 0
    private val gson: Gson = Gson()
    private var actionFramework: ActionFramework? = null
    /**
     * Shared with the message step through loadMessageFragment; the amount watcher writes the
     * amount into it and the contact picker writes the name and phone.
     */
    var receiverDetail: BuyVoucherFragment.ReceiverDetail = BuyVoucherFragment.ReceiverDetail()
    private var buyVouchersCallbacks: BuyVouchersCallbacks? = null
    var selectedContact: DeviceUtils.ContactData? = null
    private var contactsBottomSheet: ContactListBottomSheet? = null
    /**
     * Starts true and is set to false while a contact sheet is showing, so repeated taps on the
     * contact rows cannot open a second sheet; the sheet's onDismiss callback sets it back to
     * true.
     */
    private var isBottomSheetDismissed = true
    /**
     * Stays false until the amount field's first focus change, so that first event runs no
     * minimum-amount check.
     */
    private var firstFocus = false
    /**
     * Guards the one-time installation of the amount listeners. The root view is reused, so
     * running that setup again would stack a second TextWatcher on the same field.
     */
    private var amountFieldInitialised = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only on the first call; later calls return the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_buy_voucher_start, container, false)
        }
        shouldApplyNavigationBarMargin =
            true
        return view
    }

    override fun onBackPressed(): Boolean {
        // Leaves the value PURCHASE under the key "tab" on the previous back stack entry before
        // popping, so the screen underneath can read which tab to show. Returning true marks the
        // back press as handled.
        getZapperNavController().previousBackStackEntry?.savedStateHandle?.set(
            "tab",
            VoucherNavigationEvent.PURCHASE
        )
        popBackStack()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBuyVoucherStartBinding.bind(view)
        // Created once per fragment instance, so the same ActionFramework handles every payment
        // reply, including replies that arrive after the view has been rebuilt.
        if (actionFramework == null)
            actionFramework = ActionFramework(
                DefaultZapperActionListener(
                    context,
                    analytics,
                    eventBus,
                    seededDataBroker,
                    configurationBroker,
                    accountBroker,
                    securityValueProvider
                )
            )

        // Retrieve voucher provider from bundle
        try {
            // newInstance sets voucherProvider directly. The arguments are only a fallback, for
            // example after the fragment is recreated.
            if (voucherProvider == null) {
                // If the stored value is not a VoucherProvider, the cast throws and the catch
                // below only logs it. From here on, the code dereferences voucherProvider with !!,
                // so one of the two sources has to supply it.
                voucherProvider = arguments?.getSerializable("voucherProvider") as VoucherProvider?
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, "Error retrieving voucherProvider from arguments", e)
        }


        if (voucherProvider!!.canGift) {
            binding.giftingView.visibility = View.VISIBLE
        }

        binding.icClearAmount.visibility = View.GONE
        // Clearing empties the field and greys the text. The text change also reaches the amount
        // watcher.
        binding.icClearAmount.setOnClickListener {
            binding.voucherAmount.setText("")
            binding.voucherAmount.setTextColor(getColor(R.color.light_grey))
            binding.icClearAmount.visibility = View.GONE
        }

        // The Next button starts disabled. The amount watcher and the contact or mode handlers
        // enable it once the amount is within the limits and, in gift mode, a contact with a phone
        // number has been chosen.
        disableNextButton()
        actionNextButton()
        initSegmentedControl()


        if (!amountFieldInitialised) {
            amountFieldInitialised = true
            if (productAmount == 0) {
                initAmountField()
                initVoucherAmountFieldListener()
            } else {
                // The listener is installed before setText, so the preset amount passes through
                // the same validation and formatting as typed input.
                initVoucherAmountFieldListener()
                binding.voucherAmount.setText(
                    productAmount.toString().replace(',', ' ')
                )
            }
        }

        binding.layoutAddContact.setOnClickListener {

            if (!isNetworkAvailable()) {
                displayInternetConnectivityBottomSheet()
                return@setOnClickListener
            }
            // Opens the picker only when no sheet is already open. It also clears any red
            // highlight that an earlier Next tap put on the add-contact row.
            if (isBottomSheetDismissed) {
                showContactsBottomSheet()

                binding.voucherAmount.clearFocus()
                binding.tvAddContactText.setTextColor(getColor(R.color.dark_grey))
                binding.ivChev.clearColorFilter()
            }
        }

        binding.layoutSelectedContact.setOnClickListener {
            if (!isNetworkAvailable()) {
                displayInternetConnectivityBottomSheet()
            } else {
                if (isBottomSheetDismissed)
                    showContactsBottomSheet()

            }
            // Clearing focus runs the focus listener, which turns the amount red if it is below
            // the provider's minimum.
            binding.voucherAmount.clearFocus()
        }


        // The min and max are both formatted with the fixed symbol "R" for the title. The amount
        // field itself takes its symbol from a currency lookup in the watcher.
        val minAmount = AmountDisplayUtil.displayNoDecimalAmountWithCurrency(
            voucherProvider!!.min.toString(),
            "R",
            false
        )

        val maxAmount = AmountDisplayUtil.displayNoDecimalAmountWithCurrency(
            voucherProvider!!.max.toString(),
            "R",
            false
        )

        updateTitleValue(
            minAmount,
            maxAmount
        )
    }

    private fun updateTitleValue(minAmount: String, maxAmount: String) {
        binding.title.text =
            getString(R.string.Zapper_enter_amount_max_placeholder, minAmount, maxAmount)
    }

    /**
     * Sets up an empty amount field: a zero placeholder in light grey, focus, the cursor placed at
     * the hint's length and the keyboard shown. The window's soft-input mode is then chosen from
     * the screen-size category.
     */
    private fun initAmountField() {
        binding.voucherAmount.setText("R0.00")
        binding.voucherAmount.requestFocus()
        binding.voucherAmount.setSelection(binding.voucherAmount.hint.length)
        MiscUtil.showKeyboard(binding.voucherAmount)
        binding.voucherAmount.setTextColor(getColor(R.color.light_grey))

        // Screen size category as reported by DeviceUtils
        when (DeviceUtils.checkScreenSizeInInches(requireActivity())) {
            1 -> {
                // For category 1 the window layout is left as it is when the keyboard opens. Every
                // other category, including unknown values, resizes the window.
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            }

            2 -> {
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }

            3 -> {
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }

            else -> {
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }

    }


    /**
     * In gift mode a tap goes to the message step when receiverDetail already has a phone; without
     * one, it marks the add-contact label and chevron red to prompt for a contact. In self mode it
     * starts checkout directly.
     */
    private fun actionNextButton() {
        binding.btnNext.setOnClickListener {
            if (voucherProvider!!.canGift) {
                if (receiverDetail.phone.isNotEmpty()) {
                    buyVouchersCallbacks?.loadMessageFragment(receiverDetail)
                } else {
                    binding.tvAddContactText.setTextColor(getColor(R.color.primary_red))
                    binding.ivChev.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.primary_red
                        ), PorterDuff.Mode.MULTIPLY
                    )
                }
            } else {
                if (!isNetworkAvailable()) {
                    displayInternetConnectivityBottomSheet()
                    return@setOnClickListener
                }
                // The progress bar's visibility doubles as an in-flight flag. While it is shown,
                // further taps send nothing, and showErrorBottomSheet hides it again on failure.
                if (binding.nextBtnBar.visibility == View.GONE) {
                    val request = VoucherCheckoutRequest()
                    request.id = voucherProvider!!.id
                    request.amount = receiverDetail.amount
                    // The request takes the provider id and the amount the watcher last stored in
                    // receiverDetail; the product code is sent empty.
                    request.productCode = ""

                    binding.nextBtnBar.visibility = View.VISIBLE
                    binding.btnNextText.visibility = View.GONE
                    val bundle = Bundle()
                    bundle.putString(getString(R.string.Zapper_purchasingfor), getString(R.string.Zapper_self))
                    analytics.logEvent(getString(R.string.Zapper_voucherpurchaseselection), bundle, false)
                    // The checkout call runs elsewhere; its reply comes back as one of the two
                    // events handled by onEvent below.
                    eventBus.post(VoucherCheckoutEventStarted(request))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoucherCheckoutEventFailed) {
        // The error sheet is shown only while this fragment is visible. If it is not visible, the
        // progress bar remains visible and the text stays hidden.
        if (isVisible)
            showErrorBottomSheet()
    }

    /**
     * Restores the Next button from its loading state and shows the checkout error. All three
     * listener methods are empty, so the sheet only informs the user and retries are left to
     * another tap.
     */
    private fun showErrorBottomSheet() {
        binding.nextBtnBar.visibility = View.GONE
        binding.btnNextText.visibility = View.VISIBLE
        displayErrorBottomSheet(
            getString(R.string.Zapper_oops_something_went_wrong),
            getString(R.string.Zapper_voucher_checkout_error),
            getString(R.string.Zapper_General_Okay),
            object : BaseBottomSheetListener {
                override fun onDialogCancelled() {
                }

                override fun onPositive() {
                }

                override fun onNegative() {
                }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoucherCheckoutEventFinished) {
        ZapperLog.d(ProductsFragment.TAG, gson.toJson(event.response))
        // A null response is handled like a failure. Otherwise actionData is required, and only
        // the PAYMENT action is handed to ActionFramework with its payment metadata. For any other
        // action id nothing on screen changes.
        if (event.response == null) {
            showErrorBottomSheet()
            return
        }
        if (event.response.actionData!!.actionId == Action.PAYMENT.getActionId()) {
            actionFramework!!.onPayment(event.response.actionData!!.paymentMetadata)
        }
    }

    private fun initVoucherAmountFieldListener() {
        // On focus loss this checks only the lower limit; the amount watcher handles the upper
        // limit as the value changes. For example, with a minimum of 50 and a stored amount of 20,
        // leaving the field turns the text, border and title red.
        binding.voucherAmount.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && firstFocus) {
                if (receiverDetail.amount < voucherProvider!!.min) {
                    binding.voucherAmount.setTextColor(getColor(R.color.primary_red))
                    var errorDrawable: Drawable?
                    try {
                        errorDrawable = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.textfield_background_transparent_with_red_border
                        )
                        binding.voucherAmount.background = errorDrawable
                    } catch (e: Exception) {
                        ZapperLog.e(
                            BuyVoucherMessageFragment.TAG,
                            e.message,
                            e
                        )
                    }

                    binding.title.setTextColor(getColor(R.color.primary_red))
                }
            }
            // Set after the check, so the first focus change counts only as arming the check.
            if (!firstFocus) firstFocus = true

        }
        binding.voucherAmount.addTextChangedListener(object : BaseEditingTextWatcher(binding.voucherAmount){
            // Every edit first resets the field to its neutral look and disables Next, then
            // re-derives the state from value. With min 50 and max 1000: a value of 200 enables
            // Next (in gift mode only once a contact with a phone is chosen), a value of 1500
            // turns the field red, and a value of 20 leaves it neutral and disabled until focus
            // loss flags it.
            override fun afterTextChanged(value: Long) {
                var editedDrawable: Drawable?
                binding.voucherAmount.setTextColor(getColor(R.color.dark_grey))
                binding.title.setTextColor(getColor(R.color.dark_grey))

                disableNextButton()

                editedDrawable = binding.voucherAmount.let { ContextCompat.getDrawable(context!!, R.drawable.white_background_round_corners) }
                binding.voucherAmount.background = editedDrawable

                val minLimit = voucherProvider!!.min
                val maxLimit = voucherProvider!!.max
                if (value <= maxLimit && minLimit <= value) {
                    if (!voucherProvider!!.canGift) {
                        enableNextButton()
                    } else {
                        if (selectedContact != null && selectedContact!!.phoneNumber.isNotEmpty()) {
                            enableNextButton()
                        }
                    }

                    editedDrawable = binding.voucherAmount.let { ContextCompat.getDrawable(context!!, R.drawable.white_background_round_corners) }
                    binding.voucherAmount.background = editedDrawable
                } else if (value > maxLimit) {
                    disableNextButton()
                    binding.voucherAmount.setTextColor(getColor(R.color.primary_red))

                    editedDrawable = binding.voucherAmount.let {
                        ContextCompat.getDrawable(
                            context!!,
                            R.drawable.textfield_background_transparent_with_red_border
                        )
                    }
                    binding.voucherAmount.background = editedDrawable

                    binding.title.setTextColor(getColor(R.color.primary_red))
                }

                // The symbol comes from looking up the device locale's country code through
                // getCurrencyFromIsoCode. Commas in the formatted amount are replaced with spaces
                // before the text is written back.
                val amountStr = AmountDisplayUtil.displayAmountWithCurrency(  value.toString(),
                    getCurrencyFromIsoCode(
                    Locale.getDefault().country
                ).symbol, false)
                binding.voucherAmount.setText(
                    amountStr.replace(
                        ',', ' '
                    ), false
                )

                binding.icClearAmount.visibility = View.VISIBLE

                // The amount is stored even when it falls outside the limits. The Next, segment
                // and contact handlers each re-check it against the min and max.
                receiverDetail.amount = value.toInt()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })

        // Done clears focus, which triggers the minimum check above. Returning false leaves the
        // action unconsumed, so the editor's default handling still runs.
        binding.voucherAmount.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.voucherAmount.clearFocus()
            }
            false
        }
    }

    /**
     * Disabling also dims the button to half opacity, so its state is visible as well as enforced.
     */
    fun disableNextButton() {
        binding.btnNext.isEnabled = false
        binding.btnNext.alpha = 0.5f
    }

    fun enableNextButton() {
        binding.btnNext.isEnabled = true
        binding.btnNext.alpha = 1f
    }

    /**
     * Returns the seeded currency for the code when one is found. An empty code or a failed lookup
     * yields a new CurrencyModel that holds the code, with zero and blank strings for the other
     * fields.
     */
    fun getCurrencyFromIsoCode(currencyIsoCode: String): CurrencyModel {
        if (!TextUtils.isEmpty(currencyIsoCode)) {
            val currencyByISOCode = seededDataBroker.getCurrencyByISOCode(currencyIsoCode)
            if (currencyByISOCode != null) return currencyByISOCode
        }
        return CurrencyModel(0, currencyIsoCode, "", "")
    }


    /**
     * Used in gift mode when no contact with a phone number is set. Next is disabled here because
     * the gift path needs a receiver before it can continue.
     */
    private fun showAddContactLayout() {
        binding.layoutAddContact.isEnabled = true
        binding.layoutAddContact.visibility = View.VISIBLE
        ZapperAnimationUtil.fade_in_animation(binding.layoutAddContact, 200,  null)
        binding.layoutSelectedContact.visibility = View.GONE

        disableNextButton()
    }

    /**
     * Shows the chosen contact and re-checks the stored amount against the provider's inclusive
     * range. For example, with min 50 and max 1000, an amount of 0 from an untouched field
     * disables Next and marks the field and title red.
     */
    private fun showSelectedContactLayout() {
        binding.layoutSelectedContact.isEnabled = true
        ZapperAnimationUtil.fade_in_animation(binding.layoutSelectedContact,200,null)
        binding.layoutSelectedContact.visibility = View.VISIBLE
        binding.layoutAddContact.visibility = View.GONE
        val minAmount = voucherProvider!!.min
        val maxAmount = voucherProvider!!.max
        if(receiverDetail.amount in minAmount..maxAmount) {
            enableNextButton()
        } else {
            disableNextButton()
            binding.voucherAmount.setTextColor(getColor(R.color.primary_red))
            binding.voucherAmount.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.textfield_background_transparent_with_red_border
            )
            binding.title.setTextColor(getColor(R.color.primary_red))
        }
    }

    private fun initSegmentedControl() {
        // set default state
        binding.segmentedControl.check(R.id.btnSendAsGift)

        // Switches to gift mode: shows either the chosen contact or the add-contact row, depending
        // on whether a contact with a phone number exists, then sets canGift to true for the
        // watcher and the Next button.
        binding.btnSendAsGift.setOnClickListener{
            enableSendAsGiftButton()
            disableBuyForSelfButton()
            if(selectedContact != null) {
                if(selectedContact!!.phoneNumber.isEmpty()) {
                    showAddContactLayout()
                } else {
                    showSelectedContactLayout()
                }
            } else {
                showAddContactLayout()
            }
            voucherProvider!!.canGift = true
        }
        // Switches to self mode. Next is enabled at once if the stored amount is within the
        // limits, since no contact is needed, and whichever contact row is showing fades out
        // before both are hidden.
        binding.btnBuyForSelf.setOnClickListener {
            enableBuyForSelfButton()
            disableSendAsGiftButton()
            val minAmount = voucherProvider!!.min
            val maxAmount = voucherProvider!!.max
            if (receiverDetail.amount in minAmount..maxAmount) {
                enableNextButton()
            }

            if(binding.layoutAddContact.visibility == View.VISIBLE) {
                ZapperAnimationUtil.fadeOutAnimation(binding.layoutAddContact, 100, object : ZapperAnimationUtil.AnimationCallback{
                    override fun onFinish() {
                        binding.layoutAddContact.visibility = View.GONE
                        binding.layoutSelectedContact.visibility = View.GONE
                    }

                    override fun onPercentageUpdate(value: Float) {
                    }

                    override fun onStart() {
                    }
                })
            } else {
                ZapperAnimationUtil.fadeOutAnimation(binding.layoutSelectedContact, 100, object : ZapperAnimationUtil.AnimationCallback{
                    override fun onFinish() {
                        binding.layoutAddContact.visibility = View.GONE
                        binding.layoutSelectedContact.visibility = View.GONE
                    }

                    override fun onPercentageUpdate(value: Float) {
                    }

                    override fun onStart() {
                    }
                })
            }

            voucherProvider!!.canGift = false
        }

        // The swipe handler is installed only when the provider starts in gift mode at setup.
        if(voucherProvider!!.canGift) {
            initViewSwipeListener()
        }
    }

    private fun initViewSwipeListener() {
        // Attached to the cached root view. A right swipe selects gift mode and a left swipe
        // selects buying for self, setting the same canGift flag as the segment taps.
        view?.setOnTouchListener(object : SwipeListener(context) {
            override fun onSwipeRight() {
                super.onSwipeRight()
                enableSendAsGiftButton()
                disableBuyForSelfButton()
                if(selectedContact != null) {
                    if(selectedContact?.phoneNumber!!.isEmpty()) {
                        showAddContactLayout()
                    } else {
                        showSelectedContactLayout()
                    }
                } else {
                    showAddContactLayout()
                }
                voucherProvider!!.canGift = true
            }

            override fun onSwipeLeft() {
                super.onSwipeLeft()
                enableBuyForSelfButton()
                disableSendAsGiftButton()
                binding.layoutAddContact.visibility = View.GONE
                binding.layoutSelectedContact.visibility = View.GONE
                voucherProvider!!.canGift = false
            }
        })
    }

    /**
     * Besides styling the segment, this disables both contact rows and relabels the button,
     * because buying for self goes straight to payment.
     */
    private fun enableBuyForSelfButton() {
        binding.segmentedControl.check(R.id.btnBuyForSelf)

        binding.layoutAddContact.isEnabled = false
        binding.layoutSelectedContact.isEnabled = false
        binding.btnBuyForSelf.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.btnBuyForSelf.setBackground(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.green_button_round_corners
            )
        )
        binding.btnNextText.text = getString(R.string.Zapper_proceed_to_payment)
    }

    private fun disableBuyForSelfButton() {
        binding.btnBuyForSelf.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.dark_grey
            )
        )
        binding.btnBuyForSelf.setBackground(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.white_background_round_corners
            )
        )
        // Restores the generic label, because in gift mode the button leads to the message step
        // instead of payment.
        binding.btnNextText.text = getString(R.string.Zapper_next)
    }

    private fun enableSendAsGiftButton() {
        binding.segmentedControl.check(R.id.btnSendAsGift)
        binding.btnSendAsGift.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.btnSendAsGift.setBackground(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.green_button_round_corners
            )
        )
    }

    private fun disableSendAsGiftButton() {
        binding.btnSendAsGift.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.dark_grey
            )
        )
        binding.btnSendAsGift.setBackground(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.white_background_round_corners
            )
        )
    }

    /**
     * Each call builds a new sheet. A chosen contact's name and phone are copied into
     * receiverDetail for the message step, and changeAddContactView refreshes the selected-contact
     * row.
     */
    private fun showContactsBottomSheet() {
        contactsBottomSheet = ContactListBottomSheet.newInstance(
            object : ContactListBottomSheet.SelectedContactCallback {
                override fun onContactSeleted(contact: DeviceUtils.ContactData) {
                    selectedContact = contact
                    receiverDetail.name = selectedContact!!.name
                    receiverDetail.phone = selectedContact!!.phoneNumber

                    changeAddContactView()
                }

                override fun onDismiss() {
                    isBottomSheetDismissed = true
                }
            }
        )
        contactsBottomSheet!!.show(childFragmentManager, "BottomSheetFragment")
        contactsBottomSheet!!.view
        // Set after show, so the add-contact and selected-contact handlers ignore taps until the
        // sheet's onDismiss resets the flag.
        isBottomSheetDismissed = false
    }

    fun changeAddContactView() {
        // The number is formatted for display; if formatting throws, the raw number is shown
        // instead.
        try {
            binding.selectedContactNumber.text =
                selectedContact?.phoneNumber?.let {
                    StringUtils.formatPhoneNumber(
                        it
                    )
                }
        } catch (e: Exception) {
            binding.selectedContactNumber.text = selectedContact?.phoneNumber
        }
        binding.selectedContactName.text = selectedContact?.name
        // Showing the selected row also re-validates the amount, so choosing a contact can enable
        // Next.
        showSelectedContactLayout()
    }


    override fun onResume() {
        super.onResume()

        // The contact row is rebuilt only when receiverDetail holds both a name and a phone, for
        // example when it was filled before the view was shown again. The row's text comes from
        // selectedContact.
        if (receiverDetail.name.isNotEmpty()) {
            if (receiverDetail.phone.isNotEmpty()) {
                changeAddContactView()
            }
        }
    }


    companion object {
        private const val TAG = "BuyVoucherStartFragment"
        fun getTAG(): String {
            return TAG
        }

        @JvmStatic
        fun newInstance(
            provider: VoucherProvider,
            receiver: BuyVoucherFragment.ReceiverDetail,
            buyVouchersCallbacks: BuyVouchersCallbacks
        ): BuyVoucherStartFragment {
            val buyVoucherStartFragment = BuyVoucherStartFragment()
            buyVoucherStartFragment.voucherProvider = provider
            buyVoucherStartFragment.receiverDetail = receiver
            buyVoucherStartFragment.buyVouchersCallbacks = buyVouchersCallbacks

            val b = Bundle()
            b.putSerializable("voucherProvider", provider)
            b.putSerializable("receiverDetail", receiver)
            buyVoucherStartFragment.arguments = b
            return buyVoucherStartFragment;
        }

        @JvmStatic
        fun newInstance(
            amount: Int,
            provider: VoucherProvider,
            receiver: BuyVoucherFragment.ReceiverDetail,
            buyVouchersCallbacks: BuyVouchersCallbacks
        ): BuyVoucherStartFragment {
            // The amount is preset here, so the amount field starts filled. The provider and
            // receiver are also stored in the arguments.
            val buyVoucherStartFragment = BuyVoucherStartFragment()
            // A nonzero amount makes onViewCreated write it into the field, skipping the
            // empty-field setup.
            buyVoucherStartFragment.productAmount = amount
            buyVoucherStartFragment.voucherProvider = provider
            buyVoucherStartFragment.receiverDetail = receiver
            buyVoucherStartFragment.buyVouchersCallbacks = buyVouchersCallbacks

            val b = Bundle()
            b.putSerializable("voucherProvider", provider)
            b.putSerializable("receiverDetail", receiver)
            buyVoucherStartFragment.arguments = b
            return buyVoucherStartFragment;
        }
    }
}
