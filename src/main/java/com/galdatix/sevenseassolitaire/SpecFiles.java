/*
 * Keeps virtual files in a single saved state string. Entries are separated by "#FILE#", each
 * written as name "#NAME#" data. saveMyFiles writes options.dat and appends the profile manager's
 * output. loadMyFiles rebuilds the c_TMyFile.m_files list from the state, then has options and the
 * profile manager load from it. myFileExists and loadMyFile look names up without regard to case.
 */
package com.galdatix.sevenseassolitaire;

class SpecFiles {
	public static int saveMyFiles() {
		String zapis = "";
		
		zapis += "#FILE#";
		zapis += "options.dat#NAME#";
		zapis += bb_.g_options.p_save();
		zapis += "#FILE#";
		
		bb_app.g_SaveState(zapis + bb_.g_profileManager.p_save());
		
		return 0;
	}

	public static int myFileExists(String url) {
		c_TMyFile mf;
		MyFileEnumerator enums = c_TMyFile.m_files.p_ObjectEnumerator();
		
		while (enums.p_HasNext()) {
			mf = enums.p_NextObject();
			
			// Both names are upper-cased before comparing, so "a.dat" matches "A.DAT".
			if (GuiFunctions.upper(url).compareTo(GuiFunctions.upper(mf.m_url)) == 0) return 1;
		}
		
		return 0;
	}

	public static String loadMyFile(String url) {
		c_TMyFile mf;
		MyFileEnumerator enums = c_TMyFile.m_files.p_ObjectEnumerator();
		
		while (enums.p_HasNext()) {
			mf = enums.p_NextObject();
			
			if (GuiFunctions.upper(url).compareTo(GuiFunctions.upper(mf.m_url)) == 0) return mf.m_data;
		}
		
		// A missing file gives an empty string rather than null.
		return "";
	}

	public static int loadMyFiles() {
		String file = bb_app.g_LoadState();
		
		// Saved state holds entries split by #FILE#, each as name#NAME#data
		String[] files = GuiTextFunctions.g_rozbijTekst(file, "#FILE#", "", "");
		
		int i;
		c_TMyFile wFile;
		String[] wItems;
				
		// The list is rebuilt from scratch, so files held in memory but absent from the state are
		// dropped.
		c_TMyFile.m_files.p_Clear();
		
		for (i = 0; i <= bb_std_lang.length(files) - 1; i++) {
			wItems = GuiTextFunctions.g_rozbijTekst(files[i], "#NAME#", "", "");
			if (bb_std_lang.length(wItems) == 0) continue;
			
			
			wFile = new c_TMyFile().m_TMyFile_new();
			
			wFile.m_url = GuiFunctions.trim(wItems[0]);
			wFile.m_data = wItems[1];
			
			c_TMyFile.m_files.p_AddLast(wFile);
		}
		
		// Runs only after c_TMyFile.m_files has been fully rebuilt.
		bb_.g_options.p_LoadMe();
		
		bb_.g_profileManager.p_LoadMe();
		
		return 0;
	}

}
