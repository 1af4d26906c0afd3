/*
 * Wires view models into Dagger so screens can get them through one factory. Each IntoMap binding
 * adds a ViewModel class and a provider for it to the map that ViewModelFactory receives.
 * ViewModelFactory looks up the requested class in that map to build the instance. A class left
 * out of this module can only be created if a registered class is a subtype of it, and otherwise
 * makes the factory throw IllegalArgumentException.
 */
package com.zenlaro.android.base.dagger.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenlaro.android.account.ui.viewmodel.AccountViewModel
import com.zenlaro.android.account.ui.viewmodel.UserViewModel
import com.zenlaro.android.base.viewmodelfactory.ViewModelFactory
import com.zenlaro.android.base.viewmodelfactory.ViewModelKey
import com.zenlaro.android.merchant.viewmodel.MerchantsViewModel
import com.zenlaro.android.merchant.vouchers.ui.BuyVoucherViewModel
import com.zenlaro.store_card.presentation.viewmodel.StoreCardsViewModel
import com.zenlaro.zfeature_happy_shop.presentation.viewmodels.HappyShopViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    /**
     * Any request for ViewModelProvider.Factory gets ViewModelFactory, which is given the map
     * built by the bindings below.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * ViewModelKey supplies the map key, so each view model class may appear only once in this
     * module.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AccountViewModel::class)
    abstract fun bindAccountViewModel(accountViewModel: AccountViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BuyVoucherViewModel::class)
    abstract fun bindBuyVoucherViewModel(buyVoucherViewModel: BuyVoucherViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StoreCardsViewModel::class)
    abstract fun bindLoyaltyCardTypeViewModel(storeCardsViewModel: StoreCardsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UserViewModel::class)
    abstract fun bindUserViewModel(userViewModel: UserViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MerchantsViewModel::class)
    abstract fun bindVoucherProviderViewModel(merchantsViewModel: MerchantsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HappyShopViewModel::class)
    abstract fun provideBaseViewModel(happyShopViewModel: HappyShopViewModel): ViewModel
}
