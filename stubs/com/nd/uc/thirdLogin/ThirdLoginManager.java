// Stand-in for the sign-in service's third-party login SDK: the platforms registered with it (none unless a
// caller adds one); logout has nothing to undo on a platform here.
package com.nd.uc.thirdLogin;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ThirdLoginManager {
    private static final ThirdLoginManager INSTANCE = new ThirdLoginManager();
    private final List<IThirdPlatformAuthFactory> factories = new CopyOnWriteArrayList<>();

    public static ThirdLoginManager getInstance() {
        return INSTANCE;
    }

    public void addFactory(IThirdPlatformAuthFactory factory) {
        factories.add(factory);
    }

    public List<IThirdPlatformAuthFactory> getFactorys() {
        return factories;
    }

    public void logoutSync(Context context) {
    }
}
