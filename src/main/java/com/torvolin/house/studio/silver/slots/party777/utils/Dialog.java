/*
 * Builds and shows the leaderboard popup: the stored name and credits at the top, an editable
 * name, and the server list below. Tapping the name swaps the label for an editor. Pressing Done
 * or moving focus away sends a trimmed, non-blank name through RecordAsync when online, and that
 * task's result updates the label. AllPlayersAsync loads the list 1.5 seconds after the popup
 * opens, behind a progress dialog that task dismisses. Session must be initialized first, which
 * the constructor does.
 */
package com.torvolin.house.studio.silver.slots.party777.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvolin.house.studio.silver.slots.party777.R;
import com.torvolin.house.studio.silver.slots.party777.sync.AllPlayersAsync;
import com.torvolin.house.studio.silver.slots.party777.sync.NetworkManager;
import com.torvolin.house.studio.silver.slots.party777.sync.RecordAsync;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Dialog {
	
	private Activity mActivity;
	/**
	 * Static, so it keeps the rank view of the most recently built popup after that popup closes.
	 */
	public static TextView mTxtRank;
	// The name request last sent, so that a focus loss while it is on its way does not send the name again
	private RecordAsync mRecordAsync;
	
	public Dialog(final Activity activity) {
		mActivity = activity;
		// Initialize session
		Session.init(activity);
	}
	
	public void showLeaderboard() {
		// Not cancelable; only AllPlayersAsync dismisses it, and it is shown only when online.
		final ProgressDialog progressDialog = new ProgressDialog(mActivity);
		progressDialog.setMessage(Constants.PLEASE_WAIT);
		progressDialog.setCancelable(false);
		
		final AlertDialog alert = new AlertDialog.Builder(mActivity).create();
		final InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// A transparent window background, so only the inflated layout's own drawing shows.
		alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		alert.setCancelable(true);
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_leaderboard, null);
		
		final ListView listPlayer = view.findViewById(R.id.list_player);
		final TextView txtName = view.findViewById(R.id.txt_name);
		final TextView txtScore = view.findViewById(R.id.txt_score);
		mTxtRank = view.findViewById(R.id.txt_rank);
		final EditText editName = view.findViewById(R.id.edit_name);
		
		if (Session.getName().equals("")) {
			txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
		} else {
			txtName.setText(Session.getName());
		}
		
		// Locale.US groups digits in threes with commas, e.g. 1234567 becomes 1,234,567;
		// NUMBER_FORMAT is not used here.
		NumberFormat formatter = DecimalFormat.getInstance(Locale.US);
        txtScore.setText(formatter.format(Session.getCredits()));
		
        // Add Listener
        txtName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txtName.setVisibility(View.GONE);
				editName.setVisibility(View.VISIBLE);
				editName.requestFocus();
				// Forced so the keyboard opens right away for the field just focused.
				imm.showSoftInput(editName, InputMethodManager.SHOW_FORCED);
			}
		});

		editName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        boolean handled = false;
		        // Other editor actions return false and get default handling.
		        if (actionId == EditorInfo.IME_ACTION_DONE) {
		        	// Blank or whitespace-only input cancels the edit: the label returns with the
		        	// stored name or the prompt.
		        	if (TextUtils.isEmpty(editName.getText().toString().trim())) {
						editName.setVisibility(View.GONE);
						txtName.setVisibility(View.VISIBLE);
						
						if (Session.getName().equals("")) {
							txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
						} else {
							txtName.setText(Session.getName());
						}
						imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
					} else {
						// With no stored name, the label keeps the prompt until a successful
						// request sets it from Session.
						if (Session.getName().equals("")) {
							txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
						} else {
							if (!TextUtils.isEmpty(editName.getText().toString().trim())) {
								txtName.setText(editName.getText().toString().trim());
							} else {
								txtName.setText(Session.getName());
							}
						}
						// The editor stays visible here; only a successful RecordAsync hides it,
						// so offline or after a failure the user stays in the field.
						imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
						
						// Unlike the focus path, this does not wait for an earlier request; the
						// new task replaces mRecordAsync.
						if (NetworkManager.isConnected(mActivity)) {
							// Save the entered player name.
							final RecordAsync addPlayer = new RecordAsync(mActivity, txtName, editName);
							addPlayer.execute(editName.getText().toString().trim());
							mRecordAsync = addPlayer;
						}
					}
		            handled = true;
		        }
		        return handled;
		    }
		});
		// Used to un focus name field if the user touches other areas on the view
		listPlayer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (editName.isFocused()) {
							Rect outRect = new Rect();
							editName.getGlobalVisibleRect(outRect);
							// Raw coordinates are screen-based, matching the global rectangle.
							// Clearing focus fires the focus listener below, which may submit the
							// name.
							if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
							    editName.clearFocus();
							    imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
							}
						}					
				}
				// Returning false leaves the touch to the list, so scrolling still works.
				return false;
			}
		});
		editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Skips focus changes after the editor is hidden, e.g. when a blank edit was
				// cancelled.
				if (editName.getVisibility() == View.VISIBLE) {
					if (!hasFocus) {
						if (TextUtils.isEmpty(editName.getText().toString().trim())) {
							editName.setVisibility(View.GONE);
							txtName.setVisibility(View.VISIBLE);
							
							if (Session.getName().equals("")) {
								txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
							} else {
								txtName.setText(Session.getName());
							}
							imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
						} else {
							if (Session.getName().equals("")) {
								txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
							} else {
								if (!TextUtils.isEmpty(editName.getText().toString().trim())) {
									txtName.setText(editName.getText().toString().trim());
								} else {
									txtName.setText(Session.getName());
								}
							}
							imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
							 
							// A task started on Done also counts here, so pressing Done and then
							// tapping away sends only once while that task runs.
							if (NetworkManager.isConnected(mActivity) && (mRecordAsync == null || mRecordAsync.getStatus() == AsyncTask.Status.FINISHED)) {
								// Save the entered player name.
								final RecordAsync addPlayer = new RecordAsync(mActivity, txtName, editName);
								addPlayer.execute(editName.getText().toString().trim());
								mRecordAsync = addPlayer;
							}
						}
					}
				}
			}
		});
		alert.setView(view);
		alert.show();
		
		// Offline, the popup still opens, with an empty list and no progress dialog.
		if (!NetworkManager.isConnected(mActivity)) {
			Toast.makeText(mActivity, Constants.INTERNET , Toast.LENGTH_LONG).show();
		} else {
			progressDialog.show();
			// The no-argument Handler posts to the current thread's looper, so the task is started
			// from the UI thread after 1500 ms.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					final AllPlayersAsync allPlayers = new AllPlayersAsync(mActivity, listPlayer, progressDialog);
					allPlayers.execute();
				}
			}, 1500);
		}
		
		// Empty listener: closing the popup stops neither the delayed load nor a running name
		// request.
		alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
	}
	
}
