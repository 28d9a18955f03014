package com.galdatix.sevenseassolitaire;

class SpecFiles {
	/**
	 * The layout is "#FILE#options.dat#NAME#<options>#FILE#" followed by the profile manager
	 * output, which must use the same name#NAME#data form.
	 */
	public static int saveMyFiles() {
		String zapis = "";
		
		zapis += "#FILE#";
		zapis += "options.dat#NAME#";
		zapis += Globals.options.save();
		zapis += "#FILE#";
		
		App.saveState(zapis + Globals.profileManager.save());
		
		return 0;
	}

	public static int myFileExists(String url) {
		MyFile mf;
		MyFileEnumerator enums = MyFile.files.objectEnumerator();
		
		while (enums.hasNext()) {
			mf = enums.nextObject();
			
			// Names match case-insensitively and the first match wins, so a later duplicate is
			// never seen.
			if (GuiFunctions.upper(url).compareTo(GuiFunctions.upper(mf.url)) == 0) return 1;
		}
		
		return 0;
	}

	public static String loadMyFile(String url) {
		MyFile mf;
		MyFileEnumerator enums = MyFile.files.objectEnumerator();
		
		while (enums.hasNext()) {
			mf = enums.nextObject();
			
			if (GuiFunctions.upper(url).compareTo(GuiFunctions.upper(mf.url)) == 0) return mf.data;
		}
		
		// A missing file gives an empty string, not null.
		return "";
	}

	public static int loadMyFiles() {
		String file = App.loadState();
		
		// Saved state holds entries split by #FILE#, each as name#NAME#data
		String[] files = GuiTextFunctions.rozbijTekst(file, "#FILE#", "", "");
		
		int i;
		MyFile wFile;
		String[] wItems;
				
		// Cleared first so that a reload replaces entries rather than adding to them.
		MyFile.files.clear();
		
		for (i = 0; i <= StdLang.length(files) - 1; i++) {
			wItems = GuiTextFunctions.rozbijTekst(files[i], "#NAME#", "", "");
			// Entries that split into no pieces are skipped.
			if (StdLang.length(wItems) == 0) continue;
			
			
			wFile = new MyFile().myFileNew();
			
			wFile.url = GuiFunctions.trim(wItems[0]);
			wFile.data = wItems[1];
			
			MyFile.files.addLast(wFile);
		}
		
		// Runs only after MyFile.files has been fully rebuilt.
		Globals.options.loadMe();
		
		Globals.profileManager.loadMe();
		
		return 0;
	}

}
