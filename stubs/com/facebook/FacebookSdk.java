// Stand-in for the Facebook SDK's FacebookSdk: a small plain no-op written from the app's callers, not the real SDK.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
