/*
 * Supplies the single players endpoint that listing, registering and restoring all share.
 */
package com.torvolin.house.studio.silver.slots.party777.sync;

public class Urls {
	public static String getAllPlayersUrl() {
		// The system property leaderboard.url points it at another server, such as the stand-in of stubs/
		return System.getProperty("leaderboard.url", ALL_PLAYERS);
	}

	private static final String ALL_PLAYERS = "http://leaderboard.example:3006/api/players";
}
