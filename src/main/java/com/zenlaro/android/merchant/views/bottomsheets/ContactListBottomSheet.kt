/*
 * Reads the device's contacts into a bottom sheet, lets the user pick one (optionally narrowing
 * the list with a search term), normalises its phone number and posts a SendContactListJobStarted
 * event on the event bus. The answer comes back as a SendContactListJobFinished or
 * SendContactListJobFailed event. Control runs from onCreateView, which binds views, to
 * onViewCreated, which starts getContactList; that either asks for READ_CONTACTS or loads the
 * contacts, and addContactToList then wires the adapter, item clicks and search. The search
 * watcher, the click listener and actionNextButton share zapperContactList, filteredContactList,
 * isSearching and selectedContact, and they change the items' selected flags in place. The show*
 * methods switch between the loader, the list and three error panes.
 */
package com.zenlaro.android.merchant.views.bottomsheets

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.R
import com.zenlaro.android.actionframework.ActionFramework
import com.zenlaro.android.actionframework.event.DefaultZapperActionListener
import com.zenlaro.android.actionframework.model.metadata.Share
import com.zenlaro.android.base.animations.ZapperAnimationUtil
import com.zenlaro.android.base.views.BaseBottomSheetDialogFragment
import com.zenlaro.android.base.views.controls.RelativeLayout
import com.zenlaro.android.merchant.events.SendContactListJobFailed
import com.zenlaro.android.merchant.events.SendContactListJobFinished
import com.zenlaro.android.merchant.events.SendContactListJobStarted
import com.zenlaro.android.merchant.util.DeviceUtils
import com.zenlaro.android.merchant.views.adapters.ContactListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import la.droid.lib.comun.StringUtils
import la.droid.lib.zapper.constant.QuestionEnum
import la.droid.lib.zapper.constant.QuestionGroupEnum
import la.droid.lib.zapper.constant.SettingsKey
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContactListBottomSheet : BaseBottomSheetDialogFragment() {

    private val TAG = ContactListBottomSheet::class.java.simpleName

    /**
     * Set only by newInstance; it is used on every dismiss and on a confirmed selection, so a
     * sheet made any other way fails there with UninitializedPropertyAccessException.
     */
    private lateinit var selectedContactCallback: SelectedContactCallback

    private lateinit var nextButton: Button
    private lateinit var etContactSearch: AppCompatEditText
    private lateinit var btnCloseContacts: AppCompatImageView
    private lateinit var contactsLoader: RelativeLayout
    private lateinit var loader: AppCompatImageView
    private lateinit var loaderText: AppCompatTextView
    private lateinit var contactsContent: RelativeLayout
    private lateinit var view: View
    private lateinit var rvContactList: RecyclerView
    private lateinit var contactListAdapter: ContactListAdapter
    private lateinit var rlNoContactSearch: RelativeLayout
    private lateinit var generalErrorView: LinearLayoutCompat
    private lateinit var noContactsErrorView: LinearLayoutCompat
    private lateinit var permissionsErrorView: LinearLayoutCompat
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var inviteFriendsButton: AppCompatButton
    private lateinit var openSettingsButton: AppCompatButton
    private lateinit var errorContactName: AppCompatTextView
    private lateinit var errorContactNumber: AppCompatTextView

    /**
     * The contact last tapped in the list; it stays null until a click, so before then
     * actionNextButton does nothing and the error pane shows a blank name and number.
     */
    private var selectedContact: DeviceUtils.ContactData? = null
    private lateinit var actionFramework: ActionFramework
    private lateinit var fullname: String
    /**
     * True while the search text is longer than two characters; the click listener uses it to
     * decide whether an adapter position indexes filteredContactList or zapperContactList.
     */
    private var isSearching = false
    private var contactList: List<DeviceUtils.ContactData> = ArrayList()
    /**
     * The list object handed to the adapter; contacts are appended with addAll and their selected
     * flags are changed in place, so the adapter sees these changes after notifyDataSetChanged.
     */
    private val zapperContactList = arrayListOf<DeviceUtils.ContactData>()
    /**
     * Holds the same ContactData objects as zapperContactList, not copies; it is rebuilt on every
     * change to the search text.
     */
    private val filteredContactList = arrayListOf<DeviceUtils.ContactData>()
    /**
     * The string the adapter reports for the last clicked item; the search watcher compares it
     * with name + phoneNumber, so "Ann" with "271234" matches "Ann271234".
     */
    private var selectedContactString = ""

    /**
     * Payload for the invite button; shareText is set only by showNoContactsError.
     */
    var share = Share()

    companion object {
        @JvmStatic
        fun newInstance(selectedContactCallback: SelectedContactCallback) =
            ContactListBottomSheet().apply {
                // apply assigns the callback on the new instance before newInstance returns it.
                this.selectedContactCallback = selectedContactCallback
            }

    }

    /**
     * The callback is told before the sheet closes; the close, invite and settings buttons and a
     * confirmed contact all leave through here.
     */
    private fun dismissBottomsheet() {
        selectedContactCallback.onDismiss()
        dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every view is bound here, before onViewCreated runs and uses loader and
        // btnCloseContacts.
        view = inflater.inflate(R.layout.fragment_contact_list, container, false)
        contactsLoader = view.findViewById(R.id.contactsLoader)
        contactsContent = view.findViewById(R.id.contactsContent)
        rvContactList = view.findViewById(R.id.rvContactList)
        btnCloseContacts = view.findViewById(R.id.btnCloseContacts)
        etContactSearch = view.findViewById(R.id.etContactSearch)
        rlNoContactSearch = view.findViewById(R.id.rlNoContactSearch)
        generalErrorView = view.findViewById(R.id.layout_error_display)
        permissionsErrorView = view.findViewById(R.id.layout_permissions_error)
        noContactsErrorView = view.findViewById(R.id.layout_nocontacts_error)
        inviteFriendsButton = view.findViewById(R.id.btn_invite_friends)
        openSettingsButton = view.findViewById(R.id.btn_settings)
        errorContactName = view.findViewById(R.id.errorContactName)
        errorContactNumber = view.findViewById(R.id.errorContactNumber)

        // Built from the base class's brokers; in this class it is only used to fire the invite
        // button's share event.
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

        sharedPreferences =
            requireContext().getSharedPreferences(
                getString(R.string.qrd_lib_name_prefs),
                Context.MODE_PRIVATE
            )
        // Both name parts are read from the private prefs under keys built from a question id and
        // a group id, with an empty default when no value is stored.
        val firstname = sharedPreferences.getString(
            SettingsKey.getSettingsKey(
                context,
                QuestionEnum.FIRSTNAME.id,
                QuestionGroupEnum.PERSONAL.id
            ), ""
        )
        val lastname = sharedPreferences.getString(
            SettingsKey.getSettingsKey(
                context,
                QuestionEnum.LASTNAME.id,
                QuestionGroupEnum.PERSONAL.id
            ), ""
        )

        // A missing part leaves a stray space, e.g. first name "Ann" and no last name give "Ann ".
        fullname = "$firstname $lastname"

        share.shareUrl = ""

        inviteFriendsButton.setOnClickListener {
            actionFramework.onShareEvent(share)
            dismissBottomsheet()
        }

        openSettingsButton.setOnClickListener {
            // Opens this app's system details page, where contacts permission can be granted by
            // hand; the sheet closes right after the activity is started.
            val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.parse("package:" + requireContext().packageName)
            settingsIntent.data = uri
            startActivity(settingsIntent)
            dismissBottomsheet()
        }

        loader = view.findViewById(R.id.img_loader)
        loaderText =
            view.findViewById(R.id.loaderText)
        nextButton = view.findViewById(R.id.btn_next)
        nextButton.setOnClickListener {
            actionNextButton()
        }
        return view
    }

    /**
     * Normalises the selected number, then posts it and shows the loader. Example: "+27 (82)
     * 123-4567" becomes "27821234567"; "082 123 4567" becomes "0821234567" and then "27821234567";
     * "0044..." keeps its leading zeros.
     */
    private fun actionNextButton() {
        selectedContact?.let {
            var phoneNumber = it.phoneNumber.replace("+", "")
            phoneNumber = phoneNumber.replace("(", "")
            phoneNumber = phoneNumber.replace(")", "")
            phoneNumber = phoneNumber.replace("-", "")
            phoneNumber = phoneNumber.replace(" ", "")

            // take(1) is "" for an empty string, so a number made only of stripped characters
            // reaches sendContact's empty check.
            val firstDigit = phoneNumber.take(1)

            // A single leading 0 is replaced by the 27 country code; "00" numbers are kept as they are
            if (firstDigit == "0") {
                // A number that is just "0" becomes "27".
                val firstTwoDigit = phoneNumber.take(2)
                if (firstTwoDigit != "00") {
                    phoneNumber = phoneNumber.substring(1, phoneNumber.length)
                    phoneNumber = "27$phoneNumber"
                }
            }
            sendContact(phoneNumber)
            // The loader text becomes the validation message; the loader stays up until a Finished
            // or Failed event switches panes.
            loaderText.text =
                getString(R.string.Zapper_please_wait_while_we_validate_this_number)
            ZapperAnimationUtil.showZapperAnimation(loader, true)
            contactsLoader.visibility = View.VISIBLE
            contactsContent.visibility = View.GONE
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // mutate() gives this view its own drawable state, so the grey filter does not tint other
        // users of the same drawable resource.
        loader.drawable.mutate()
            .setColorFilter(resources.getColor(R.color.zapper_grey), PorterDuff.Mode.SRC_ATOP)

        // The animation runs while contacts load; showContacts or one of the error panes stops it.
        ZapperAnimationUtil.showZapperAnimation(loader, true)
        lifecycleScope.launch(Dispatchers.Main) {
            getContactList()
        }
        btnCloseContacts.setOnClickListener {
            dismissBottomsheet()
        }
    }

    private fun initiateSearch() {
        // Filtering happens in afterTextChanged; the other two TextWatcher callbacks are left
        // empty.
        etContactSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Cleared on each change, so matches from an earlier term are never carried over.
                filteredContactList.clear()
                // Filtering starts at three characters ("ann" filters, "an" shows the full list)
                // and is a case-insensitive substring match on name or stored number, so "082"
                // does not match a number stored as "+2782...".
                if (s.toString().length > 2) {
                    isSearching = true
                    zapperContactList.forEach { it ->
                        if (it.name.toLowerCase(Locale.current)
                                .contains(s.toString()
                                    .toLowerCase(Locale.current)) ||
                            it.phoneNumber.toLowerCase(Locale.current)
                                .contains(s.toString()
                                    .toLowerCase(Locale.current))
                        ) {
                            filteredContactList.add(it)
                        }
                    }

                    // With no match the list is hidden and the empty-search pane shown; the
                    // adapter keeps its earlier data.
                    if (filteredContactList.isEmpty()) {
                        rlNoContactSearch.visibility = View.VISIBLE
                        rvContactList.visibility = View.GONE
                    } else {
                        contactListAdapter.apply {
                            // The filtered items are the same objects as in zapperContactList, so
                            // marking the previously chosen contact here keeps it checked in the
                            // filtered view.
                            zapperContactList.forEach { contactData ->
                                if (contactData.name + contactData.phoneNumber == selectedContactString) {
                                    contactData.selected = true
                                }
                            }
                            setContactDataList(filteredContactList)
                            notifyDataSetChanged()
                        }
                        rlNoContactSearch.visibility = View.GONE
                        rvContactList.visibility = View.VISIBLE
                    }

                } else {
                    // Under three characters the full list comes back with the chosen contact
                    // marked again.
                    isSearching = false
                    zapperContactList.forEach { contactData ->
                        if (contactData.name + contactData.phoneNumber == selectedContactString) {
                            contactData.selected = true
                        }
                    }
                    contactListAdapter.setContactDataList(zapperContactList)
                    contactListAdapter.notifyDataSetChanged()
                    rlNoContactSearch.visibility = View.GONE
                    rvContactList.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        })

        // Done on the keyboard clears focus and acts like the next button; returning false leaves
        // the IME's default handling in place.
        etContactSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                etContactSearch.clearFocus()
                actionNextButton()
            }
            false
        }
    }


    /**
     * Posting starts the validation job, whose result comes back through the onEvent subscribers;
     * an exception thrown while posting shows the general error pane instead.
     */
    private fun sendContact(phoneNumber: String) {
        try {
            if (phoneNumber.isNotEmpty()) {
                eventBus.post(
                    SendContactListJobStarted(
                        phoneNumber
                    )
                )
            } else {
                // actionNextButton only gets here with a contact selected, so its name and number
                // are shown.
                showNoContactsError()
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
            showFailedError()
        }
    }

    /**
     * Runs on the main thread, from onViewCreated and again after a grant; only the contacts are
     * read on Dispatchers.IO. Without permission it either asks for it or shows the permission
     * error.
     */
    private suspend fun getContactList() {
        try {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                // From API 30 (R) a refusal flag stored in configurationBroker leads straight to
                // the permission pane instead of asking again; below R the permission is always
                // requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    if (configurationBroker.contactsPermissionNotGranted
                    ) {
                        showPermissionError()
                    } else {
                        requestContactPermissions()
                    }
                } else {
                    requestContactPermissions()
                }
            } else {

                // getContacts is an extension on Context inside DeviceUtils; with(DeviceUtils)
                // brings it into scope so requireContext() can be its receiver.
                contactList = withContext(Dispatchers.IO) { with(DeviceUtils) { requireContext().getContacts() } }

                ZapperLog.d(TAG, "Contacts: $contactList")

                addContactToList(contactList)
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
            showFailedError()
        }
    }

    /**
     * Called on the main thread. The adapter and layout manager are set on the RecyclerView here,
     * while showing contacts and wiring the click and search listeners are posted to run after.
     */
    private suspend fun addContactToList(contacts: List<DeviceUtils.ContactData>) {
        if (contacts.isNotEmpty()) {
            zapperContactList.addAll(contacts)
            // The adapter gets zapperContactList itself, not a copy, which is why later changes to
            // that list's items show after notifyDataSetChanged.
            contactListAdapter = ContactListAdapter(zapperContactList)
            rvContactList.layoutManager = GridLayoutManager(context, 1)
            rvContactList.adapter = contactListAdapter
            lifecycleScope.launch(Dispatchers.Main) {
                showContacts()
                onItemClickListener()
                initiateSearch()
            }
        } else {
            // With no contacts read, no contact is selected yet, so showNoContactsError leaves the
            // name and number blank.
            showNoContactsError()
        }
    }


    @SuppressLint("InlinedApi")
    private fun requestContactPermissions() {
        // The answer comes back in requestPermission's callback, not here.
        requestPermission.launch(Manifest.permission.READ_CONTACTS)
    }


    /**
     * Unregistered when the view goes and registered again on each resume, so Finished and Failed
     * events reach this sheet only between a resume and the view's destruction.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (eventBus != null)
            eventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if (!eventBus.isRegistered(this))
            eventBus.register(this)
    }

    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->

            if (isGranted) {
                lifecycleScope.launch(Dispatchers.Main) {
                    getContactList()
                }
            } else {
                // In this branch isGranted is false, so the value saved is always true.
                val canAskAgain = !isGranted
                configurationBroker.saveContactsPermissionNotGranted(canAskAgain)

                // From API 30 (R) a refusal ends in the settings error screen. Below R, so does a
                // refusal with never ask again; otherwise the request is launched again at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || !shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    showPermissionError()
                } else {
                    requestContactPermissions()
                }
            }
        }

    /**
     * Runs on the main thread under ThreadMode.MAIN; any job failure replaces the loader with the
     * general error pane.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SendContactListJobFailed) {
        showFailedError()
    }


    /**
     * Each show* method stops the loader animation and leaves exactly one of four panes visible:
     * the list, general error, no-contacts or permission error.
     */
    private fun showContacts() {
        ZapperAnimationUtil.showZapperAnimation(loader, false)
        contactsLoader.visibility = View.GONE
        contactsContent.visibility = View.VISIBLE

        generalErrorView.visibility = View.GONE
        permissionsErrorView.visibility = View.GONE
        noContactsErrorView.visibility = View.GONE
    }

    private fun showFailedError() {
        ZapperAnimationUtil.showZapperAnimation(loader, false)
        contactsLoader.visibility = View.GONE
        contactsContent.visibility = View.GONE

        generalErrorView.visibility = View.VISIBLE
        permissionsErrorView.visibility = View.GONE
        noContactsErrorView.visibility = View.GONE
    }

    private fun showNoContactsError() {
        // Sets the text that the invite button later shares.
        share.shareText = getString(R.string.Zapper_you_re_missing_out)

        ZapperAnimationUtil.showZapperAnimation(loader, false)
        contactsLoader.visibility = View.GONE
        contactsContent.visibility = View.GONE

        generalErrorView.visibility = View.GONE
        permissionsErrorView.visibility = View.GONE
        noContactsErrorView.visibility = View.VISIBLE

        // Filled from the selected contact, so after a failed validation the pane names the person
        // who could be invited; with no selection both fields are blank.
        errorContactName.text = selectedContact?.name
        errorContactNumber.text = selectedContact?.phoneNumber?.let { StringUtils.formatPhoneNumber(it) }
    }

    private fun showPermissionError() {
        ZapperAnimationUtil.showZapperAnimation(loader, false)
        contactsLoader.visibility = View.GONE
        contactsContent.visibility = View.GONE

        generalErrorView.visibility = View.GONE
        permissionsErrorView.visibility = View.VISIBLE
        noContactsErrorView.visibility = View.GONE
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SendContactListJobFinished) {
        if (event.response == null) {
            showFailedError()
        } else {
            val response = event.response
            if (!response.contactExists) {
                showNoContactsError()
            } else {
                selectedContactCallback.onContactSeleted(selectedContact!!)
                dismissBottomsheet()
            }
        }
    }

    private fun onItemClickListener() {
        // The position indexes whichever list is on screen; clearing every selected flag before
        // setting one keeps a single selection, e.g. tapping position 2 while searching marks
        // filteredContactList[2] and unmarks all others.
        contactListAdapter.setOnItemClickListener { position, contactString ->
            selectedContactString = contactString
            if (isSearching) {
                val selectedContacts = filteredContactList.filter {
                    it.selected
                }
                selectedContacts.forEach {
                    it.selected = false
                }
                val selectedZapperContacts = zapperContactList.filter {
                    it.selected
                }
                selectedZapperContacts.forEach {
                    it.selected = false
                }
                filteredContactList[position].selected = true
                selectedContact = filteredContactList[position]
                contactListAdapter.setContactDataList(filteredContactList)
            } else {
                val selectedContacts = zapperContactList.filter {
                    it.selected
                }
                selectedContacts.forEach {
                    it.selected = false
                }
                zapperContactList[position].selected = true
                selectedContact = zapperContactList[position]
                contactListAdapter.setContactDataList(zapperContactList)
            }

            contactListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * onContactSeleted gets the contact only after the job confirms it exists; onDismiss is called
     * on every close through dismissBottomsheet.
     */
    interface SelectedContactCallback {
        fun onContactSeleted(contact: DeviceUtils.ContactData)
        fun onDismiss()
    }

}
