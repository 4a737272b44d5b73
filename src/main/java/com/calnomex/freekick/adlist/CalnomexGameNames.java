/*
 * Tracks which promoted games have already paid their install reward. A game's status combines two
 * checks: the package manager says whether its package is installed, and an in-memory set of
 * package names, kept as a map from each name to itself, says whether the reward was given. Init
 * must run once FreeKickActivity.instance exists, to resolve the config path on external storage
 * and load the set. NotifyGameRewarded adds one name and rewrites the whole file.
 */
package com.calnomex.freekick.adlist;

import android.content.pm.PackageInfo;

import com.calnomex.freekick.FreeKickActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;

public class CalnomexGameNames {
	/**
	 * Matches the three entries of kasGamePackageNames.
	 */
	public static final int GAME_TOTAL_COUNT = 3;
	
	public static final int SELF_GAME_PROMOT_REWARD_AMOUNT = 5000;
	
	public static final int STATUS_NOT_INSTALLED = 0;
	public static final int STATUS_INSTALLED_NOT_REWARDED = 1;
	public static final int STATUS_REWAREDED = 2;
	
	public static final int GAME_THE_LAST_DEFENDER = 0;
	public static final int GAME_PIRATE_HERO = 1;
	public static final int GAME_ULTIMATE_FREEKICK = 2;
	
	private static final String kgsConfigFileName = "/rd.cfg";
	private static final String[] kasGamePackageNames = {
		"com.dafeimobile.tldhden.ne",
		"com.calnomex.piratehero.googleplay.en",
		"com.calnomex.freekick.play",
	};
	
	/**
	 * Null until Init runs; Init uses the null check so later calls skip reloading.
	 */
	private static String kgsConfigFileFullPath = null;
	/**
	 * Keys and values are the same string; only the key set is read.
	 */
	private static HashMap<String, String> gsPkgNameMap = new HashMap<String, String>();
	
	/**
	 * An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
	 */
	public static String GetGamePackageName(int idx) {
		return kasGamePackageNames[idx];
	}
	
	public static String GetGameMarketURL(int idx) {
		final String pkgName = GetGamePackageName(idx);
		return "market://details?id=" + pkgName;
	}
	
	/**
	 * True only when the package manager knows the package.
	 */
	public static boolean IsGameInstalled(int idx) {
		final String pkgName = GetGamePackageName(idx);		
		PackageInfo info = null;		
		try {
			// getPackageInfo throws when the package is not installed
			info = FreeKickActivity.instance.getPackageManager().getPackageInfo(pkgName, 0);
		} catch (Exception e) {
			info = null;
			e.printStackTrace();
		}
		return (info != null);
	}
	
	/**
	 * Installation is checked first, so a game recorded as rewarded but since uninstalled reads as
	 * 0; installed and recorded gives 2; installed and not recorded gives 1.
	 */
	public static int GetGameStatus(int idx) {
		int ret = STATUS_NOT_INSTALLED;
		if(IsGameInstalled(idx)) {
			final String pkgName = CalnomexGameNames.GetGamePackageName(idx); 
			if(gsPkgNameMap.containsKey(pkgName)) {
				ret = STATUS_REWAREDED;
			}
			else {
				ret = STATUS_INSTALLED_NOT_REWARDED;
			}
		}
		return ret;
	}
	
	public static void Init() {
		if(kgsConfigFileFullPath == null) {
			kgsConfigFileFullPath = FreeKickActivity.instance.getFullPathOnSDCard("/game/freekick/data"+ kgsConfigFileName);
			LoadConfig();
		}
	}
	
	/**
	 * A duplicate call returns early without touching the file.
	 */
	public static void NotifyGameRewarded(int idx) {
		final String pkgName = GetGamePackageName(idx);
		if(gsPkgNameMap.containsKey(pkgName)) {
			return;
		} else {
			gsPkgNameMap.put(pkgName, pkgName);
			SaveConfig();
		}
	}
	
	// Config file: an int count followed by that many UTF package names
	private static void LoadConfig() {
		try {			
			// Clearing first makes a reload replace the set instead of merging into it.
			gsPkgNameMap.clear();			
			File file = new File(kgsConfigFileFullPath);			
			if(file.exists()) {				
				FileInputStream fis = new FileInputStream(file);
				DataInputStream dis = new DataInputStream(fis);				
				try {
					// A truncated file throws partway through; names read before that stay in the
					// map and the exception is printed.
					int size = dis.readInt();
					for(int i = 0; i < size; i++) {
						String key = dis.readUTF();
						gsPkgNameMap.put(key, key);
					}
				} finally {
					dis.close();
					fis.close();
				}
			} else {
				// A missing file is created holding a count of 0, so the next load finds a valid
				// file.
				SaveConfig();
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * FileOutputStream truncates, so each save rewrites the full set. Exceptions are dropped
	 * silently, and the in-memory set keeps its new entry whatever the write outcome.
	 */
	private static void SaveConfig() {
		try {			
			File file = new File(kgsConfigFileFullPath);
			if(!file.exists()) {
				// The data directories under the resolved path may not exist yet on first save.
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(file);
			DataOutputStream dos = new DataOutputStream(fos);			
			try {
				// Same layout LoadConfig reads: an int count, then one UTF string per name;
				// HashMap key order varies, which the loader does not depend on.
				dos.writeInt(gsPkgNameMap.size());			
				for(String key : gsPkgNameMap.keySet()) {
					dos.writeUTF(key);
				}
			} finally {
				dos.close();
				fos.close();
			}
			
		} catch(Exception e) {
		}
	}
}
