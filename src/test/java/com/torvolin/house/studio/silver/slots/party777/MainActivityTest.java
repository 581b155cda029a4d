/*
 * Robolectric tests drive MainActivity's bet text and leaderboard dialog against the leaderboard
 * server at Urls.getAllPlayersUrl, registering players over HTTP first. AsyncTasks run on a paused
 * executor, so each test decides when background work happens. runTasks drains that executor and
 * then idles the main looper so post-execute callbacks land. start must come first, since it
 * installs the executor.
 */
package com.torvolin.house.studio.silver.slots.party777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvolin.house.studio.silver.slots.party777.sync.AllPlayers;
import com.torvolin.house.studio.silver.slots.party777.sync.JSONParser;
import com.torvolin.house.studio.silver.slots.party777.sync.Player;
import com.torvolin.house.studio.silver.slots.party777.sync.UrlSync;
import com.torvolin.house.studio.silver.slots.party777.sync.Urls;
import com.torvolin.house.studio.silver.slots.party777.utils.Constants;
import com.torvolin.house.studio.silver.slots.party777.utils.Session;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Runs the jobs from MainActivity against the stand-in leaderboard server that mvn test starts **/
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Tasks wait here until runAll, so hasQueuedTasks can prove that no request was sent.
	 */
	private final PausedExecutorService mExecutor = new PausedExecutorService();
	private MainActivity mActivity;

	@Test
	public void startsWithBetAndOpensLeaderboard() {
		start(null);
		final TextView txtBet = mActivity.findViewById(R.id.txt_bet);
		// A fresh session starts at bet 1, and each tap advances it: 1 to 2 to 3 and back to 1.
		assertEquals("1", txtBet.getText().toString());
		for (String bet : new String[] {"2", "3", "1"}) {
			txtBet.performClick();
			assertEquals(bet, txtBet.getText().toString());
		}
		assertEquals(mActivity.getString(R.string.tap_to_enter), text(openLeaderboard(), R.id.txt_name));
	}

	@Test
	public void leaderboardListsPlayersByScoreWithOwnRank() throws Exception {
		// The scores differ by one, so Lead Top must sort ahead of Lead Low.
		register("Lead Top", "900001", "imei-lead-1");
		final String lowId = register("Lead Low", "900000", "imei-lead-2").getString(AllPlayers.ID);
		start("imei-lead-viewer");
		// Setting the session id makes Lead Low the player whose rank the adapter writes into the
		// dialog.
		Session.setId(lowId);
		final Dialog dialog = openLeaderboard();
		// Advancing the main looper 1.5 seconds runs any delayed posted work before the queued
		// tasks are drained.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		runTasks();

		final ListView list = dialog.findViewById(R.id.list_player);
		// Other players may already be on the server, so positions are found by name rather than
		// assumed.
		int top = -1, low = -1;
		for (int i = 0 ; i < list.getAdapter().getCount() ; i++) {
			final String name = ((Player) list.getAdapter().getItem(i)).name;
			top = name.equals("Lead Top") ? i : top;
			low = name.equals("Lead Low") ? i : low;
		}
		assertTrue(top >= 0 && top < low);
		final View row = list.getAdapter().getView(low, null, list);
		// The rank is position plus one, and the score uses US grouping, so 900000 shows as
		// 900,000.
		assertEquals("" + (low + 1), text(row, R.id.row_rank));
		assertEquals("Lead Low", text(row, R.id.row_name));
		assertEquals("900,000", text(row, R.id.row_score));
		// Lead Low matches the session id, so the adapter's constructor put the same rank into the
		// dialog.
		assertEquals("" + (low + 1), text(dialog, R.id.txt_rank));
	}

	@Test
	public void leaderboardOfflineFetchesNothing() {
		start(null);
		// Drains the restore task first, so only a leaderboard fetch could still be queued
		// afterwards.
		runTasks();
		// Dropping the network after start sends the dialog, not the activity, down the offline
		// path.
		shadowOf((ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		openLeaderboard();
		assertEquals(Constants.INTERNET, ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(mExecutor.hasQueuedTasks());
	}

	@Test
	public void allPlayersIsNullWhenAnEntryLacksAField() throws Exception {
		// A single entry without a score makes getPlayers return null for the whole list instead
		// of skipping that entry.
		assertNull(new AllPlayers(new JSONArray("[{\"_id\": \"a\", \"name\": \"No Score\"}]")).getPlayers());
	}

	@Test
	public void typedNameIsSavedOnServerAndSession() throws Exception {
		start("imei-name");
		final Dialog dialog = enterName("Name Saver");
		// Reads the player back from the server by device id, proving the name was stored remotely
		// and not only in the session.
		final JSONArray saved = (JSONArray) new JSONParser().getJSONfromUrl(Urls.getAllPlayersUrl() + "/imei-name", JSONParser.Type.GET);
		assertEquals("Name Saver", saved.getJSONObject(0).getString(AllPlayers.NAME));
		assertEquals(saved.getJSONObject(0).getString(AllPlayers.ID), Session.getId());
		assertEquals("Name Saver", Session.getName());
		assertEquals("Player name updated!", ShadowToast.getTextOfLatestToast());
		assertEquals("Name Saver", text(dialog, R.id.txt_name));
	}

	@Test
	public void nameOfAnotherDeviceIsRefused() throws Exception {
		register("Name Holder", "5", "imei-holder");
		start("imei-taker");
		final Dialog dialog = enterName("Name Holder");
		// A name already registered to another device shows an error on the field and leaves the
		// session name empty.
		assertEquals("Name already taken!", ((EditText) dialog.findViewById(R.id.edit_name)).getError().toString());
		assertEquals("", Session.getName());
	}

	@Test
	public void emptyNameSendsNothing() {
		start("imei-empty");
		runTasks();
		final Dialog dialog = enterName("  ");
		assertEquals(View.GONE, dialog.findViewById(R.id.edit_name).getVisibility());
		assertEquals(mActivity.getString(R.string.tap_to_enter), text(dialog, R.id.txt_name));
		assertFalse(mExecutor.hasQueuedTasks());
	}

	@Test
	public void restoreFillsSessionForTheDevice() throws Exception {
		final String id = register("Restore Me", "7", "imei-restore").getString(AllPlayers.ID);
		start("imei-restore");
		runTasks();
		// Restore looks the device id up on the server and copies the saved name and id into the
		// session.
		assertEquals("Restore Me", Session.getName());
		assertEquals(id, Session.getId());
	}

	@Test
	public void restoreOfUnknownDeviceKeepsSession() {
		start("imei-unknown");
		Session.setName("Kept");
		runTasks();
		assertEquals("Kept", Session.getName());
		assertEquals("", Session.getId());
	}

	private void start(final String imei) {
		// Must run before the activity is built, because onCreate may queue the restore task.
		ShadowPausedAsyncTask.overrideExecutor(mExecutor);
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The device id is set after setup, yet it still reaches the restore task, because queued
		// tasks only run in runTasks.
		shadowOf((TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
	}

	private void runTasks() {
		mExecutor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private JSONObject register(final String name, final String score, final String imei) throws Exception {
		// POSTs the name, score and device id, and returns the created player's JSON, including
		// its server id.
		return new JSONObject(new UrlSync().getUrlResponse(Urls.getAllPlayersUrl(), new Player().mapPlayer(name, score, imei)));
	}

	private Dialog openLeaderboard() {
		mActivity.findViewById(R.id.btn_leaderboard).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Other dialogs may be showing, so the leaderboard is the one that has a name text.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.findViewById(R.id.txt_name) != null) {
				return dialog;
			}
		}
		throw new AssertionError("no leaderboard dialog");
	}

	private Dialog enterName(final String name) {
		final Dialog dialog = openLeaderboard();
		dialog.findViewById(R.id.txt_name).performClick();
		final EditText editName = dialog.findViewById(R.id.edit_name);
		editName.setText(name);
		editName.onEditorAction(EditorInfo.IME_ACTION_DONE);
		runTasks();
		return dialog;
	}

	private static String text(final Object parent, final int id) {
		// Dialog and View both offer findViewById but share no type, so the parent is cast
		// according to its kind.
		final View view = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
		return ((TextView) view).getText().toString();
	}
}
