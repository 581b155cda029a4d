/*
 * Loads the leaderboard off the main thread and shows it. doInBackground fetches and parses the
 * array, and onPostExecute, back on the UI thread, binds the list and closes the progress dialog
 * the caller showed.
 */
package com.torvolin.house.studio.silver.slots.party777.sync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;

import com.torvolin.house.studio.silver.slots.party777.adapters.LeaderBoardAdapter;

import java.util.List;

import org.json.JSONArray;

public class AllPlayersAsync extends AsyncTask<Void, Void, List<Player>> {
	private Activity mActivity;
	private ListView mListView;
	private ProgressDialog mProgressDialog;
	
	public AllPlayersAsync(final Activity activity, final ListView view, final ProgressDialog progressDialog) {
		mActivity = activity;
		mListView = view;
		mProgressDialog = progressDialog;
	}
	
	@Override
	protected List<Player> doInBackground(Void... params) {
		List<Player> players = null;
		// Any failure, including a response that is not a JSON array, is caught and leaves players
		// null.
		try {
			JSONArray json = new LeaderBoard().getAllPlayers();
			AllPlayers allPlayers = new AllPlayers(json);
			players = allPlayers.getPlayers();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return players;
	}

	@Override
	protected void onPostExecute(List<Player> result) {
		super.onPostExecute(result);
		if (result != null) {
			LeaderBoardAdapter adapter = new LeaderBoardAdapter(mActivity, result);
			mListView.setAdapter(adapter);
		}
		// Dismissed on both outcomes, so a failed load still closes the non-cancelable dialog.
		mProgressDialog.dismiss();
	}
	
}
