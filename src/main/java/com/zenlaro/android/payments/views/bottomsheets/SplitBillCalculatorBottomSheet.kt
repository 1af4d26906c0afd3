/*
 * Shows a bottom sheet that hosts a Compose split-bill calculator over a list of split amounts,
 * and reports the result to a CalculatorListener. onCreateView inflates a layout and sets
 * BottomSheetView as its Compose content. BottomSheetView passes this fragment, a view model and
 * shared state holders on to BottomSheetContent. onCreateDialog sets up an expanded, hideable
 * sheet. Collapsing or hiding it calls swipeDown, which reports the original total. onDone instead
 * reports the total after adding any pending typed amount. The keyboard is shown on resume and
 * hidden on pause.
 */
package com.zenlaro.android.payments.views.bottomsheets

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.android.zcore_ui.compose.BottomSheetFrame
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenlaro.android.R
import com.zenlaro.android.base.util.AmountDisplayUtil
import com.zenlaro.android.base.util.MiscUtil
import com.zenlaro.android.base.views.BaseBottomSheetDialogFragment
import com.zenlaro.android.merchant.util.DeviceUtils
import com.zenlaro.android.payments.model.payment.TransactionPayment
import com.zenlaro.android.payments.views.listener.CalculatorListener
import com.zenlaro.android.payments.views.model.SplitAmount
import com.zenlaro.android.payments.views.viewmodel.CalculatorViewModel

