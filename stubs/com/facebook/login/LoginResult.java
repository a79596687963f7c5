// Stand-in for the Facebook SDK: the result type of a login, which never succeeds here.
package com.facebook.login;

public class LoginResult {
}
