/*
 * Robolectric tests check two things: every Session value set survives a second Session.init on
 * the same activity, and shuffling the reel items keeps exactly the six character drawables.
 */
package com.torvolin.house.studio.silver.slots.party777.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torvolin.house.studio.silver.slots.party777.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void sessionValuesSurviveANewSession() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Session.init(activity);
		// Before any setter has run, the bet defaults to 1.
		assertEquals(1, Session.getBet());
		Session.setCredits(500);
		Session.setWinnings(40);
		Session.setBet(3);
		Session.setHighScore(900);
		Session.setMax(true);
		Session.setAppCount(4);
		Session.setName("Ann");
		Session.setId("id-1");

		// Calling init again must not reset any of the values set above, so each one is checked
		// afterwards.
		Session.init(activity);
		assertEquals(500, Session.getCredits());
		assertEquals(40, Session.getWinnings());
		assertEquals(3, Session.getBet());
		assertEquals(900, Session.getHighScore());
		assertTrue(Session.isMax());
		assertEquals(4, Session.getAppCount());
		assertEquals("Ann", Session.getName());
		assertEquals("id-1", Session.getId());
	}

	@Test
	public void shuffleKeepsTheSixItems() {
		Constants.shuffelItems();
		final int[] items = Constants.items.clone();
		final int[] chars = {R.drawable.char_1, R.drawable.char_2, R.drawable.char_3, R.drawable.char_4, R.drawable.char_5, R.drawable.char_6};
		// Both arrays are sorted before comparing, so any order passes, but a lost or repeated
		// item fails.
		Arrays.sort(items);
		Arrays.sort(chars);
		assertArrayEquals(chars, items);
	}
}
