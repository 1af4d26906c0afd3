/*
 * Collects the gift details for a voucher purchase and starts the checkout. These are the sender
 * name, the name on the voucher, an optional message, an optional email and a send date.
 * newInstance packs the provider JSON and the receiver detail into the arguments; onViewCreated
 * reads them back, pre-fills the form and wires every listener. Text, focus and tap listeners
 * restyle each field through incorrectInput, correctInput and activeInput, while validMessageInput
 * decides whether Next is enabled. Next builds a VoucherCheckoutRequest with a Gift and posts
 * VoucherCheckoutEventStarted on the event bus; the two @Subscribe handlers react to the failed or
 * finished result.
 */
package com.zenlaro.android.merchant.vouchers.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.android.zcore.logcat.ZapperLog
import com.google.gson.Gson
import com.zenlaro.android.R
import com.zenlaro.android.actionframework.ActionFramework
import com.zenlaro.android.actionframework.event.DefaultZapperActionListener
import com.zenlaro.android.actionframework.model.Action
import com.zenlaro.android.base.interfaces.BaseBottomSheetListener
import com.zenlaro.android.base.util.AmountDisplayUtil
import com.zenlaro.android.base.util.MiscUtil
import com.zenlaro.android.base.views.BaseFragment
import com.zenlaro.android.databinding.FragmentBuyVoucherMessageBinding
import com.zenlaro.android.merchant.events.VoucherCheckoutEventFailed
import com.zenlaro.android.merchant.events.VoucherCheckoutEventFinished
import com.zenlaro.android.merchant.events.VoucherCheckoutEventStarted
import com.zenlaro.android.merchant.services.model.Gift
import com.zenlaro.android.merchant.services.model.VoucherProvider
import com.zenlaro.android.merchant.services.request.VoucherCheckoutRequest
import com.zenlaro.android.merchant.views.interfaces.BuyVouchersCallbacks
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic
import la.droid.lib.comun.StringUtils
import la.droid.lib.zapper.constant.QuestionEnum
import la.droid.lib.zapper.constant.QuestionGroupEnum
import la.droid.lib.zapper.constant.SettingsKey
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BuyVoucherMessageFragment : BaseFragment() {

    /**
     * Set directly by newInstance, or taken from the arguments in onViewCreated; onResume reads
     * it, so it must be set before the fragment resumes. Next rewrites its phone field in place.
     */
    private lateinit var receiverDetail: BuyVoucherFragment.ReceiverDetail
    /**
     * Only newInstance assigns this, and executeBackButton needs it; reading a lateinit before
     * assignment throws.
     */
    private lateinit var buyVouchersCallbacks: BuyVouchersCallbacks
    /**
     * Written only once both the date and the time have been picked; the request reads the date
     * field's text instead.
     */
    private var selectedDateTime: Date? = null
    /**
     * Caches the inflated root so that repeated onCreateView calls on the same instance return the
     * same view, with its entered text.
     */
    private var view: View? = null
    /**
     * Replaced with a new dialog on every showDateTimePicker call.
     */
    private lateinit var datePicker: DatePickerDialog
    private var gson = Gson()
    private lateinit var binding: FragmentBuyVoucherMessageBinding
    private lateinit var voucherProvider: VoucherProvider
    /**
     * Shared by both picker callbacks and updateLabel: the date dialog sets the day, then the time
     * dialog sets hour and minute on the same instance. Seconds keep the value they had when the
     * fragment was created.
     */
    private val myCalendar = Calendar.getInstance()
    /**
     * Source of the stored first and last name used to pre-fill the sender field.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Built in onViewCreated; used only when a finished checkout asks for the payment action.
     */
    private lateinit var actionFramework: ActionFramework

    companion object {
        val TAG = "BuyVoucherMessageFragment"

        /**
         * Returns a fragment carrying both values in its arguments, with the receiver detail and
         * callbacks also set directly on the instance.
         */
        @JvmStatic
        fun newInstance(
            receiverDetail: BuyVoucherFragment.ReceiverDetail,
            provider: String,
            buyVouchersCallbacks: BuyVouchersCallbacks
        ): BuyVoucherMessageFragment {
            BuyVoucherMessageFragment()
            val fragment = BuyVoucherMessageFragment()
            val bundle = Bundle()
            // The provider is passed as a JSON string and parsed back into a VoucherProvider in
            // onViewCreated. The receiver detail and callbacks are set directly on the instance;
            // the receiver detail is also kept in the bundle, for when the system recreates the
            // fragment. The callbacks are not restored then.
            bundle.putString("provider", provider)
            bundle.putSerializable("receiverDetail", receiverDetail)
            fragment.arguments = bundle
            fragment.setReceiverDetail(receiverDetail)
            fragment.setBuyVouchersCallbacks(buyVouchersCallbacks)
            return fragment
        }
    }

    /**
     * Inflates only on the first call; any later call returns the cached view unchanged.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_buy_voucher_message, container, false)
        }

        super.shouldApplyNavigationBarMargin = true

        return view
    }

    /**
     * Public, unlike the callbacks setter, so a caller can replace the receiver detail after
     * creation.
     */
    fun setReceiverDetail(receiverDetail: BuyVoucherFragment.ReceiverDetail) {
        this.receiverDetail = receiverDetail
    }

    private fun setBuyVouchersCallbacks(buyVouchersCallbacks: BuyVouchersCallbacks) {
        this.buyVouchersCallbacks = buyVouchersCallbacks
    }

    /**
     * Order matters here: the arguments, the action framework and the preferences must be ready
     * before the fields are pre-filled and the listeners attached, because those read them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view that onCreateView already inflated; it does not inflate a second one.
        binding = FragmentBuyVoucherMessageBinding.bind(view)

        val bundleArgs = arguments
        // The "provider" string must be JSON matching VoucherProvider; only its id is read later,
        // on Next.
        voucherProvider = gson.fromJson(
            bundleArgs?.getString("provider"),
            VoucherProvider::class.java
)
        // After the system recreates the fragment only the bundle holds the receiver detail.
        if (!::receiverDetail.isInitialized) {
            // A missing entry makes this cast throw, so the arguments must carry a ReceiverDetail.
            receiverDetail = bundleArgs?.getSerializable("receiverDetail") as BuyVoucherFragment.ReceiverDetail
        }

        /**
         * Initialise the Action Framework
         */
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

        // The preferences file name comes from a string resource; a failure is logged and not
        // rethrown.
        try {
            sharedPreferences =
                requireContext().getSharedPreferences(getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE)
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }

        // binding.datePicker is the date text field; a tap opens the two-step date and time
        // dialogs.
        binding.datePicker.setOnClickListener {
            showDateTimePicker()
        }

        // Send Now and Send Later only restyle each other and show or hide the date field. No flag
        // records the choice; Next reads the date field's text whichever button is active.
        binding.sendNowBtn.setOnClickListener {
            enableSendNowButton()
            disableSendLaterButton()
        }

        binding.sendLaterBtn.setOnClickListener {
            enableSendLaterButton()
            disableSendNowButton()
        }

        // Starts with the contact's name; onResume overwrites it with receiverDetail.receiverName
        // when that is non-empty.
        binding.receiverName.setText(receiverDetail.name)

        // Joins first name, a space and last name from preferences; a missing key yields "". With
        // neither stored, the text is " ", which is not empty and so passes validMessageInput.
        binding.senderName.setText(sharedPreferences.getString(
                SettingsKey.getSettingsKey(
                    context,
                    QuestionEnum.FIRSTNAME.id,
                    QuestionGroupEnum.PERSONAL.id
                ),
                ""
            ) +
                    " " +
                    sharedPreferences.getString(
                        SettingsKey.getSettingsKey(
                            context,
                            QuestionEnum.LASTNAME.id,
                            QuestionGroupEnum.PERSONAL.id
                        ),
                        ""
                    )
)

        // For one edit, onTextChanged runs before afterTextChanged. Non-empty text first gets the
        // blue active style, then validMessageInput immediately restyles it as correct. Empty text
        // ends red either way, with Next disabled.
        binding.senderName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(it: CharSequence, start: Int, before: Int, count: Int) {

                when (it.isEmpty()) {
                    true -> {
                        incorrectInput(binding.senderName, binding.tvSenderName)
                    }
                    false -> {
                        activeInput(binding.senderName, binding.tvSenderName)
                    }
                }
            }

            override fun afterTextChanged(it: Editable) {
                validMessageInput()
            }
        })

        // Same two-step styling as the sender field; each edit revalidates both names, not only
        // this one.
        binding.receiverName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(it: CharSequence, start: Int, before: Int, count: Int) {

                when (it.isEmpty()) {
                    true -> {
                        incorrectInput(binding.receiverName, binding.tvReceiverName)
                    }
                    false -> {
                        activeInput(binding.receiverName, binding.tvReceiverName)
                    }
                }
            }

            override fun afterTextChanged(it: Editable) {
                validMessageInput()
            }
        })

        // Gaining focus restores the normal label. Losing focus checks only this field and shows
        // the "please add" label when it is empty.
        binding.senderName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.tvSenderName.text = getString(R.string.Zapper_senders_name)
                activeInput(binding.senderName, binding.tvSenderName)
            } else {
                if (binding.senderName.text!!.isNotEmpty()) {
                    correctInput(binding.senderName, binding.tvSenderName)
                } else {
                    binding.tvSenderName.text = getString(R.string.Zapper_please_add_senders_name)
                    incorrectInput(binding.senderName, binding.tvSenderName)
                }
            }
        }

        // The message is optional: losing focus always applies the correct style, even when it is
        // empty.
        binding.senderMessage.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.tvSenderMessage.text = getString(R.string.Zapper_voucher_message)
                activeInput(binding.senderMessage, binding.tvSenderMessage)
            } else {
                correctInput(binding.senderMessage, binding.tvSenderMessage)
            }
        }

        // Mirrors the sender-name focus rules for the name printed on the voucher.
        binding.receiverName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.tvReceiverName.text = getString(R.string.Zapper_name_to_appear_on_voucher)
                activeInput(binding.receiverName, binding.tvReceiverName)
            } else {
                if (binding.receiverName.text!!.isNotEmpty()) {
                    correctInput(binding.receiverName, binding.tvReceiverName)
                } else {
                    binding.tvReceiverName.text = getString(R.string.Zapper_please_add_a_name_to_appear_on_voucher)
                    incorrectInput(binding.receiverName, binding.tvReceiverName)
                }
            }
        }

        // Shows the amount with an "R " prefix; the amount is also sent unchanged in the checkout
        // request.
        binding.voucherAmount.setText(AmountDisplayUtil.displayAmountWithCurrency(
            receiverDetail.amount.toString(),
            "R ",
            false
        ))
        binding.contactName.text = "To " + receiverDetail.name

        // If formatting fails the shown phone is blanked, but receiverDetail.phone keeps its value
        // and is still sent on Next.
        try {
            binding.contactPhone.text =
                StringUtils.formatPhoneNumber(receiverDetail.phone)
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
            binding.contactPhone.text = ""
        }

        binding.btnBack.setOnClickListener { executeBackButton() }

        // Tapping the scroll view, the user-details view or the sender-details view hides the
        // keyboard and revalidates. Errors can therefore show before Next is pressed.
        binding.voucherScrollview.setOnClickListener {
            MiscUtil.hideSoftKeyboard(
                context,
                view
)
            validMessageInput()
        }
        binding.voucherUserDetailsView.setOnClickListener {
            MiscUtil.hideSoftKeyboard(
                context,
                view
)
            validMessageInput()
        }
        binding.senderDetailsInputView.setOnClickListener {
            MiscUtil.hideSoftKeyboard(
                context,
                view
)
            validMessageInput()
        }

        // Clearing focus fires each field's focus-loss listener first; validMessageInput then sets
        // the final field and button styles.
        binding.btnNext.setOnClickListener {
            MiscUtil.hideSoftKeyboard(context, view)
            binding.senderMessage.clearFocus()
            binding.receiverName.clearFocus()
            binding.senderName.clearFocus()
            // Three gates: both names present, a network connection, and nextBtnBar hidden.
            // Posting a request makes nextBtnBar visible, and only showErrorBottomSheet hides it
            // again, so a second tap cannot post a second request in the meantime.
            if (validMessageInput()) {
                if (isNetworkAvailable()) {
                    if (binding.nextBtnBar.visibility == View.GONE) {
                        val checkoutRequest = VoucherCheckoutRequest()
                        checkoutRequest.id = voucherProvider.id
                        checkoutRequest.amount = receiverDetail.amount
                        checkoutRequest.productCode = ""

                        val gift = Gift()
                        gift.voucherMessage = binding.senderMessage.text.toString()
                        gift.nameOnVoucher = binding.receiverName.text.toString()
                        // The send date is whatever text the date field holds, formatted by
                        // updateLabel if a date was picked, even when Send Now has hidden the
                        // field.
                        gift.sendDate = binding.datePicker.text.toString()
                        // Read from receiverEmail even when the email switch has hidden that
                        // field.
                        gift.senderEmail = binding.receiverEmail.text.toString()

                        gift.sendersName = binding.senderName.text.toString()

                        // Strips '+', parentheses, dashes and spaces; for example, "012 345-6789"
                        // becomes "0123456789".
                        receiverDetail.phone = receiverDetail.phone.replace("+", "").replace("(", "").replace(")", "")
                            .replace("-", "")
                            .replace(" ", "")

                        // A leading 0 becomes the 27 prefix, so "0123456789" becomes
                        // "27123456789". A number that already starts with 27 is left as is, so
                        // pressing Next again changes nothing. An empty phone after stripping
                        // makes substring throw.
                        if (receiverDetail.phone.substring(0, 1) == "0") {
                            receiverDetail.phone = "27" + receiverDetail.phone.substring(
                                1,
                                receiverDetail.phone.length
)
                        }

                        ZapperLog.d(TAG, "Phone Number " + receiverDetail.phone)
                        gift.msisdn = receiverDetail.phone
                        checkoutRequest.gift = gift
                        // Swaps the Next label for the busy bar; this is also the in-flight marker
                        // checked above.
                        binding.nextBtnBar.visibility = View.VISIBLE
                        binding.btnNextText.visibility = View.GONE
                        val bundle = Bundle()
                        // The analytics event is logged before the checkout event is posted; both
                        // keys come from string resources.
                        bundle.putString(getString(R.string.Zapper_purchasingfor), getString(R.string.Zapper_other))
                        analytics.logEvent(getString(R.string.Zapper_voucherpurchaseselection), bundle, false)
                        // The reply arrives as VoucherCheckoutEventFailed or
                        // VoucherCheckoutEventFinished, handled by the onEvent methods below.
                        eventBus.post(VoucherCheckoutEventStarted(checkoutRequest))
                    }
                } else {
                    // When offline, nothing is posted and the button state stays as it is.
                    displayInternetConnectivityBottomSheet()
                }
            }
        }

        // Only shows or hides the email field; its text is kept and still sent.
        binding.emailSwitch.setOnCheckedChangeListener { _, onChecked ->
            if (onChecked) {
                binding.receiverEmail.visibility = View.VISIBLE
            } else {
                binding.receiverEmail.visibility = View.GONE
            }
        }
    }

    /**
     * Public so a host can route its own back handling here; it only delegates to the callbacks.
     */
    fun executeBackButton() {
        buyVouchersCallbacks.back()
    }

    /**
     * Returns true only when both names are non-empty; the message and email are never checked. As
     * side effects it restyles both name fields and sets Next's enabled state and alpha.
     */
    private fun validMessageInput(): Boolean {
        var valid = true

        if (binding.senderName.text!!.isEmpty()) {
            binding.tvSenderName.text = getString(R.string.Zapper_please_add_senders_name)
            incorrectInput(binding.senderName, binding.tvSenderName)
            valid = false
        } else {
            correctInput(binding.senderName, binding.tvSenderName)
        }

        if (binding.receiverName.text!!.isEmpty()) {
            binding.tvReceiverName.text = getString(R.string.Zapper_please_add_a_name_to_appear_on_voucher)
            incorrectInput(binding.receiverName, binding.tvReceiverName)
            valid = false
        } else {
            correctInput(binding.receiverName, binding.tvReceiverName)
        }

        if (!valid) {
            // The footer turns red only here and in incorrectInput; correctInput and activeInput
            // set it back to grey.
            binding.tvFooterText.setTextColor(getColor(R.color.primary_red))
            binding.btnNext.isEnabled = false
            binding.btnNext.alpha = 0.5f
        } else {
            binding.btnNext.isEnabled = true
            binding.btnNext.alpha = 1f
        }

        return valid
    }

    /**
     * Besides the red style, this disables Next at once, so an empty field blocks Next even before
     * validMessageInput runs.
     */
    private fun incorrectInput(et: AppCompatEditText, tv: AppCompatTextView) {
        et.setTextColor(getColor(R.color.primary_red))
        tv.setTextColor(getColor(R.color.primary_red))
        binding.tvFooterText.setTextColor(getColor(R.color.primary_red))

        try {
            et.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.textfield_background_transparent_with_red_border
            )
            // compoundDrawables[2] is the end-side (right) drawable. If a field has none, setTint
            // on null throws, is caught and logged, while the background set above still applies.
            et.compoundDrawables[2].setTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primary_red
)
)
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }

        binding.btnNext.isEnabled = false
        binding.btnNext.alpha = 0.5f
    }

    /**
     * Besides black and grey colours and the neutral border, this re-applies padding, because
     * setting a background drawable can replace the view's padding. Only this style does so.
     */
    private fun correctInput(et: AppCompatEditText, tv: AppCompatTextView) {
        et.setTextColor(getColor(R.color.primary_black))
        tv.setTextColor(getColor(R.color.dark_grey))

        try {
            et.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.white_background_with_border_and_round_corners
            )
            et.compoundDrawables[2].setTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.medium_grey
)
)
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }

        val scale = requireContext().resources.displayMetrics.density
        // Converts 16 dp to pixels: at density 2.0 this gives 32 px, at 3.0 it gives 48 px; toInt
        // truncates any fraction.
        val dpAsPixels = (16 * scale).toInt()
        et.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels)
        binding.tvFooterText.setTextColor(getColor(R.color.dark_grey))
    }

    /**
     * Unlike incorrectInput, this leaves Next's enabled state alone.
     */
    private fun activeInput(et: AppCompatEditText, tv: AppCompatTextView) {
        et.setTextColor(getColor(R.color.primary_blue))
        tv.setTextColor(getColor(R.color.primary_blue))

        try {
            et.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.textfield_background_transparent_with_blue_border
            )
            et.compoundDrawables[2].setTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primary_blue
)
)
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
        binding.tvFooterText.setTextColor(getColor(R.color.dark_grey))
    }

    /**
     * Opens a date dialog whose callback then opens a time dialog; both start at the current
     * moment. The label and selectedDateTime change only after a time is set, so cancelling the
     * time dialog still leaves the new date in myCalendar.
     */
    private fun showDateTimePicker() {
        try {
            val currentDate = Calendar.getInstance()

            datePicker = DatePickerDialog(
                requireContext(),
                DatePickerDialog.OnDateSetListener { _, year, month, day ->
                    myCalendar.set(year, month, day)
                    val timePickerDialog = TimePickerDialog(
                        context,
                        TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                            myCalendar.set(Calendar.HOUR_OF_DAY, hour)
                            myCalendar.set(Calendar.MINUTE, minute)
                            ZapperLog.d(TAG, "The choosen datetime: " + myCalendar.time)
                            selectedDateTime = myCalendar.time
                            updateLabel()
                        },
                        currentDate.get(Calendar.HOUR_OF_DAY),
                        currentDate.get(Calendar.MINUTE),
                        true
)

                    timePickerDialog.show()
                },
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH)
)

            // Blocks earlier days only; the time dialog has no minimum, so an earlier hour on
            // today's date can still be chosen.
            datePicker.datePicker.minDate = Date().time
            datePicker.show()
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Hides the date field but keeps its text, which Next still sends.
     */
    private fun enableSendNowButton() {
        try {
            binding.datePicker.visibility = View.GONE
            binding.sendNowBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.sendNowBtn.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.green_background_more_round_corners
            )
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    private fun disableSendNowButton() {
        try {
            binding.sendNowBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_grey))
            binding.sendNowBtn.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.white_background_round_corners
            )
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * The field is shown outside the try, so it appears even if restyling the button throws.
     */
    private fun enableSendLaterButton() {
        binding.datePicker.visibility = View.VISIBLE
        try {
            binding.sendLaterBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.sendLaterBtn.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.green_background_more_round_corners
            )
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    private fun disableSendLaterButton() {
        try {
            binding.sendLaterBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_grey))
            binding.sendLaterBtn.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.white_background_round_corners
            )
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Hides the busy bar and restores the Next label, which makes Next usable again for a retry;
     * the listener's callbacks do nothing beyond closing the sheet.
     */
    private fun showErrorBottomSheet() {
        binding.nextBtnBar.visibility = View.GONE
        binding.btnNextText.visibility = View.VISIBLE
        displayErrorBottomSheet(
            getString(R.string.Zapper_oops_something_went_wrong),
            getString(R.string.Zapper_voucher_checkout_error),
            getString(R.string.Zapper_General_Okay),
            object : BaseBottomSheetListener {
                override fun onDialogCancelled() {}
                override fun onPositive() {}
                override fun onNegative() {}
            }
)
    }

    /**
     * Uses Locale.US for English day and month names and a 24-hour clock, so the text does not
     * depend on the device language.
     */
    private fun updateLabel() {
        val myFormat = "EEE dd MMM yyyy, HH:mm" // Date Format
        val sdf = SimpleDateFormat(myFormat, Locale.US) // SimpleDateFormat
        binding.datePicker.setText(sdf.format(myCalendar.time))
    }

    /**
     * Runs on every resume: each non-empty receiverDetail value replaces whatever the field holds,
     * including user edits. Each setText also fires the text watchers, which revalidate the form.
     */
    override fun onResume() {
        super.onResume()
        if (receiverDetail.message.isNotEmpty()) {
            binding.senderMessage.setText(receiverDetail.message)
        }
        if (receiverDetail.sender.isNotEmpty()) {
            binding.senderName.setText(receiverDetail.sender)
        }
        if (receiverDetail.receiverName.isNotEmpty()) {
            binding.receiverName.setText(receiverDetail.receiverName)
        }
    }

    /**
     * Events
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: VoucherCheckoutEventFailed) {
        // Any failed checkout resets the Next button and shows a generic error sheet.
        showErrorBottomSheet()
    }

    private fun showErrorView() {
        binding.voucherUserDetailsView.visibility = View.GONE
        binding.layoutCheckoutErrorDisplay.visibility = View.VISIBLE
    }

    /**
     * A null response is treated like a failure. With a response, only the payment action is
     * handled; for any other action nextBtnBar stays visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: VoucherCheckoutEventFinished) {
        ZapperLog.d(ProductsFragment.TAG, gson.toJson(e.response))

        if (e.response == null) {
            showErrorBottomSheet()
        } else {
            // The null check above makes the !! assertion hold here.
            val actionData = e.response!!.actionData

            // If actionData is null the safe call yields null, the comparison is false, and
            // nothing runs.
            if (actionData?.actionId == Action.PAYMENT.actionId) {
                actionFramework.onPayment(actionData.paymentMetadata)
            }
        }
    }
}
