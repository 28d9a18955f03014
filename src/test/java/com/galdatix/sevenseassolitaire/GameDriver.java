/*
 * Boots the game activity under Robolectric and moves it forward only when told: each frame idles
 * the main looper for 17 ms of simulated time, then records any change of the active screen id.
 * Taps and keys go straight to the activity's dispatch methods, with frames between down and up.
 * play and run build on these to reach a screen or replay a script, and restart tears the activity
 * down and boots a new one.
 */
package com.galdatix.sevenseassolitaire;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Boots MonkeyGame under Robolectric, advances its frames, feeds input and reports screen switches. */
class GameDriver {
	static final int FRAME_MS = 17;
	ActivityController<MonkeyGame> controller;
	MonkeyGame activity;
	int lastScreen = -1;
	/**
	 * Holds every distinct screen id in the order seen; restart resets lastScreen but not this
	 * list.
	 */
	final List<Integer> screens = new ArrayList<Integer>();

	GameDriver start() {
		NewsletterService.startOnce();
		// A fixed ANDROID_ID is written before the activity is built, so each boot reads the same
		// value.
		android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "3f9a61c2d84b07e5");
		controller = Robolectric.buildActivity(MonkeyGame.class).setup();
		activity = controller.get();
		report();
		return this;
	}

	int screenId() {
		c_TEkran screen = bb_.g_screenManager == null ? null : bb_.g_screenManager.actScreen;
		// Returns 0 when there is no screen manager or no active screen.
		return screen == null ? 0 : screen.m_id;
	}

	static String screenName(int id) {
		String[] names = ScreenManager.screensNames;
		return names != null && id >= 0 && id < names.length ? names[id] : "SCREEN " + id;
	}

	void report() {
		int id = screenId();
		if (id != lastScreen) {
			lastScreen = id;
			screens.add(id);
			System.out.println("screen " + id + " " + screenName(id));
		}
	}

	GameDriver frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
			report();
		}
		return this;
	}

	GameDriver waitMs(int ms) {
		// Rounds down to whole frames but never below one: 1500 gives 88 frames, and 10 gives 1.
		return frames(Math.max(1, ms / FRAME_MS));
	}

	boolean waitFor(int screenId, int maxMs) {
		// Polls one frame at a time; a maxMs of 5000 allows at most 295 frames before the final
		// check.
		for (int t = 0; t < maxMs && screenId() != screenId; t += FRAME_MS) {
			frames(1);
		}
		return screenId() == screenId;
	}

	void touch(int action, float vx, float vy) {
		c_VirtualDisplay d = c_VirtualDisplay.m_Display;
		// Virtual coordinates are scaled by the display's ratios, and only x is shifted by m_tx,
		// so (512, 528) lands at m_tx + 512 * m_hr, 528 * m_vr.
		float x = d.m_tx + d.m_hr * vx;
		float y = d.m_vr * vy;
		long now = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(ev);
		ev.recycle();
	}

	/**
	 * Down and up each get two frames, 68 ms in all, so the game sees the press before the
	 * release.
	 */
	GameDriver tap(float vx, float vy) {
		touch(MotionEvent.ACTION_DOWN, vx, vy);
		frames(2);
		touch(MotionEvent.ACTION_UP, vx, vy);
		return frames(2);
	}

	GameDriver type(String text) {
		KeyEvent[] events = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray());
		for (KeyEvent ev : events) {
			activity.dispatchKeyEvent(ev);
			if (ev.getAction() == KeyEvent.ACTION_UP) {
				frames(1);
			}
		}
		return frames(1);
	}

	GameDriver key(String name) {
		int code;
		// The name is upper-cased, so "enter" also gives KEYCODE_ENTER; any other name is typed as
		// text.
		switch (name.toUpperCase()) {
			case "ENTER": code = KeyEvent.KEYCODE_ENTER; break;
			case "BACK": code = KeyEvent.KEYCODE_BACK; break;
			case "BACKSPACE": code = KeyEvent.KEYCODE_DEL; break;
			default: return type(name);
		}
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		frames(1);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		return frames(1);
	}

	/** A free face-up card that fits the spot, as a player sees it, or null. */
	static Card fitting() {
		Level level = bb_.g_mainGame.gameLevel;
		c_Enumerator14 e = level.cards.p_ObjectEnumerator();
		while (e.p_HasNext()) {
			Card c = e.p_NextObject();
			if (c.shown != 0 && c.uncovered != 0 && bb_.g_mainGame.checkSequence(level.spot.p_Last(), c) != 0) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Plays on as a player would until the screen shows: a free card that fits or else the deck,
	 * STOP and GO on the dice, a guess in each mini-game, and OK, Continue, Skip or Back elsewhere;
	 * a stage whose objectives are not met is restarted at its last level.
	 */
	GameDriver play(int until) {
		for (int n = 0; n < 100000 && screenId() != until; n++) {
			int s = screenId();
			// Only state 2 takes a move. In any other state, play falls to PLAYER_TAPS, which has
			// no entry for 9, so five frames just pass.
			if (s == 9 && bb_.g_mainGame.state == 2) {
				Card c = fitting();
				tap(c == null ? 450 : c.x, c == null ? 670 : c.y).waitMs(800);
			} else if (s == 10 && bb_.g_levelSummary.m_awardsChecked != 0 && bb_.g_levelSummary.m_bylo != 0) {
				waitMs(500).tap(722, 728).waitMs(800);
				if (screenId() == 5) {
					tap(412, 528).waitMs(1500).tap(302, 728);
				}
			} else if (s == 16) {
				c_TFTCard card = bb_.g_gameFindTreasure.m_cards.p_First();
				waitMs(1500).tap(card.m_x, card.m_y);
			} else {
				int[] xy = PLAYER_TAPS.get(s);
				if (xy == null) {
					frames(5);
				} else {
					waitMs(1500).tap(xy[0], xy[1]);
				}
			}
		}
		return this;
	}

	static final java.util.Map<Integer, int[]> PLAYER_TAPS = new java.util.HashMap<Integer, int[]>();
	static {
		// Each row is a screen id, then x and y in virtual coordinates.
		int[][] taps = {{1, 710, 328}, {20, 512, 278}, {7, 954, 714}, {8, 954, 718}, {11, 512, 528}, {12, 512, 704},
				{13, 50, 730}, {27, 512, 528}, {15, 625, 462}, {17, 512, 311}, {18, 662, 546}, {19, 662, 546},
				{5, 412, 528}, {204, 622, 358}, {24, 70, 724}, {22, 70, 724}, {202, 512, 528}};
		for (int[] t : taps) {
			PLAYER_TAPS.put(t[0], new int[] {t[1], t[2]});
		}
	}

	GameDriver restart() {
		controller.pause().stop().destroy();
		// Reset so that the first report after the new boot records the screen even if its id
		// equals the last one.
		lastScreen = -1;
		return start();
	}

	String savedState() {
		return activity.getSharedPreferences("monkeystate", Context.MODE_PRIVATE).getString("state", "");
	}

	GameDriver run(List<String> script) {
		for (String line : script) {
			// Splits each line into a command and the rest; blank lines and lines starting with #
			// are skipped.
			String[] w = line.trim().split("\\s+", 2);
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			String arg = w.length > 1 ? w[1] : "";
			switch (w[0]) {
				case "tap": {
					// Needs two numbers; "tap 512" alone throws ArrayIndexOutOfBoundsException.
					String[] xy = arg.split("\\s+");
					tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
					break;
				}
				case "type": type(arg); break;
				case "key": key(arg); break;
				case "wait": waitMs(Integer.parseInt(arg)); break;
				case "restart": restart(); break;
				case "play": play(Integer.parseInt(arg)); break;
				default: throw new IllegalArgumentException("unknown script line: " + line);
			}
		}
		return this;
	}
}
