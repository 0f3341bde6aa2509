/*
 * Keeps the game's persistent state in private SharedPreferences files named from the package name
 * plus a suffix: ".candy" holds the total balance and each level's best, ".lollipop" holds the
 * selected index and each lollipop's remaining price, and ".setting" holds the sound flag. Every
 * write goes through commit(), which saves synchronously.
 */
package com.bradano.muteurs.scene;

import android.content.Context;
import android.content.SharedPreferences;

public class RefManager {
	
	public String  urlpremium = "https://play.google.com/store/apps/details?id=com.bradano.muteurspremium";
	public static String urlStore = "https://play.google.com/store/apps/details?id=com.bradano.muteurs";
	
	
	/**
	 * Levels 2 through 10 have fixed values; every other level, including 1, 0 or a negative
	 * number, gets 18.
	 */
	public static int getCandyLevel(int level){
		switch(level){
			case 2:
				return 33;
			case 3:
				return 31;
			case 4:
				return 30;
			case 5:
				return 22;
			case 6:
				return 29;
			case 7:
				return 33;
			case 8:
				return 17;
			case 9:
				return 24;
			case 10:
				return 29;
		}
		
		return 18;
		
	}
	
	
	public static int GetBestCandy(Context context,int level)
	{
		SharedPreferences pref_candy = context.getSharedPreferences(context.getPackageName() + ".candy", Context.MODE_PRIVATE);
		// Returns 0 for a level with no record.
		return pref_candy.getInt("Level"+ Integer.toString(level), 0);
	}
	
	public static int getCandy(Context context){
		SharedPreferences pref_candy = context.getSharedPreferences(context.getPackageName() + ".candy", Context.MODE_PRIVATE);
		return pref_candy.getInt("candyget", 0);
	}
	
	/**
	 * Always adds newScore to the balance, but replaces the level's best only when it is higher;
	 * for example, with a best of 20, a total of 50 and a new score of 15, the best stays 20 and
	 * the total becomes 65.
	 */
	public static void setCandy(Context context, int level,int newScore)
	{
		SharedPreferences pref_candy = context.getSharedPreferences(context.getPackageName() + ".candy", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref_candy.edit();
		
		int current_candy = getCandy(context);
		
		
		if (newScore > GetBestCandy(context,level))
		{
			editor.putInt("Level"+ Integer.toString(level), newScore);
		}
		
		editor.putInt("candyget", current_candy + newScore); 
		
		editor.commit();
	}
	
	
	public static int getIndexLollipop(Context context){
		SharedPreferences pref_lollipop = context.getSharedPreferences(context.getPackageName() + ".lollipop", Context.MODE_PRIVATE);
		// Defaults to lollipop 1 when nothing is saved.
		return pref_lollipop.getInt("lolli_index", 1);
	}
	
	
	public static void setIndexLolli(Context context, int index_lolli){
		SharedPreferences pref_lollipop = context.getSharedPreferences(context.getPackageName() + ".lollipop", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref_lollipop.edit();
		editor.putInt("lolli_index", index_lolli); 
		editor.commit();
	}
	
	
	/**
	 * Default prices: 18 for lollipop 3, 30 for lollipop 4, 45 above 4, and 0, which means owned,
	 * for 2 and below. A stored value overrides the default, so after buyLolli writes 0 the result
	 * is 0.
	 */
	public static int getCandyRequire(Context context, int index_lolli){
		int candy_required = 0;
		if(index_lolli == 3)
			candy_required = 18;
		else if(index_lolli == 4)
			candy_required = 30;
		else if(index_lolli > 4)
			candy_required = 45;
		
		SharedPreferences pref_lollipop = context.getSharedPreferences(context.getPackageName() + ".lollipop", Context.MODE_PRIVATE);
		return pref_lollipop.getInt("lolli_"+Integer.toString(index_lolli), candy_required);
		
	}
	
	
	/**
	 * Does not check the balance; MainMenuScene compares first. Example: a balance of 50 and
	 * lollipop 4 leave 20 and store its price as 0.
	 */
	public static void buyLolli(Context context, int index_lolli){
		
		int candy_get = getCandy(context);
		int candy_coin = getCandyRequire(context, index_lolli);
		
		SharedPreferences pref_candy = context.getSharedPreferences(context.getPackageName() + ".candy", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref_candy.edit();
		editor.putInt("candyget", candy_get - candy_coin); 
		editor.commit();
		
		SharedPreferences pref_lollipop = context.getSharedPreferences(context.getPackageName() + ".lollipop", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor2 = pref_lollipop.edit();
		editor2.putInt("lolli_"+Integer.toString(index_lolli),0);
		editor2.commit();
	}
	
	
	public static boolean isSoundEnable(Context context){
		SharedPreferences pref_setting = context.getSharedPreferences(context.getPackageName() + ".setting", Context.MODE_PRIVATE);
		// Unset means on, since the default value is 1.
		return pref_setting.getInt("sound", 1) == 1;
	}
	
	
	public static void setSoundEnable(Context context){
		SharedPreferences pref_setting = context.getSharedPreferences(context.getPackageName() + ".setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref_setting.edit();
		// Flips the stored flag each call: 1 becomes 0 and 0 becomes 1.
		editor.putInt("sound", isSoundEnable(context) ? 0 : 1); 
		editor.commit();
	}
	

}
