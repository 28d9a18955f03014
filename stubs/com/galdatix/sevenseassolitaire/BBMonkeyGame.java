// Stands in for the game's native glue (BBMonkeyGame): ads (Chartboost) and analytics (Flurry) only log and are kept in lists tests can read; the Android id; no expansion file download.
package com.galdatix.sevenseassolitaire;

import android.provider.Settings;
import java.util.ArrayList;

class BBMonkeyGame {
	static final ArrayList<String> adsLog=new ArrayList<String>();
	static final ArrayList<String> analyticsLog=new ArrayList<String>();

	static void Ad(String what){
		adsLog.add(what);
		System.out.println("[ads] "+what);
		android.util.Log.i("[ads]",what);
	}
	static void Analytics(String what){
		analyticsLog.add(what);
		System.out.println("[analytics] "+what);
		android.util.Log.i("[analytics]",what);
	}
	static void FlurryLogEvent(String event){
		Analytics(event);
	}
	static void FlurryLogEventWithParam(String event,String key,String value){
		Analytics(event+" "+key+"="+value);
	}
	static void ChartboostCacheInterstitial(){
		Ad("CacheInterstitial");
	}
	static void ChartboostCacheMoreApps(){
		Ad("CacheMoreApps");
	}
	static void ChartboostShowInterstitial(){
		Ad("ShowInterstitial");
	}
	static void ChartboostShowMoreApps(){
		Ad("ShowMoreApps");
	}
	static String GetAndroidId(){
		String id=Settings.Secure.getString(BBGame.Game().GetActivity().getContentResolver(),Settings.Secure.ANDROID_ID);
		if(id==null){
			return "";
		}
		return id;
	}
	static boolean ExpansionFileDownloadInProgress(){
		return false;
	}
}
