// Stand-in for the sign-in service's captcha SDK: the device authentication.
package com.nd.uc.auth2.impl.device;

public class DeviceAuthentication {
}
