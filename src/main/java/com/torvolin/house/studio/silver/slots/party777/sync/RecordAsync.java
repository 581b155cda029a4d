/*
 * Registers or renames the player on the server and reports whether it worked. doInBackground
 * posts the name, stored credits and device IMEI, then treats three response shapes as success.
 * onPostExecute updates the name views only when the task was built with them.
 */
package com.torvolin.house.studio.silver.slots.party777.sync;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvolin.house.studio.silver.slots.party777.utils.Session;
import com.torvolin.house.studio.silver.slots.party777.utils.Utils;

import org.json.JSONObject;

public class RecordAsync extends AsyncTask<String, Void, Boolean> {
	private Activity mActivity;
	private TextView mTextView;
	private EditText mEditText;
	
	public RecordAsync(final Activity activity) {
		mActivity = activity;
	}
	
	public RecordAsync(final Activity activity, final TextView textView, final EditText editText) {
		mActivity = activity;
		mTextView = textView;
		mEditText = editText;
	}
	
	@Override
	protected Boolean doInBackground(String... res) {
		boolean isAdded = false;
		String name = null;
		
		// A call with no arguments throws on res[0], is caught, and leaves name null, so the
		// stored session name is sent instead.
		if (res != null) {
			try {
				name = res[0];
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		try {
			UrlSync sync = new UrlSync();
			// Credits go out as their decimal text, e.g. 1500 becomes "1500".
			String response = sync.getUrlResponse(Urls.getAllPlayersUrl(), new Player().mapPlayer(name == null ? Session.getName() : name, "" + Session.getCredits(), new Utils(mActivity).getIMEINo()));
			try {
				JSONObject json = new JSONObject(response);
				String id = json.getString(AllPlayers.ID);
				Session.setId(id);
				Session.setName(name);
				isAdded = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				JSONObject json = new JSONObject(response);
				// Any message text containing the digit 1 counts as success when a name was
				// passed.
				String result = json.getString("message");
				if(result.contains("1") && name != null) {
					Session.setName(name);
					isAdded = true;
				}
			} catch(Exception e) {
				e.printStackTrace();
				// Reached when the body is not JSON or has no message; then only a raw body of
				// exactly 1 counts.
				if(response.equals("1") && name != null) {
					Session.setName(name);
					isAdded = true;
				}
			}
			System.out.println("add player: " + response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isAdded;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (mTextView != null) {
			// false covers every path that did not set isAdded, including network and parse
			// errors.
			if (!result) {
				mEditText.setError("Name already taken!");
		        mEditText.requestFocus();
			} else {
				Toast.makeText(mActivity, "Player name updated!", Toast.LENGTH_LONG).show();
				mEditText.setVisibility(View.GONE);
		        mTextView.setVisibility(View.VISIBLE);
		        mTextView.setText(Session.getName());
			}
		}
	}
	
}
