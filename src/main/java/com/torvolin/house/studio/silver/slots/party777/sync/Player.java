/*
 * Plain record of one leaderboard row, plus a helper that builds the form fields for registering a
 * name.
 */
package com.torvolin.house.studio.silver.slots.party777.sync;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Player {

	public Player(final String id, final String name, final double credits) {
		this.id = id;
		this.name = name;
		this.score = credits;
	}

	public Player() {
		
	}
	
	public String id;
	public String name;
	public double score;
	public int rank;

	/**
	 * Uses only its arguments, not this object's fields; the pairs go out in the order IMEI, name,
	 * score.
	 */
	public List<NameValuePair> mapPlayer(final String name, final String score, final String IMEI) {
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("IMEI", IMEI));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("score", score));
		return params;
	}
	
}
