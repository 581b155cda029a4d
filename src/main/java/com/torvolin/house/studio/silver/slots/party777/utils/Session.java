/*
 * Gives static access to player data kept in preferences through one Utils instance. init must run
 * first, since every accessor calls mUtils; Dialog's constructor does this.
 */
package com.torvolin.house.studio.silver.slots.party777.utils;

import android.app.Activity;
import android.widget.TextView;

public class Session {
	private static Utils mUtils;
	// Initialize and store session info.
	public static void init(final Activity a) {
		mUtils = new Utils(a);
	}
	// Credits of player
	public static void setCredits(final int credits) {
		// Stored as an int preference; RecordAsync sends this value as the player's score.
		mUtils.setPreference(Constants.CREDITS, credits);
	}
	public static int getCredits() {
		return mUtils.getPreference(Constants.CREDITS, 0);
	}
	// Total of all winnings
	public static void setWinnings(final int credits) {
		mUtils.setPreference(Constants.WINNINGS, credits);
	}
	public static int getWinnings() {
		return mUtils.getPreference(Constants.WINNINGS, 0);
	}
	// Bet placed on a spin
	public static void setBet(int credits) {
		mUtils.setPreference(Constants.BET, credits);
	}
	public static int getBet() {
		// An unset or zero bet reads as 1, e.g. a fresh install returns 1 here.
		int bet =  mUtils.getPreference(Constants.BET, 0);
		if (bet == 0) {
			bet = 1;
		}
		return bet;
	}
	// High scorer
	public static void setHighScore(final int credits) {
		mUtils.setPreference(Constants.HIGHSCORE, credits);
	}
	public static int getHighScore() {
		return mUtils.getPreference(Constants.HIGHSCORE, 0);
	}
	// Max Bet
	public static void setMax(final boolean b) {
		mUtils.setPreference(Constants.MAX, b);
	}
	public static boolean isMax() {
		return mUtils.getPreference(Constants.MAX, false);
	}
	// Count App
	public static int getAppCount() {
		// Reads as 1 when never stored.
		return mUtils.getPreference(Constants.APP_COUNT, 1);
	}
	public static void setAppCount(int c) {
		mUtils.setPreference(Constants.APP_COUNT, c);
	}
	// Player name
	public static String getName() {
		// An empty string means no name is stored; Dialog then shows its tap prompt.
		return mUtils.getPreference(Constants.NAME, "");
	}
	public static void setName(String s) {
		mUtils.setPreference(Constants.NAME, s);
	}
	// Player id
	public static String getId() {
		return mUtils.getPreference(Constants.ID, "");
	}
	public static void setId(String s) {
		mUtils.setPreference(Constants.ID, s);
	}
	
	/** Cycles the bet through 1 to 3 and shows it in the given view **/
	public static void setBet(TextView txtBet) {
		// Cycles 1 to 2, 2 to 3, and 3 or above back to 1; a fresh install reads 1 and shows 2
		// after the first tap.
		if(Session.getBet() < 3) {
			Session.setBet(Session.getBet() + 1);
		} else {
			Session.setBet(1);
		}
		txtBet.setText(Session.getBet() + "");
	}
}
