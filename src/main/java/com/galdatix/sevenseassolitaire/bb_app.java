/*
 * Links game code to the BBGame platform object. It caches the device size, which reads as 0 until
 * g_ValidateDeviceWindow stores it. It builds a list of display modes without duplicates and
 * passes update rate, timing, data loading, saved state and URLs on to the platform.
 */
package com.galdatix.sevenseassolitaire;

class bb_app {
	static c_App g__app;
	static BBGame g__game;
	static c_GameDelegate g__delegate;
	static int g__updateRate;
	static int g__devWidth;
	static int g__devHeight;
	static c_DisplayMode[] g__displayModes;
	static c_DisplayMode g__desktopMode;

	public static void g_ValidateDeviceWindow(boolean notifyApp) {
		int width = g__game.GetDeviceWidth();
		int height = g__game.GetDeviceHeight();
		// An unchanged size does nothing. A changed size is cached and, only if notifyApp is true,
		// reported through OnResize.
		if (width != g__devWidth || height != g__devHeight) {
			g__devWidth = width;
			g__devHeight = height;
			if (notifyApp) {
				g__app.p_OnResize();
			}
		}
	}

	public static int g_DeviceWidth() {
		return g__devWidth;
	}

	public static int g_DeviceHeight() {
		return g__devHeight;
	}

	public static void g_EnumDisplayModes() {
		BBDisplayMode[] modes = g__game.GetDisplayModes();
		c_IntMap modeMap = new c_IntMap().m_Map_new();
		c_Stack modeStack = new c_Stack().m_Stack_new();
		for (int i = 0; i < bb_std_lang.length(modes); i++) {
			int width = modes[i].width;
			int height = modes[i].height;
			// width and height packed into one key to skip duplicate modes
			int size = (width << 16) | height;
			if (!modeMap.p_Contains(size)) {
				c_DisplayMode mode = new c_DisplayMode().m_DisplayMode_new(modes[i].width, modes[i].height);
				modeMap.p_Insert(size, mode);
				modeStack.p_Push(mode);
			}
		}
		// The modes keep the order in which each size first appeared.
		g__displayModes = modeStack.p_ToArray();
		BBDisplayMode desktopMode = g__game.GetDesktopMode();
		if (desktopMode != null) {
			g__desktopMode = new c_DisplayMode().m_DisplayMode_new(desktopMode.width, desktopMode.height);
			return;
		}
		// Without a desktop mode, the cached device size is used, which is whatever the last
		// validation stored.
		g__desktopMode = new c_DisplayMode().m_DisplayMode_new(g_DeviceWidth(), g_DeviceHeight());
	}

	public static void g_EndApp() {
		bb_std_lang.error("");
	}

	public static void g_SetUpdateRate(int hertz) {
		g__updateRate = hertz;
		g__game.SetUpdateRate(hertz);
	}

	public static String g_LoadString(String path) {
		// The path goes through FixDataPath, so a bare name resolves under the data folder.
		return g__game.LoadString(bb_data.g_FixDataPath(path));
	}

	public static int g_Millisecs() {
		return g__game.Millisecs();
	}

	public static void g_SaveState(String state) {
		g__game.SaveState(state);
	}

	public static String g_LoadState() {
		return g__game.LoadState();
	}

	public static void g_OpenUrl(String url) {
		g__game.OpenUrl(url);
	}
}
