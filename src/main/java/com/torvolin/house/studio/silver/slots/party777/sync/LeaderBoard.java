/*
 * Fetches the full leaderboard with a GET on the players URL and casts the parsed result to a JSON
 * array.
 */
package com.torvolin.house.studio.silver.slots.party777.sync;

import org.json.JSONArray;

public class LeaderBoard {
	private JSONParser parser;
	
	public LeaderBoard () {
		parser = new JSONParser();
	}
	
	public JSONArray getAllPlayers() {
		return (JSONArray)parser.getJSONfromUrl(Urls.getAllPlayersUrl(), JSONParser.Type.GET);
	}
	
}
