/*
 * The singleton's getters load the two currency names from string resources through the
 * application context on every call. Nothing is cached.
 */
package com.nd.sdp.star.wallet.utils;

import com.nd.app.preschool.training.R;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The wallet's names of its currencies.
 */
public final class GlobalVariables {

    /**
     * The instance is created eagerly when the class loads, so getInstance() needs no locking.
     */
    private static final GlobalVariables INSTANCE = new GlobalVariables();

    private GlobalVariables() {
    }

    public static GlobalVariables getInstance() {
        return INSTANCE;
    }

    public String getWallet_emoney_name() {
        return AppFactory.instance().getApplicationContext().getString(R.string.module_wallet_emoney_name);
    }

    public String getWallet_rmb_name() {
        return AppFactory.instance().getApplicationContext().getString(R.string.module_wallet_rmb_name);
    }
}
