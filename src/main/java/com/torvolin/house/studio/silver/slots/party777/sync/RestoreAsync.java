/*
 * Looks up this device's record by appending a slash and the IMEI to the players URL. It copies
 * the first match's id and name into Session; the caller gets no result.
 */
package com.torvolin.house.studio.silver.slots.party777.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.torvolin.house.studio.silver.slots.party777.utils.Session;
import com.torvolin.house.studio.silver.slots.party777.utils.Utils;

import org.json.JSONArray;

public class RestoreAsync extends AsyncTask<Void, Void, Void> {
	
	private Utils mUtils;

	public RestoreAsync(final Context context) {
		mUtils = new Utils(context);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try { 
			JSONParser parser = new JSONParser();
			JSONArray json = (JSONArray) parser.getJSONfromUrl(Urls.getAllPlayersUrl() +"/"+ mUtils.getIMEINo(), JSONParser.Type.GET);
			// An empty array throws on index 0 and is caught, leaving Session unchanged.
			if (json != null) {
				String id = json.getJSONObject(0).getString(AllPlayers.ID);
				String name = json.getJSONObject(0).getString(AllPlayers.NAME);
				Session.setName(name);
				Session.setId(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	
	
}
