package com.lanrevan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static wrapper over one preferences file at a time. init or open must run before any put, get or
 * commit.
 */
public class SharedPrefs {

	private static final String defaultPrefName = "share";
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static void init(Context context){
        prefs = context.getSharedPreferences(defaultPrefName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Replaces the editor. Puts staged on the old one and not yet committed are dropped.
     */
    public static void open(Context context, String pName){
        prefs = context.getSharedPreferences(pName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Puts are staged in the editor and are not stored until commit.
     */
    public static void putString(String name, String value){
    	editor.putString(name, value);
    }
    
    public static void putBoolean(String name, boolean value){
    	editor.putBoolean(name, value);
    }
    
    public static void putInt(String name, int value){
    	editor.putInt(name, value);
    }
    
    public static String getString(String name, String defValue){
    	return prefs.getString(name, defValue);
    }
    
    public static boolean getBoolean(String name, boolean defValue){
    	return prefs.getBoolean(name, defValue);
    }
    
    public static int getInt(String name, int defValue){
    	return prefs.getInt(name, defValue);
    }

    /**
     * commit writes to disk synchronously on the calling thread.
     */
    public static void commit(){
    	editor.commit();
    }

}
