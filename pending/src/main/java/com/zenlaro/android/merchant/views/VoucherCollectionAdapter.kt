package com.zenlaro.android.merchant.views

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zenlaro.android.R
import com.zenlaro.android.broker.interfaces.ConfigurationBroker

/**
 * This class manages the fragments in the ViewPager2 for the vouchers
 */
class VoucherCollectionAdapter(fragment: Fragment, confBroker: ConfigurationBroker) :
    FragmentStateAdapter(fragment) {

    private val _fragment: Fragment = fragment
    private var url : String = ""
    private var secondUrl : String = ""
    private var configurationBroker = confBroker

    /**
     * This function creates the 2 different fragments one for "BUY" vouchers  -- call  BuyVouchersFragment
     * -  "My VOUCHERS" --call MyVouchersFragment
     */
    override fun createFragment(position: Int): Fragment {
        if(position == 0){
            return BuyVouchersFragment().apply {
                // Passes the string resource ID, not the resolved URL; BuyVouchersFragment must
                // resolve it itself.
                arguments = bundleOf("urlResource" to R.string.settings_url_zapper_vouchers)
            }


        }else{
            return MyVouchersFragment().apply {
                // The second page receives the host fragment's own arguments.
                arguments = _fragment.arguments
            }
        }
    }

    /**
     * Fixed at two pages; every position other than 0 yields MyVouchersFragment.
     */
    override fun getItemCount(): Int = 2
}
