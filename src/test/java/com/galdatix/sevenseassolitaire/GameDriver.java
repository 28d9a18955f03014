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
	final List<Integer> screens = new ArrayList<Integer>();

	GameDriver start() {
		NewsletterService.startOnce();
		android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "3f9a61c2d84b07e5");
		controller = Robolectric.buildActivity(MonkeyGame.class).setup();
		activity = controller.get();
		report();
		return this;
	}

	int screenId() {
		c_TEkran screen = bb_.g_screenManager == null ? null : bb_.g_screenManager.actScreen;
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
		return frames(Math.max(1, ms / FRAME_MS));
	}

	boolean waitFor(int screenId, int maxMs) {
		for (int t = 0; t < maxMs && screenId() != screenId; t += FRAME_MS) {
			frames(1);
		}
		return screenId() == screenId;
	}

	void touch(int action, float vx, float vy) {
		c_VirtualDisplay d = c_VirtualDisplay.m_Display;
		float x = d.m_tx + d.m_hr * vx;
		float y = d.m_vr * vy;
		long now = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(ev);
		ev.recycle();
	}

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

	GameDriver restart() {
		controller.pause().stop().destroy();
		lastScreen = -1;
		return start();
	}

	String savedState() {
		return activity.getSharedPreferences("monkeystate", Context.MODE_PRIVATE).getString("state", "");
	}

	GameDriver run(List<String> script) {
		for (String line : script) {
			String[] w = line.trim().split("\\s+", 2);
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			String arg = w.length > 1 ? w[1] : "";
			switch (w[0]) {
				case "tap": {
					String[] xy = arg.split("\\s+");
					tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
					break;
				}
				case "type": type(arg); break;
				case "key": key(arg); break;
				case "wait": waitMs(Integer.parseInt(arg)); break;
				case "restart": restart(); break;
				default: throw new IllegalArgumentException("unknown script line: " + line);
			}
		}
		return this;
	}
}
