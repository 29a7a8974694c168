/*
 * Persists app settings and saved text through Android SharedPreferences, using three private
 * preference files: one holds two boolean switches and the other two hold one string each. Every
 * method opens its file by name on each call and keeps no state of its own. Writes use apply(),
 * which updates the in-memory copy at once and writes to disk in the background, so a get right
 * after a save already sees the new value.
 */
package com.evdanex.liwei.evdanex.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    public static final String MY_SHAKE_QUESANDANS_DATA = "my_shake_quesandans_data";
    public static final String KEY_SHAKE_QUESANDANS = "key_shake_quesandans";

    public static final String MY_QUESANDANS_DATA = "quesandans_data";
    public static final String KEY_MY_QUESANDANS = "key_quesandans";

    /**
     * The shake and ring flags both live in this one file under separate keys; changing any file
     * or key string here makes values stored under the old name unreachable.
     */
    public static final String SETTING = "shake_setting";
    public static final String KEY_SHAKE_SETTING = "key_shake_setting";

    public static final String KEY_RING_SETTING = "key_ring_setting";

    public static void saveShakeSetting(Context context,boolean flag){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_SHAKE_SETTING,flag);
        editor.apply();
    }

    /**
     * Returns true when nothing has been saved yet, so the feature counts as on until
     * saveShakeSetting stores false.
     */
    public static boolean getShakeSetting(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_SHAKE_SETTING,true);
    }
    public static void saveRingSetting(Context context,boolean flag){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_RING_SETTING,flag);
        editor.apply();
    }

    /**
     * Like the shake flag, this defaults to true when unset.
     */
    public static boolean getRingSetting(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_RING_SETTING,true);
    }

    public static void saveMyShakeQuesAndAnsData(Context context,String data){
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_SHAKE_QUESANDANS_DATA, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_SHAKE_QUESANDANS,data);
        editor.apply();
    }

    /**
     * Returns null until saveMyShakeQuesAndAnsData has run once, so callers must handle null
     * before using the string.
     */
    public static String getMyShakeQuesAndAnsData(Context context){
        return context.getSharedPreferences(MY_SHAKE_QUESANDANS_DATA,Context.MODE_PRIVATE).getString(KEY_SHAKE_QUESANDANS,null);
    }

    public static void saveMyQuesAndAnsData(Context context,String data){
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_QUESANDANS_DATA, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_MY_QUESANDANS,data);
        editor.apply();
    }

    /**
     * Also null until saveMyQuesAndAnsData has stored a value.
     */
    public static String getMyQuesAndAnsData(Context context){
        return context.getSharedPreferences(MY_QUESANDANS_DATA,Context.MODE_PRIVATE).getString(KEY_MY_QUESANDANS,null);
    }
}
