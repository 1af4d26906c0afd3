/*
 * Supplies the voucher pages for a ViewPager2, using the isBuyVouchers feature flag from the
 * configuration broker to decide both how many pages exist and which fragment each shows. With the
 * flag off there is a single wallet page; with it on, position 0 is the providers page and
 * position 1 the wallet.
 */
package com.zenlaro.android.merchant.vouchers.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zenlaro.android.base.interfaces.ConfigurationBroker

class VoucherCollectionAdapter(
    fragment: Fragment,
    confBroker: ConfigurationBroker
) :
    FragmentStateAdapter(fragment) {
    private val _fragment: Fragment = fragment
    private var url: String = ""
    private var secondUrl: String = ""
    private var configurationBroker: ConfigurationBroker = confBroker

    /**
     * The flag is read again on each call, so getItemCount and createFragment agree only while it
     * stays unchanged.
     */
    override fun getItemCount(): Int = if (!configurationBroker.featureConfigurationSettings.isBuyVouchers) 1 else 2

    override fun createFragment(position: Int): Fragment {
        if (!configurationBroker.featureConfigurationSettings.isBuyVouchers) {
            val fragment = VoucherWalletFragment()

            // The wallet page takes the host fragment's arguments as its own.
            fragment.arguments = _fragment.arguments
            return fragment
        } else {
            when (position) {
                0 -> {
                    // Unlike the wallet, the providers page is created without arguments.
                    val fragment = VoucherProvidersFragment()
                    return fragment
                }
                else -> {
                    val fragment = VoucherWalletFragment()
                    fragment.arguments = _fragment.arguments
                    return fragment
                }
            }
        }


    }
}
