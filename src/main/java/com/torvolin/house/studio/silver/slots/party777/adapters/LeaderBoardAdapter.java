/*
 * Turns the server's player list into leaderboard rows. The constructor numbers each player by
 * list position and writes the session player's rank into the dialog's rank text. getView then
 * fills rank, name and score into a recycled or newly inflated row.
 */
package com.torvolin.house.studio.silver.slots.party777.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torvolin.house.studio.silver.slots.party777.R;
import com.torvolin.house.studio.silver.slots.party777.sync.Player;
import com.torvolin.house.studio.silver.slots.party777.utils.Dialog;
import com.torvolin.house.studio.silver.slots.party777.utils.Session;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class LeaderBoardAdapter extends ArrayAdapter<Player> {
	private Activity mActivity;
	/**
	 * The US locale fixes the grouping on every device, so 900000 shows as 900,000.
	 */
	private NumberFormat mFormatter = DecimalFormat.getInstance(Locale.US);
	
	public LeaderBoardAdapter(final Activity activity, final List<Player> players) {
		super(activity, R.layout.row_leaderboard, players);
		mActivity = activity;
		// Players come highest score first: rank them and show the session player's own rank
		final String ownId = Session.getId();
		for (int i = 0 ; i < players.size() ; i++) {
			Player player = players.get(i);
			// Ranks are 1-based positions, so list order alone decides a rank, and equal scores
			// still get distinct ranks.
			player.rank = i + 1;
			if (player.id.equals(ownId)) {
				Dialog.mTxtRank.setText("" + player.rank);
			}
		}
	}
	
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		// Reuses the row the list offers for recycling instead of inflating a new view on every
		// call.
		View view = convertView != null ? convertView : mActivity.getLayoutInflater().inflate(R.layout.row_leaderboard, parent, false);
		Player player = getItem(position);
		((TextView) view.findViewById(R.id.row_rank)).setText("" + player.rank);
		((TextView) view.findViewById(R.id.row_name)).setText(player.name);
		((TextView) view.findViewById(R.id.row_score)).setText(mFormatter.format(player.score));
		return view;
	}
}
