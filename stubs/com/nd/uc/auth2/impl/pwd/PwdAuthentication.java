// Stand-in for the sign-in service's captcha SDK: the password authentication.
package com.nd.uc.auth2.impl.pwd;

public class PwdAuthentication {
}