class SplitBillCalculatorBottomSheet(
        private val calculatorListener: CalculatorListener,
        internal val transactionPayment: TransactionPayment,
        internal val transactionPaymentList: ArrayList<SplitAmount>,
        private val splitTag: String?
) : BaseBottomSheetDialogFragment() {

    // The fragment manager re-creates a shown sheet (rotation, process restore) through this
    // constructor. The listener and payment can't be restored, so that sheet closes in onCreate.
    constructor() : this(object : CalculatorListener {
        // Both methods do nothing, so the placeholder sheet can exist until onCreate dismisses it.
        override fun slideDown(total: Long, isApplied: Boolean, splitAmountList: ArrayList<SplitAmount>) {}
        override fun done(total: Long, splitAmountList: ArrayList<SplitAmount>, applySplit: Boolean) {}
    }, TransactionPayment(), ArrayList(), null)

    /**
     * Set once in init from the list given at construction, so swipeDown reports the pre-edit sum;
     * the no-arg constructor's empty list gives 0.
     */
    private var originalTotal: Long = 0
    internal var total: Long = 0

    init {
        originalTotal = calculateInitialTotal()
    }

    private lateinit var imm: InputMethodManager
    /**
     * Cached so that a repeat onCreateView reuses the same inflated view instead of inflating
     * again.
     */
    private var view: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state means the fragment manager re-created the sheet with the no-arg constructor.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        if (view == null) {
            view = inflater.inflate(
                    R.layout.split_by_amount_compose_bottom_sheet, container, false)
        }

        // imm is lateinit, and onResume and onPause use it; they run after onCreateView, so it is
        // assigned by then.
        imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        view?.apply {
            // This runs on every onCreateView call and replaces any previous composition in the
            // ComposeView.
            findViewById<ComposeView>(R.id.composeView).setContent {
                BottomSheetView()
            }
        }

        return view
    }

    override fun onResume() {
        super.onResume()

        showKeyboard()
    }

    override fun onPause() {
        super.onPause()

        hideKeyboard()
    }

    private fun hideKeyboard() {
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun showKeyboard() {
        // This toggles rather than shows. Together with the always-visible soft input mode set
        // when the dialog shows, it brings up the keyboard as the sheet resumes.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Creates the remembered state (text field, formatted total, sizes, list state, coroutine
     * scope) and hands it to BottomSheetContent inside a BottomSheetFrame. The default model is
     * remembered, so it survives recomposition.
     */
    @ExperimentalFoundationApi
    @Composable
    fun BottomSheetView(
            model: CalculatorViewModel = remember { CalculatorViewModel() },
    ) {
        val configuration = LocalConfiguration.current
        val calculatorText = remember { mutableStateOf(TextFieldValue("")) }
        val backgroundSize = remember { mutableStateOf(0.dp) }
        val total = remember { mutableStateOf("${transactionPayment.currency.symbol} 0.00") }
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        // Runs once per model, not on every recomposition, because it is inside remember.
        remember(model) { model.initItems(transactionPaymentList) }
        // This is recomputed on every composition, which overwrites the placeholder above. For
        // example, amounts 1250 and 750 pass the string "2000" to the formatter.
        total.value =
                AmountDisplayUtil.displayAmountWithCurrency(calculateInitialTotal().toString(), transactionPayment.currency.symbol, false)
        val screenSize = DeviceUtils.checkScreenSize(configuration)


        // A screenSize of 1 picks 75dp and any other value picks 85dp. maskSize is remembered from
        // the first composition only, so 75dp fixes the mask at 225dp.
        backgroundSize.value = if (screenSize == 1) {
            75.0f.dp
        } else {
            85.0f.dp
        }

        /* Triple the background size for the mask. */
        val maskSize = remember { mutableStateOf(3 * backgroundSize.value) }

        BottomSheetFrame(
                false,
                Modifier
                        .fillMaxSize()
                        .semantics(mergeDescendants = false) {
                            // Exposes Compose test tags as resource ids, so UI automation tools
                            // can find the nodes.
                            testTagsAsResourceId = true
                        },
                null,
                0
        ) {
            BottomSheetContent(
                    screenSize,
                    this@SplitBillCalculatorBottomSheet,
                    model,
                    total,
                    calculatorText,
                    listState,
                    scope,
                    maskSize,
                    backgroundSize
            )
        }
    }

    @ExperimentalFoundationApi
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException if the base class does not return a
        // BottomSheetDialog.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.behavior.isDraggable = true
        bottomSheetDialog.behavior.isHideable = true
        bottomSheetDialog.dismissWithAnimation = true
        // Starting expanded means the first move to collapsed or hidden comes from the user
        // dragging.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        bottomSheetDialog.setOnShowListener {
            // The window exists once the dialog is showing; the soft input mode keeps the keyboard
            // visible with the sheet.
            val bsd = (bottomSheetDialog).window!!
            bsd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

        bottomSheetDialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Both states end the sheet, so it never rests collapsed.
                    BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED -> {
                        swipeDown()
                    }
                    else -> {
                        /* NO OP */
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                /* NO OP */
            }
        })

        // The navigation bar is only restyled on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MiscUtil.setWhiteNavigationBar(bottomSheetDialog)
        }
        return bottomSheetDialog
    }

    /**
     * Logs the swipe twice (a literal label and a resource string). It then reports originalTotal
     * and whether any split items exist, and dismisses the dialog.
     */
    private fun swipeDown() {
        logEvent("Swipe Down")
        logEvent(getString(R.string.Zapper_swipe_down))
        calculatorListener.slideDown(
                originalTotal, transactionPaymentList.isNotEmpty(), transactionPaymentList)
        bottomSheetDialog.dismiss()
    }

    /**
     * Sums the item amounts and returns 0 for an empty list. For example, [300, 200] gives 500.
     */
    private fun calculateInitialTotal(): Long {
        var total: Long = 0
        if (transactionPaymentList.isNotEmpty()) {
            total = transactionPaymentList.map { it.amount }.sum()
        }
        return total
    }

    internal fun getTotal(
            transactionList: ArrayList<SplitAmount>, amount: String, isEqualsClicked: Boolean): Long {
        var total: Long = 0

        if (amount.isNotEmpty() && !isEqualsClicked) {
            val amountString = amount.replace(" ", "")
            var amountNumber = amountString.replace(transactionPayment.currency.symbol, "")
            amountNumber = amountNumber.replace(".", "")
            amountNumber = amountNumber.replace(",", "")
            val value = amountNumber.toDouble()
            transactionList.add(SplitAmount(value.toLong(), false))
        }

        if(transactionList.isNotEmpty()){
            total = transactionList.map { it.amount }.sum()
        }
        return total
    }

    /**
     * Clears recentlyAdded on the existing items before getTotal appends any pending amount.
     * applySplit is true when items exist or text was typed. The listener is called before the
     * dialog is dismissed.
     */
    internal fun onDone(transactionList: ArrayList<SplitAmount>, amount: String, isEqualsClicked: Boolean) {
        var isItemsExist = false
        if (transactionList.isNotEmpty() || amount.isNotEmpty()) {
            transactionList.forEach { p -> p.recentlyAdded = false }
            isItemsExist = true
        }
        calculatorListener.done(
                getTotal(transactionList, amount, isEqualsClicked), transactionList, isItemsExist)
        bottomSheetDialog.dismiss()
    }

    /**
     * splitTag may be null and is stored as such under the context key.
     */
    internal fun logEvent(action: String) {
        val bundle = Bundle()
        bundle.putString(getString(R.string.Zapper_action), action)
        bundle.putString(getString(R.string.Zapper_context), splitTag)
        bundle.putString(getString(R.string.Zapper_clientorderid), transactionPayment.clientOrderID)
        analytics.logEvent(getString(R.string.Zapper_splitbillcalculator), bundle, false)
    }
}
