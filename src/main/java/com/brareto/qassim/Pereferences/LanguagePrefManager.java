package com.brareto.qassim.Pereferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app language, "ar" or "en", in its own preferences file, so that
 * SharedPrefManager.Logout() does not reset it. Arabic is the language until the user picks one.
 */
public class LanguagePrefManager {
    Context mContext;
    SharedPreferences mSharedPreferences;

    public LanguagePrefManager(Context mContext) {
        this.mContext = mContext;
        mSharedPreferences = mContext.getSharedPreferences("qassim_language_pref", Context.MODE_PRIVATE);
    }

    public void setAppLanguage(String language) {
        mSharedPreferences.edit().putString("qassim_app_language", language).commit();
    }

    public String getAppLanguage() {
        return mSharedPreferences.getString("qassim_app_language", "ar");
    }
}
