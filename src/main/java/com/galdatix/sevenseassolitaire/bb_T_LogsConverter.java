/*
 * Lays a profile's log entries out as pages (LogSite), each with two columns of text lines. Each
 * entry adds a date-title line and then its own lines, and entries whose le is null are skipped.
 * When both columns are full, g_CloseSite stores the page and a new one begins.
 */
package com.galdatix.sevenseassolitaire;

//LOGSCONVERTER
class bb_T_LogsConverter {
	public static LogSiteList g_ConvertLogs(LogEntryProfList t_logs){
		LogSiteList t_sites=new LogSiteList().m_List_new();
		c_StringStack[] t_sides=new c_StringStack[]{new c_StringStack().m_Stack_new(),new c_StringStack().m_Stack_new()};
		LogSite t_site=null;
		int t_side=0;
		LogEntryProfEnumerator t_=t_logs.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			LogEntryProf t_lep=t_.p_NextObject();
			if(t_lep.le==null){
				continue;
			}
			for(int t_i=-1;t_i<bb_std_lang.length(t_lep.le.lines);t_i=t_i+1){
				// Moves to the next column before a push that would exceed maxHeight. With a row
				// size of 20 and a maxHeight of 100, a column takes 5 lines, because 6 times 20 is
				// more than 100.
				if(t_site!=null && (float)(t_sides[t_side].p_Length()+1)*bb_.g_logScreen.oneRowSize()>(float)bb_.g_logScreen.maxHeight){
					t_side+=1;
					if(t_side==2){
						g_CloseSite(t_site,t_sides);
						t_site=null;
						t_side=0;
					}
				}
				if(t_site==null){
					t_site=new LogSite().init();
					t_sites.p_AddLast(t_site);
				}
				if(t_i==-1){
					if(t_lep.iAmNew!=0 && bb_.g_profileManager.m_profile.actSite==null){
						bb_.g_profileManager.m_profile.actSite=t_site;
						t_site.resetDraw(t_side,t_sides[t_side].p_Length(),0);
					}
					// iAmNew is cleared for every processed entry, but only the first new entry,
					// found while actSite is null, sets actSite.
					t_lep.iAmNew=0;
					t_sides[t_side].p_Push(t_lep.getDateTitle());
				}else{
					t_sides[t_side].p_Push(t_lep.le.lines[t_i]);
				}
			}
		}
		if(t_site!=null){
			g_CloseSite(t_site,t_sides);
		}
		return t_sites;
	}
	public static int g_CloseSite(LogSite t_site,c_StringStack[] t_sides){
		// The arrays are taken before Clear, so the next page starts with empty stacks.
		t_site.lines1=t_sides[0].p_ToArray();
		t_site.lines2=t_sides[1].p_ToArray();
		t_sides[0].p_Clear();
		t_sides[1].p_Clear();
		return 0;
	}
}
