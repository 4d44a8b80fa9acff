package com.telvevio.policy.gdpr;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the shared state of the preference helpers: the application context, set once by
 * init, and the preferences handle opened from it.
 */
public class BaseSharePreferenceCN {

    /** Application context; null until init. */
    protected static Context mContext;

    /** Preferences handle, opened lazily from mContext. */
    protected static SharedPreferences mSp;
}
