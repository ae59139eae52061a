/*
 * Persists session state in one private preferences file: login flag, last coordinates, device id,
 * notification flag and the user model serialised with Gson. Every getter reads mSharedPreferences
 * and every setter writes through the single editor made in the constructor. Logout clears every
 * key at once.
 */
package com.brareto.qassim.Pereferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.brareto.qassim.Models.UserModel;
import com.google.gson.Gson;

public class SharedPrefManager {
     Context mContext;
     SharedPreferences mSharedPreferences;
     /**
      * One editor is reused for all writes, so each setter's commit or apply also flushes any
      * other edits still pending on it.
      */
     SharedPreferences.Editor mEditor;

    public SharedPrefManager(Context mContext){
        this.mContext = mContext;
        mSharedPreferences = mContext.getSharedPreferences("makkah_shared_pref", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    public void setLoginStatus(Boolean isUserLogin){
        mEditor.putBoolean("makkah_login_status" , isUserLogin);
        mEditor.commit();
    }
    public Boolean getLoginStatus(){
        return mSharedPreferences.getBoolean("makkah_login_status" , false);
    }
    /**
     * SharedPreferences stores no doubles, so coordinates are kept as strings, for example 21.4
     * becomes "21.4", and parsed back by the getters.
     */
    public void setUserLatLng(double lat, double lng){
        mEditor.putString("makkah_user_lat" , String.valueOf(lat));
        mEditor.putString("makkah_user_lng" , String.valueOf(lng));
        mEditor.commit();
    }
    /**
     * When nothing has been saved, the default "0.0" parses to 0.0.
     */
    public Double getUserLat(){
        return Double.valueOf(mSharedPreferences.getString("makkah_user_lat", "0.0"));
    }
    public Double getUserLng(){
        return Double.valueOf(mSharedPreferences.getString("makkah_user_lng","0.0"));
    }

    public void setUserDeviceId(String token){
        mEditor.putString("makkah_Device_Id" , token);
        mEditor.commit();
    }
    public String getUserDeviceId(){
        return mSharedPreferences.getString("makkah_Device_Id", "");
    }

    public void setNotificationStatus(Boolean status){
        mEditor.putBoolean("makkah_Status", status);
        mEditor.commit();
    }

    public Boolean getNotificationStatus(){
        // Notifications count as enabled until a status is stored.
        return mSharedPreferences.getBoolean("makkah_Status",true);
    }
    private static String deviceToken;
    public void setUserData(UserModel userData){
        // apply writes asynchronously, unlike the commit calls in the other setters.
        mEditor.putString("makkah_user_data" , new Gson().toJson(userData));
        mEditor.apply();
    }

    public UserModel getUserData(){
        // If no user was stored, the lookup yields null and Gson returns null, so callers get null
        // before setUserData runs.
        return new Gson().fromJson(mSharedPreferences.getString("makkah_user_data" , null), UserModel.class);
    }

    /**
     * clear removes every key, including device id and coordinates, not only the login data.
     */
    public void Logout(){
        mEditor.clear();
        mEditor.apply();
    }

}
