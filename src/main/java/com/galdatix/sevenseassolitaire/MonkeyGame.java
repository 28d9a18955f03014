package com.galdatix.sevenseassolitaire;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * The launcher: starts the BBGame driver, the globals and Main (which makes c_TControl), then the
 * game and its frame loop; forwards the Activity's lifecycle, touches and keys to the driver.
 */
public class MonkeyGame extends Activity {
	BBGame game;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = new View(this);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		setContentView(view);
		view.requestFocus();
		game = new BBGame(this);
		bb_app.g__game = game;
		bb_audio.g_SetAudioDevice(new gxtkAudio());
		bb_.bbInit();
		bb_.bbMain();
		game.StartGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		game.SuspendGame();
	}

	@Override
	protected void onResume() {
		super.onResume();
		game.ResumeGame();
	}

	/**
	 * OnClose ends with EndApp, whose error("") means a quiet quit.
	 */
	@Override
	protected void onDestroy() {
		try {
			game.CloseGame();
		} catch (RuntimeException ex) {
			if (ex.getClass() != RuntimeException.class || !"".equals(ex.getMessage())) {
				throw ex;
			}
		} finally {
			super.onDestroy();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return game.OnTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return game.OnKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return game.OnKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
	}
}
