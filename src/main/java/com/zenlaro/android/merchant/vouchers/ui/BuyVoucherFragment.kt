/*
 * Hosts a two-step voucher purchase flow, swapping a start screen and a message screen inside a
 * holder layout through the child fragment manager. The provider arrives as JSON in the arguments,
 * and an optional amount picks which start-screen factory is used. Both child screens report
 * through BuyVouchersCallbacks, and receiverDetail is the shared state handed across on every
 * switch. shouldGoBack, set by loadFragment, decides whether back leaves this fragment or returns
 * from the message screen to the start screen.
 */
package com.zenlaro.android.merchant.vouchers.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.gson.Gson
import com.zenlaro.android.R
import com.zenlaro.android.actionframework.model.metadata.Payment
import com.zenlaro.android.base.enums.MenuIconEnum
import com.zenlaro.android.base.views.BaseFragment
import com.zenlaro.android.base.views.controls.RelativeLayout
import com.zenlaro.android.merchant.services.model.VoucherProvider
import com.zenlaro.android.merchant.views.bottomsheets.WalkThroughBottomSheet
import com.zenlaro.android.merchant.views.interfaces.BuyVouchersCallbacks
import com.zenlaro.android.preferences.repository.PreferenceRepository
import java.io.Serializable

class BuyVoucherFragment : BaseFragment() {

    private lateinit var buyVoucherFragmentHolder: RelativeLayout

    /**
     * True while the start screen is shown; only loadFragment sets it, and onBackPressed reads it.
     */
    private var shouldGoBack: Boolean = false
    private lateinit var voucherProvider: VoucherProvider
    /**
     * Zero means no amount was passed, and the factory without an amount is used.
     */
    private var productAmount: Int = 0
    private lateinit var buyVoucherStartFragment: BuyVoucherStartFragment
    private lateinit var buyVoucherMessageFragment: BuyVoucherMessageFragment
    /**
     * Reassigned from the child callbacks so that each screen receives the latest data when shown.
     */
    private var receiverDetail: ReceiverDetail = ReceiverDetail()

    private var inflatedView: View? = null

    private var payment: Payment? = null

    private var gson = Gson()

