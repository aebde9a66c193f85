// Stand-in for the sign-in service's account SDK: the optional parameters of a call, as a map.
package com.nd.uc.account;

import java.util.HashMap;
import java.util.Map;

public class OtherParamsBuilder {
    public static final String ORG_CODE = "org_code";
    public static final String ACCOUNT_TYPE = "account_type";
    public static final String LOGIN_NAME_TYPE = "login_name_type";
    public static final String COUNTRY_CODE = "country_code";
    public static final String REAL_NAME = "real_name";
    public static final String IS_DELETE = "is_delete";
    public static final String FORCE_NET = "force_net";

    private final Map<String, Object> params = new HashMap<>();

    public static OtherParamsBuilder create() {
        return new OtherParamsBuilder();
    }

    private OtherParamsBuilder with(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public OtherParamsBuilder withOrgCode(String orgCode) {
        return with(ORG_CODE, orgCode);
    }

    public OtherParamsBuilder withAccountType(String accountType) {
        return with(ACCOUNT_TYPE, accountType);
    }

    public OtherParamsBuilder withLoginNameType(String loginNameType) {
        return with(LOGIN_NAME_TYPE, loginNameType);
    }

    public OtherParamsBuilder withCountryCode(String countryCode) {
        return with(COUNTRY_CODE, countryCode);
    }

    public OtherParamsBuilder withRealName(String realName) {
        return with(REAL_NAME, realName);
    }

    public OtherParamsBuilder withIsDelete(boolean isDelete) {
        return with(IS_DELETE, isDelete);
    }

    public OtherParamsBuilder withForceNet(boolean forceNet) {
        return with(FORCE_NET, forceNet);
    }

    public Map<String, Object> build() {
        return params;
    }
}
