/*
 * Converts virtual-display values to device pixels through the shared c_VirtualDisplay.m_Display,
 * which the mouse, scissor and ratio helpers read.
 */
package com.galdatix.sevenseassolitaire;

class bb_autofit {
	public static int g_SetVirtualDisplay(int width, int height) {
		new c_VirtualDisplay().m_VirtualDisplay_new(width, height);
		return 0;
	}

	public static int g_UpdateVirtualDisplay() {
		c_VirtualDisplay.m_Display.p_UpdateVirtualDisplay();
		return 0;
	}

	public static float g_DeviceRatio() {
		// Example: 1080/1920 gives 0.5625. If the width is still 0, the float division gives
		// Infinity or NaN instead of throwing.
		return ((float) bb_app.g_DeviceHeight()) / ((float) bb_app.g_DeviceWidth());
	}

	public static int g_VMouseX() {
		return c_VirtualDisplay.m_Display.p_VMouseX();
	}

	public static int g_VMouseY() {
		return c_VirtualDisplay.m_Display.p_VMouseY();
	}

	public static int g__SetScissor(float x, float y, float w, float h) {
		// X is scaled by m_hr and shifted by m_tx, while y is only scaled by m_vr. Example: with
		// m_tx 40 and m_hr 2, x 10 maps to 60.
		bb_graphics.g_SetScissor(c_VirtualDisplay.m_Display.m_tx + (c_VirtualDisplay.m_Display.m_hr * x), c_VirtualDisplay.m_Display.m_vr * y, c_VirtualDisplay.m_Display.m_hr * w, c_VirtualDisplay.m_Display.m_vr * h);
		return 0;
	}

	public static int g__ResetScissor() {
		// Resets the scissor to the full device area.
		bb_graphics.g_SetScissor(0.0f, 0.0f, (float) bb_app.g_DeviceWidth(), (float) bb_app.g_DeviceHeight());
		return 0;
	}

	public static float g_DisplayHR() {
		return c_VirtualDisplay.m_Display.m_hr;
	}
}