    private lateinit var fragmentTransaction: FragmentTransaction

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated only once and reused on later calls
        if(inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_buy_voucher, container, false)
        }

        shouldApplyNavigationBarMargin = false
        return inflatedView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider must be decoded before initializeFragments, which passes it to both child
        // screens.
        voucherProvider = gson.fromJson(arguments?.getString("provider"), VoucherProvider::class.java)
        if(arguments != null) {
            // The amount stays 0 when the key is absent.
            if(requireArguments().containsKey("amount")) {
                productAmount = requireArguments().getInt("amount")
            }
        }
        buyVoucherFragmentHolder = view.findViewById(R.id.buyVoucherFragmentHolder)

        initializeFragments()


        // The sheet opens automatically only when the provider has walkthrough steps and the flag
        // is unset. The flag takes only a context, so it is not kept per provider.
        if (voucherProvider.walkthrough.isNotEmpty() && !PreferenceRepository.hasSeenWalkthrough(requireContext())) {
            initWalkThrough()
            PreferenceRepository.setHasSeemWalkthrough(requireContext(), true)
        }
    }

    override fun onResume() {
        super.onResume()
        setWalkThroughMenu()
        var fragment = this
        // The 400 ms delay and the isVisible check mean a fragment left in the meantime does not
        // overwrite the action bar title and icon.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (fragment.isVisible) {
                    setActionBarTitle(voucherProvider.title)
                    setMenuIcon(MenuIconEnum.BACK_ICON_WHITE)
                }
            },
            400
        )
    }

    private fun setWalkThroughMenu() {
        setMenuIcon(MenuIconEnum.BACK_ICON_WHITE)
        // The info button that reopens the walkthrough appears only when the provider has
        // walkthrough content.
        if (voucherProvider.walkthrough.isNotEmpty()) {
            showActionBarButton(R.menu.action_bar_info_icon) { initWalkThrough() }
        }
    }

    private fun initWalkThrough() {
        // Passes the raw provider JSON from the arguments rather than the decoded object.
        WalkThroughBottomSheet.newInstance(arguments?.getString("provider")).show(childFragmentManager, "BottomSheetFragment")
    }

    private fun initializeFragments() {
        // The message screen is built first so the start screen's callbacks can use it. Its own
        // back callback refers to buyVoucherStartFragment, which is assigned below before any
        // callback can run.
        buyVoucherMessageFragment = BuyVoucherMessageFragment.newInstance(receiverDetail, gson.toJson(voucherProvider), object :BuyVouchersCallbacks() {
            override fun back() {
                // Hands the latest receiver data to the start screen before it is shown again.
                buyVoucherStartFragment.receiverDetail = receiverDetail
                val animation = AnimationUtils.loadAnimation(buyVoucherFragmentHolder.context, R.anim.slide_out_to_right)
                loadFragment(buyVoucherStartFragment)
                buyVoucherFragmentHolder.startAnimation(animation)
            }

            override fun updateReceiverDetail(receiverData: ReceiverDetail) {
                // super gets the current field value, and the field then takes the new data.
                super.updateReceiverDetail(receiverDetail)
                receiverDetail = receiverData

            }
        })

        // An amount of 0 builds the start screen without a preset amount; any other value, for
        // example 50, is passed to it.
        if (productAmount == 0) {
            buyVoucherStartFragment = BuyVoucherStartFragment.newInstance(voucherProvider, receiverDetail, object : BuyVouchersCallbacks() {
                override fun loadMessageFragment(receiverData: ReceiverDetail) {
                    receiverDetail = receiverData
                    // The message screen is updated before loading so it shows the data just
                    // entered.
                    buyVoucherMessageFragment.setReceiverDetail(receiverDetail)
                    loadFragment(buyVoucherMessageFragment)
                }
            })
        } else {
            buyVoucherStartFragment = BuyVoucherStartFragment.newInstance(productAmount, voucherProvider, receiverDetail, object :BuyVouchersCallbacks() {

                override fun loadMessageFragment(receiverData: ReceiverDetail) {
                    receiverDetail = receiverData
                    buyVoucherMessageFragment.setReceiverDetail(receiverDetail)
                    loadFragment(buyVoucherMessageFragment)
                }
            })
        }

        loadFragment(buyVoucherStartFragment)
    }

    /**
     * The message screen sets shouldGoBack to false and plays the slide-left animation; any other
     * fragment sets it to true with no animation here.
     */
    private fun loadFragment(fragment: Fragment) {
        if (fragment is BuyVoucherMessageFragment) {
            shouldGoBack = false
            val animation = AnimationUtils.loadAnimation(buyVoucherFragmentHolder.context, R.anim.slide_out_to_left)
            buyVoucherFragmentHolder.startAnimation(animation)

        } else {
            shouldGoBack = true
        }
        fragmentTransaction = childFragmentManager.beginTransaction()

        // Uses childFragmentManager, so the child screen is placed in the holder through this
        // fragment's own manager.
        fragmentTransaction.replace(buyVoucherFragmentHolder.id, fragment)
        // commit() is asynchronous, so the swap happens when the child manager next runs its
        // pending transactions.
        fragmentTransaction.commit()
    }


    /**
     * From the start screen, back pops the stack; from the message screen, that screen handles
     * back and the holder slides right. It always returns true, marking the press as consumed.
     */
    override fun onBackPressed(): Boolean {
        if (shouldGoBack) {
            popBackStack()
        } else {
            val animation = AnimationUtils.loadAnimation(buyVoucherFragmentHolder.context, R.anim.slide_out_to_right)
            buyVoucherMessageFragment.executeBackButton()
            buyVoucherFragmentHolder.startAnimation(animation)
        }
        return true
    }

    override fun register() {

    }

    override fun unregister() {

    }

    companion object {
        val TAG: String = "BuyVoucherFragment"

        fun newInstance(): BuyVoucherFragment =
            BuyVoucherFragment()
    }

    /**
     * Mutable receiver data passed between the two screens; every field has a default, so a new
     * instance needs no arguments.
     */
    class ReceiverDetail : Serializable {
        var amount: Int = 0
        var name: String = ""
        var phone: String = ""
        var sender: String = ""
        var message: String = ""
        var receiverName: String = ""
    }
}
