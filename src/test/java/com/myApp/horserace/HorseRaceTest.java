/*
 * Robolectric tests that play the horserace activity from launch through horse picking, a
 * simulated race and the results dialog, with native graphics so drawn pixels can be checked. Each
 * test calls launch, then race, which clicks a picker item and alternates advancing the main
 * looper with drawing into the shared frame bitmap until a new dialog shows. assertResults then
 * parses that dialog's message and reads pixels that the last draw left in frame, so it must run
 * right after race.
 */
package com.myApp.horserace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HorseRaceTest {
	private static final String[] HORSES = {"Black Beauty", "Red Rum", "Morning Bliss", "Speed",
			"Trail Blazer", "Enigma", "Sundance"};
	private static final int RED = 0xFFC62828; // icon.png, lane 0's horse

	/**
	 * Every draw overwrites this one 400x400 bitmap, so a pixel check reads only the most recent
	 * frame.
	 */
	private final Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);

	/** Starts the game as Android does; the crowd sound's media info is the host's part. */
	private horserace launch() {
		// Registers a 1000 ms duration with 0 ms preparation delay for the crowd resource URI, so
		// the shadow player knows the sound it is given.
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://com.myApp.horserace/" + R.raw.crowd),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		return Robolectric.buildActivity(horserace.class).setup().get();
	}

	/**
	 * Draws the first child of the content view, the activity's own layout, into frame.
	 */
	private void draw(horserace activity) {
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).draw(new Canvas(frame));
	}

	/** Picks a horse, then advances the clock and draws the race until the results show. */
	private AlertDialog race(horserace activity, int pick) {
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(picker).clickOnItem(pick);
		draw(activity);
		assertEquals("lane 0's horse starts at the left", RED, frame.getPixel(24, 34));
		// 120 steps of 100 ms give the 12 s budget named in the failure message.
		for (int step = 0; step < 120; step++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			draw(activity);
			AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
			// The picker stays the latest dialog until another is built, so an identity check
			// tells the results dialog apart from it.
			if (latest != picker && latest.isShowing()) {
				return latest;
			}
		}
		throw new AssertionError("no results after 12 s");
	}

	private void assertResults(AlertDialog results, int pick) {
		String message = shadowOf(results).getMessage().toString();
		String[] lines = message.split("\n");
		assertEquals("RACE RESULTS:", lines[0]);
		String[] placed = new String[7];
		for (int place = 1; place <= 7; place++) {
			// lines[1] is skipped, so place p sits at lines[p + 1], for example place 1 at
			// lines[2]; substring(2) drops the one-digit place and its space.
			assertTrue(message, lines[place + 1].startsWith(place + " "));
			placed[place - 1] = lines[place + 1].substring(2);
		}
		// Sorting both arrays makes the comparison order-free, so it passes only if each of the
		// seven horses is placed exactly once.
		String[] sorted = placed.clone();
		Arrays.sort(sorted);
		String[] expected = HORSES.clone();
		Arrays.sort(expected);
		assertArrayEquals(message, expected, sorted);
		// lines[9] is skipped; the verdict follows the seventh place at lines[8].
		String verdict = lines[10];
		assertTrue(message, verdict.startsWith(placed[0] + " wins! - "));
		if (placed[0].equals(HORSES[pick])) {
			assertTrue(message, verdict.contains("You win"));
		} else {
			assertTrue(message, verdict.contains(HORSES[pick] + " lost!!"));
		}
		// 324 is the start x of 24 plus 300.
		assertEquals("lane 0's horse ends 300 px right", RED, frame.getPixel(324, 34));
	}

	@Test
	public void startShowsPickerWhileCrowdLoops() {
		horserace activity = launch();
		assertTrue(activity.mp.isPlaying());
		assertTrue(activity.mp.isLooping());
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(picker.isShowing());
		assertEquals("Pick your Horse", shadowOf(picker).getTitle().toString());
		String[] items = new String[7];
		for (int i = 0; i < 7; i++) {
			items[i] = shadowOf(picker).getItems()[i].toString();
		}
		assertArrayEquals(HORSES, items);
		MediaPlayer crowd = activity.mp;
		// Recreating destroys this instance, and the old player is expected to reach END, which a
		// released player enters.
		activity.recreate(); // as when portrait is forced on a landscape screen
		ShadowLooper.idleMainLooper();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(crowd).getState());
	}

	@Test
	public void raceShowsResultsThatBackCannotDismiss() {
		horserace activity = launch();
		AlertDialog results = race(activity, 3);
		assertResults(results, 3);
		// The dialog still showing after Back means it cannot be cancelled.
		results.onBackPressed();
		assertTrue(results.isShowing());
	}

	@Test
	public void yesRacesAgain() {
		horserace activity = launch();
		AlertDialog first = race(activity, 0);
		first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(first.isShowing());
		// After Yes, the latest dialog is a fresh picker for the next race.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog second = race(activity, 6);
		assertNotSame(first, second);
		assertResults(second, 6);
	}

	@Test
	public void noStopsCrowdAndQuits() {
		horserace activity = launch();
		race(activity, 1).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(activity.mp.isPlaying());
		assertTrue(activity.isFinishing());
	}
}
