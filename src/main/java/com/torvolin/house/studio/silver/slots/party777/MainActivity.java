/*
 * The main screen shows the session's bet in a text that cycles when tapped, and opens the
 * leaderboard dialog from a button. Before any of that, it creates the dialog helper and starts a
 * restore task when a network is connected.
 */
package com.torvolin.house.studio.silver.slots.party777;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvolin.house.studio.silver.slots.party777.sync.NetworkManager;
import com.torvolin.house.studio.silver.slots.party777.sync.RestoreAsync;
import com.torvolin.house.studio.silver.slots.party777.utils.Dialog;
import com.torvolin.house.studio.silver.slots.party777.utils.Session;

public class MainActivity extends Activity {
	private Dialog mDialog;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Initializes the session
		mDialog = new Dialog(this);
		// Without a connection, no restore task is created at all.
		if (NetworkManager.isConnected(this)) {
			new RestoreAsync(this).execute();
		}
		
		final TextView txtBet = findViewById(R.id.txt_bet);
		// Appending an empty string turns the int bet into text, because setText with a bare int
		// would be read as a resource id.
		txtBet.setText(Session.getBet() + "");
		txtBet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Session.setBet(txtBet);
			}
		});
		findViewById(R.id.btn_leaderboard).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.showLeaderboard();
			}
		});
	}
}
