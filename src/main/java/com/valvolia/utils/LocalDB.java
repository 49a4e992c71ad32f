package com.valvolia.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Set;

/**
 * getStringSet and putStringSet need API level 11.
 */
@SuppressLint("NewApi")
public final class LocalDB {
    /**
     * The whole process shares one preferences file and one editor, so every set() stages its
     * value into the same editor.
     */
    private static SharedPreferences db = null;
    private static SharedPreferences.Editor ed = null;

    private static final String DB_NAME			= "MYLOCALDB";
    private static final String TAG				= "LOCALDB";
    private static final String E_HASNT_INIT	= "You have to init LocalDB first.";
    
    /**
     * 初始化本地数据模块
     * @param context 活动Activity对象
     * @see Activity
     */
    public static void Init(Activity context){ 
        // Only the first call binds the file. Later calls, even with another Activity, are
        // ignored.
        if (db == null) {
            db = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
            ed = db.edit();
        }
    }

    /**
     * Every accessor checks this first. Before Init, reads return the default and writes are
     * dropped, with only an error logged.
     */
    private static boolean hasInit(){
		if(ed == null){
			Log.e(TAG, E_HASNT_INIT);
			return false;
		}
		return true;
	}
    
    /**
     * 保存本地数据
     */
    public static void save(){
    	if(!hasInit()) return;
    	
    	// commit writes synchronously. It also persists every value other callers staged since the
    	// last save.
    	ed.commit();
    }
    
    /**
     * 检索本地存储中是否存在对应的键
     * @param key 键
     * @return 是否存在
     */
    public static boolean has(String key){
    	if(!hasInit()) return false;
    	
    	return db.contains(key);
    }


    /**
     * 从本地存储中获取布尔类型
     * @param key 键
     * @param default_ 默认值
     * @return 获得的值
     */
    public static boolean get(String key, boolean default_){
    	if(!hasInit()) return default_;
    	
    	return db.getBoolean(key, default_);
    }
    
    /**
     * 将布尔值保存到本地
     * @param key 键
     * @param val 待保存的值
     * @note #save()
     */
    public static void set(String key, boolean val){
    	// The value is only staged. get() returns the old value, and nothing reaches storage until
    	// save().
    	if(!hasInit()) return;
    	
    	ed.putBoolean(key, val);
    }

    
    /**
     * 从本地存储中获取浮点类型
     * @param key 键
     * @param default_ 默认值
     * @return 获得的值
     */
    public static float get(String key, float default_){
    	if(!hasInit()) return default_;
    	
    	return db.getFloat(key, default_);
    }
    
    /**
     * 将浮点数值保存到本地
     * @param key 键
     * @param val 待保存的值
     * @note #save()
     */
    public static void set(String key, float val){
    	if(!hasInit()) return;
    	
    	ed.putFloat(key, val);
    }
    
    
    
    /**
     * 从本地存储中获取长整形
     * @param key 键
     * @param default_ 默认值
     * @return 获得的值
     */
    public static long get(String key, long default_){
    	if(!hasInit()) return default_;
    	
    	return db.getLong(key, default_);
    }
    
    /**
     * 将长整形数值保存到本地
     * @param key 键
     * @param val 待保存的值
     * @note #save()
     */
    public static void set(String key, long val){
    	if(!hasInit()) return;
    	
    	ed.putLong(key, val);
    }
    
    
    
    /**
     * 从本地存储中获取整形
     * @param key 键
     * @param default_ 默认值
     * @return 获得的值
     */
    public static int get(String key, int default_){
    	if(!hasInit()) return default_;
    	
    	return db.getInt(key, default_);
    }
    
    /**
     * 将整形数值保存到本地
     * @param key 键
     * @param val 待保存的值
     * @note #save()
     */
    public static void set(String key, int val){
    	if(!hasInit()) return;
    	
    	ed.putInt(key, val);
    }

    
    
    /**
     * 从本地存储中获取字符串
     * @param key 键
     * @param default_ 默认值
     * @return 获得的值
     */
    public static String get(String key, String default_){
    	if(!hasInit()) return default_;
    	
    	return db.getString(key, default_);
    }
    
    /**
     * 将字符串数值保存到本地
     * @param key 键
     * @param val 待保存的值
     * @note #save()
     */
    public static void set(String key, String val){
    	if(!hasInit()) return;
    	
    	ed.putString(key, val);
    }

    
    
    /**
     * 从本地存储中获取字符串集合
     * @param key 键
     * @param default_ 默认值
     * @return 获得的值
     */
    public static Set<String> get(String key, Set<String> default_){
    	if(!hasInit()) return default_;
    	
    	return db.getStringSet(key, default_);
    }
    
    /**
     * 将字符串集合数值保存到本地
     * @param key 键
     * @param val 待保存的值
     * @note #save()
     */
    public static void set(String key, Set<String> val){
    	if(!hasInit()) return;
    	
    	ed.putStringSet(key, val);
    }
}
