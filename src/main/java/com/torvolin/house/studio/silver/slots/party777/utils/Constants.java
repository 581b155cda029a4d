/*
 * Holds shared UI texts, the preference keys Session stores under, and the character drawables
 * whose order shuffelItems randomizes in place.
 */
package com.torvolin.house.studio.silver.slots.party777.utils;

import com.torvolin.house.studio.silver.slots.party777.R;

import java.util.LinkedHashSet;
import java.util.Set;

public class Constants {
	
	public static final String INTERNET = "No Internet Connection Found";
	public static final String RATE_APP = "Would you like to rate our app?";
	
	public static final CharSequence PLEASE_WAIT = "Please Wait...";
	public static final String NUMBER_FORMAT = "#,##,###";
	
	public static final String WINNINGS = "winnings";
	public static final String CREDITS = "credits";
	public static final String BET = "bet";
	public static final String HIGHSCORE = "highScore";
	public static final String MAX = "max";
	public static final String APP_COUNT = "count";
	public static final String NAME = "name";
	public static final String ID = "id";
	
	public static void shuffelItems() {
		java.util.Random r = new java.util.Random();
	    Set<Integer> picked = new LinkedHashSet<Integer>();
	    // Each pass swaps the slot at a random index with the slot at position picked.size(). A
	    // repeated index still swaps but does not grow the set, so the loop ends only after every
	    // index has been drawn once.
	    while (picked.size() < items.length) {
	        int index = r.nextInt(items.length);
	        int swap = items[index];
	        items[index] = items[picked.size()];
	        items[picked.size()] = swap;
	        picked.add(index);
	    }
	}
	
	/**
	 * Public and mutable: shuffling changes the order every reader of items sees.
	 */
	public static int items[] = {R.drawable.char_1, R.drawable.char_2, R.drawable.char_3, R.drawable.char_5, R.drawable.char_6, R.drawable.char_4};

}
