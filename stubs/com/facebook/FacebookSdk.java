// Stand-in for the Facebook SDK: sign-in is an outside service, so nothing is set up and nobody is ever logged in.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
