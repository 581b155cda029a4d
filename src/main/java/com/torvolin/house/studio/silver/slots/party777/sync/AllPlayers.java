/*
 * Turns the leaderboard JSON array into Player objects; the key constants are also read by the
 * record and restore tasks.
 */
package com.torvolin.house.studio.silver.slots.party777.sync;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AllPlayers {
	private JSONArray mJson;
	
	public static final String ID = "_id";
	public static final String NAME = "name";
	public static final String SCORE = "score";
	public static final String RANK = "rank";
	
	public AllPlayers() {
		
	}
	
	public AllPlayers(final JSONArray json) {
		mJson = json;
	}
	
	/**
	 * Returns null when no array was given or when any element lacks _id, name or a numeric score,
	 * so one bad row drops the whole list. An empty array gives an empty list, and rank stays 0.
	 */
	public List<Player> getPlayers() {
		if (mJson != null) {
			final List<Player> players = new ArrayList<Player>();
			for (int i = 0 ; i < mJson.length() ; i++) {
				try {
					String id = mJson.getJSONObject(i).getString("_id");
					String name = mJson.getJSONObject(i).getString("name");
					double credits = mJson.getJSONObject(i).getDouble("score");
					Player player = new Player(id, name, credits);
					players.add(player);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
			return players;
		}
		return null;
	}

}
