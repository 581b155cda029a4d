package com.torvolin.house.studio.silver.slots.party777.sync;

public class Urls {
	public static String getAllPlayersUrl() {
		return ALL_PLAYERS;
	}

	private static final String ALL_PLAYERS = "http://leaderboard.example:3006/api/players";
}
