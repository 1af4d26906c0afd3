/*
 * Declares how the merchant, store card and Happy Shop features get their network services and
 * repositories. Each service interface is made by calling create on an adapter that
 * RestAdapterFactory builds from a string resource id, and each repository wraps the matching
 * service. The store card repository also takes a DAO from a Room database opened with the
 * application context. Every provider is @Singleton, so within one component each object is built
 * once and the chain runs adapter factory, then service, then repository.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import androidx.room.Room;

import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.zenlaro.android.R;
import com.zenlaro.android.account.data.UserRepoImpl;
import com.zenlaro.android.account.domain.UserRepo;
import com.zenlaro.android.base.dagger.qualifiers.ForApplication;
import com.zenlaro.android.merchant.services.interfaces.mvvm.BuyVouchersService;
import com.zenlaro.android.merchant.services.interfaces.mvvm.MerchantFinderService;
import com.zenlaro.android.merchant.services.interfaces.mvvm.UserService;
import com.zenlaro.android.merchant.vouchers.data.BuyVouchersRepoImpl;
import com.zenlaro.android.merchant.vouchers.data.MerchantsRepoImpl;
import com.zenlaro.android.merchant.vouchers.domain.BuyVouchersRepo;
import com.zenlaro.android.merchant.vouchers.domain.MerchantsRepo;
import com.zenlaro.store_card.data.service.StoreCardService;
import com.zenlaro.store_card.domain.StoreCardRepository;
import com.zenlaro.store_card.domain.interfaces.LoyaltyRepo;
import com.zenlaro.store_card.room.StoreCardDao;
import com.zenlaro.store_card.room.StoreCardsDatabase;
import com.zenlaro.zfeature_happy_shop.data.service.HappyShopService;
import com.zenlaro.zfeature_happy_shop.domain.HappyShopRepository;
import com.zenlaro.zfeature_happy_shop.domain.interfaces.HappyShopInterface;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ZapperFeatureModule {

    //region MERCHANT
    @Provides
    @Singleton
    MerchantsRepo provideMerchantsRepository(MerchantFinderService merchantFinderService) {
        return new MerchantsRepoImpl(merchantFinderService);
    }

    @Provides
    @Singleton
    BuyVouchersRepo provideBuyVoucherRepository(BuyVouchersService buyVouchersService) {
        return new BuyVouchersRepoImpl(buyVouchersService);
    }

    @Provides
    @Singleton
    UserRepo provideUserRepository(UserService userService) {
        return new UserRepoImpl(userService);
    }

    @Provides
    @Singleton
    MerchantFinderService provideMerchantsService(RestAdapterFactory factory) {
        // The merchant finder uses its own adapter builder, while vouchers, user and store card go
        // through buildSecureAdapter. The argument is a resource id, not a URL string.
        return factory.buildMerchantFinderAdapter(R.string.zapper_client_campaign_url)
                .create(MerchantFinderService.class);
    }

    @Provides
    @Singleton
    BuyVouchersService provideBuyVouchersService(RestAdapterFactory factory) {
        // This differs from the user and store card services only in the resource id passed to the
        // secure adapter.
        return factory.buildSecureAdapter(R.string.settings_url_zapper_vouchers_api)
                .create(BuyVouchersService.class);
    }

    @Provides
    @Singleton
    UserService provideUserService(RestAdapterFactory factory) {
        return factory.buildSecureAdapter(R.string.settings_url_zapper_apps).create(UserService.class);
    }
    //endregion

    //region Store Card
    @Provides
    @Singleton
    LoyaltyRepo provideLoyaltyRepo(StoreCardService service, StoreCardDao storeCardDao) {
        // The repository combines the remote service with the local DAO. Dagger must resolve the
        // DAO, and so the database, before this method runs.
        return new StoreCardRepository(service, storeCardDao);
    }

    @Provides
    @Singleton
    StoreCardService provideLoyaltyCardService(RestAdapterFactory factory) {
        return factory.buildSecureAdapter(R.string.settings_url_zapper_store_card)
                .create(StoreCardService.class);
    }

    @Provides
    @Singleton
    StoreCardsDatabase provideStoreCardDatabase(@ForApplication Context context) {
        // The database file name is fixed, so every launch reopens the same on-device store. The
        // application context ties the database to the app rather than to a screen.
        return Room
                .databaseBuilder(context, StoreCardsDatabase.class, "store_cards_database")
                .build();
    }

    @Provides
    @Singleton
    StoreCardDao provideStoreCardDao(StoreCardsDatabase database) {
        // The DAO comes from the singleton database, so all store card reads and writes share one
        // Room instance.
        return database.storeCardDao();
    }
    //endregion

    //region Happy Shop
    @Provides
    @Singleton
    HappyShopService provideHappyShopService(RestAdapterFactory factory) {
        // Happy Shop is the only service whose adapter takes a second resource id, for its API
        // key, next to the URL resource.
        return factory.buildHappyShopAdapter(R.string.settings_url_zapper_happy_shop,
                R.string.settings_happy_shop_api_key)
                .create(HappyShopService.class);
    }

    @Provides
    @Singleton
    HappyShopInterface provideHappyStoreRepo(HappyShopService service) {
        // The repository is built from the singleton service, so every consumer of
        // HappyShopInterface shares one service instance.
        return new HappyShopRepository(service);
    }
    //endregion

}
