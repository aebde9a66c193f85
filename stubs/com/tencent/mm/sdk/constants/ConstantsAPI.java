// Stand-in for the legacy WeChat SDK's constants (only the pay command is used).
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
