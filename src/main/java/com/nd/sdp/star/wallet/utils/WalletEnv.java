package com.nd.sdp.star.wallet.utils;

import com.nd.sdp.star.wallet.base.WalletComponent;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The wallet's servers, from the wallet component's settings.
 */
public final class WalletEnv {

    private static final WalletEnv INSTANCE = new WalletEnv();

    private WalletEnv() {
    }

    public static WalletEnv getInstance() {
        return INSTANCE;
    }

    private String property(String key) {
        return AppFactory.instance().getConfigManager().getServiceBean(WalletComponent.COMPONENT_ID).getProperty(key, "");
    }

    /** The love-foundation (accountancy) server. */
    public String getLoveFundHost() {
        return property("loveFund_host");
    }

    /** The server of the wallet's protocol and help pages, without a closing "/". */
    public String getmWalletProtocolHost() {
        String host = property("wallet_protocol_host");
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }
}
