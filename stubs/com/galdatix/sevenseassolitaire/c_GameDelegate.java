// Replaces mojo's GameDelegate (mojo.app): turns the driver's start/update/render/suspend/resume/close into App calls.
package com.galdatix.sevenseassolitaire;

class c_GameDelegate {
	public final c_GameDelegate m_GameDelegate_new(){
		return this;
	}
	public void StartGame(){
		bb_app.g_ValidateDeviceWindow(false);
		bb_app.g_EnumDisplayModes();
		if(bb_audio.g_device==null){
			bb_audio.g_SetAudioDevice(new gxtkAudio());
		}
		bb_app.g__app.p_OnCreate();
	}
	public void SuspendGame(){
		bb_app.g__app.p_OnSuspend();
	}
	public void ResumeGame(){
		bb_app.g__app.p_OnResume();
	}
	public void UpdateGame(){
		bb_app.g_ValidateDeviceWindow(true);
		bb_input.g__BeginUpdate();
		bb_app.g__app.p_OnUpdate();
		bb_input.g__EndUpdate();
	}
	public void RenderGame(){
		bb_app.g_ValidateDeviceWindow(true);
		bb_graphics.g__BeginRender();
		// Unlike mojo, no EndRender follows; drawing state stays set until the next BeginRender.
		bb_app.g__app.p_OnRender();
	}
	public void CloseGame(){
		bb_app.g__app.p_OnClose();
	}
}
