// Stand-in for the Facebook SDK's AppEventsLogger: a small plain no-op written from the app's callers, not the real SDK.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
