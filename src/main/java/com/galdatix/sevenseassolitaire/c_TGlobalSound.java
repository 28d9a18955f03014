/*
 * Keeps the game's music and sound effects running. p_Load, reached through p_SetupData, reads
 * track and sound entries from data/globalSnd.dat into m_musics and m_sounds, and the play methods
 * look entries up there by id. p_PlayMyMusic only queues a track and sets fade targets. p_Update
 * is run once per pass: it ramps the shared fade factors, fades the old track out, starts the
 * queued track once that fade ends, and applies the result through the single music volume. The
 * same pass fades and stops sound channels and recounts how many of the 32 are not playing.
 */
package com.galdatix.sevenseassolitaire;

class c_TGlobalSound extends c_TEkran
{
	/**
	 * Per-track volume multiplier, copied from the queued track's data when it starts; 1 until
	 * then.
	 */
	float	m_pinch;
	/**
	 * Set to 1 at the end of every p_Update and never set back to 0 in this class.
	 */
	float	m_ex;
	/**
	 * Fade factor of the queued track; the next field is its target, and p_Update moves the factor
	 * toward it by 0.05 per delta unit.
	 */
	float	m_nMusicV;
	float	m_dNMusicV;
	/**
	 * Fade factor of the outgoing track, pulled toward m_dOMusicV, which p_PlayMyMusic always sets
	 * to 0; new music starts only once this is back at 0.
	 */
	float	m_oMusicV;
	float	m_dOMusicV;
	/**
	 * Track set by the last p_PlayMyMusic that changed tracks; it is compared by reference and is
	 * null when the id matched nothing.
	 */
	c_TMusicData m_newMusicData;
	/**
	 * Count of the 32 channels not in state 1 as of the last p_Update.
	 */
	int	m_freeChannels;
	c_List25 m_sounds;
	c_List34 m_musics;
	/**
	 * Previous value of m_newMusicData, saved on each track change.
	 */
	c_TMusicData m_oldMusicData;
	public c_TGlobalSound()
	{
		m_pinch=1.0f;
		m_ex=0.0f;
		m_nMusicV=0.0f;
		m_dNMusicV=0.0f;
		m_oMusicV=0.0f;
		m_dOMusicV=0.0f;
		m_newMusicData=null;
		m_freeChannels=0;
		m_sounds=(new c_List25()).m_List_new();
		m_musics=(new c_List34()).m_List_new();
		m_oldMusicData=null;
	}
	/**
	 * The Java constructor only sets defaults; this does the base initialisation and returns this
	 * so construction can be chained.
	 */
	public final c_TGlobalSound m_TGlobalSound_new()
	{
		super.m_TEkran_new();
		return this;
	}
	public final int p_Update()
	{
		// This is the base volume with the current track's fade factor, so a fade down stays down.
		// The branches below override it while a fade runs. Because m_ex starts at 0, the very
		// first pass sets the music volume to 0.
		bb_audio.g_SetMusicVolume(bb_.g_options.m_musicVol*m_nMusicV*m_pinch*m_ex);
		if(m_nMusicV<m_dNMusicV){
			// With delta 1 this adds 0.05 per pass, so a full rise from 0 to 1 takes 20 passes;
			// the clamp below stops overshoot.
			m_nMusicV+=GuiDeltaTime.g_delta*0.05f;
			if(m_nMusicV>m_dNMusicV){
				m_nMusicV=m_dNMusicV;
			}
			bb_audio.g_SetMusicVolume(bb_.g_options.m_musicVol*m_nMusicV*m_pinch*m_ex);
		}
		// Lowering does not write the volume itself; the base write at the top of the next pass
		// picks up the smaller factor.
		if(m_nMusicV>m_dNMusicV){
			m_nMusicV-=GuiDeltaTime.g_delta*0.05f;
			if(m_nMusicV<m_dNMusicV){
				m_nMusicV=m_dNMusicV;
			}
		}
		// While the old factor is above its target, its volume write replaces the ones above.
		if(m_oMusicV>m_dOMusicV){
			m_oMusicV-=GuiDeltaTime.g_delta*0.05f;
			if(m_oMusicV<m_dOMusicV){
				m_oMusicV=m_dOMusicV;
				// Raising the new target here lets the start check below succeed in this same
				// pass, since m_nMusicV is still 0.
				m_dNMusicV=1.0f;
			}
			bb_audio.g_SetMusicVolume(bb_.g_options.m_musicVol*m_oMusicV*m_pinch*m_ex);
		}
		// The queued track starts only after the old fade has ended and no fade-in is under way; a
		// null queued track never starts, and m_nMusicV jumps straight to 1 without ramping.
		if(m_oMusicV==0.0f && m_newMusicData!=null && m_nMusicV==0.0f && m_dNMusicV==1.0f){
			m_nMusicV=1.0f;
			m_pinch=m_newMusicData.m_pinch;
			bb_audio.g_SetMusicVolume(bb_.g_options.m_musicVol*m_pinch*m_ex);
			if(m_newMusicData.m_fromExpansionFile!=0){
				bb_std_lang.print("try play music from expansion file "+m_newMusicData.m_url);
				bb_audio.g_PlayMusicFromExpansionFile(m_newMusicData.m_url,1);
			}else{
				bb_std_lang.print("try play music from apk "+m_newMusicData.m_url);
				bb_audio.g_PlayMusic(m_newMusicData.m_url,1);
			}
		}
		// Recounted from scratch each pass: each channel in state 1 takes one off, so with 5
		// playing the count ends at 27.
		m_freeChannels=32;
		for(int i=0;i<=31;++i){
			if(bb_T_GlobalSound.g_channel[i].state()==1){
				if(bb_T_GlobalSound.g_channel[i].dFade!=1.0f || bb_T_GlobalSound.g_channel[i].fade!=1.0f){
					// Steps fade toward dFade by 0.025. A channel whose fade reaches 0 is
					// stopped.
					bb_T_GlobalSound.g_channel[i].fade=bb_T_Factory.g_UpdatePer(bb_T_GlobalSound.g_channel[i].fade,bb_T_GlobalSound.g_channel[i].dFade,0.025f,-1.0f);
					// Channel volume is the fade factor times the global sound option, e.g. fade
					// 0.5 with sound volume 0.8 gives 0.4.
					bb_audio.g_SetChannelVolume(i,bb_T_GlobalSound.g_channel[i].fade*bb_.g_options.m_soundVol);
					if(bb_T_GlobalSound.g_channel[i].fade==0.0f){
						bb_audio.g_StopChannel(i);
					}
				}
				// A channel stopped just above still counts as busy until the next pass rechecks
				// its state.
				m_freeChannels-=1;
			}
		}
		// Because m_ex stays 1 from here on, the mute applies only to the first pass after
		// construction.
		this.m_ex=1.0f;
		return 0;
	}
	/**
	 * Plays the first sound whose id matches exactly. Returns 0 when none matches, otherwise the
	 * result of play2.
	 */
	public final int p_PlayMySound(String id,int loop,int fullVolume)
	{
		c_Enumerator19 t_=this.m_sounds.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			SoundData t_sound=t_.p_NextObject();
			if(t_sound.id.compareTo(id)==0){
				return t_sound.play2(loop,fullVolume);
			}
		}
		return 0;
	}
	/**
	 * The last track with a matching id wins. Asking for the track already queued does not restart
	 * the crossfade; once that track plays, it only fades it back up after p_FadeMusicDown.
	 */
	public final int p_PlayMyMusic(String id)
	{
		c_TMusicData t_musicData=null;
		// Scans the whole list rather than stopping at the first match.
		c_Enumerator28 t_=this.m_musics.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TMusicData t_md=t_.p_NextObject();
			if(t_md.m_id.compareTo(id)==0){
				t_musicData=t_md;
			}
		}
		if(this.m_newMusicData!=t_musicData){
			this.m_oldMusicData=this.m_newMusicData;
			this.m_newMusicData=t_musicData;
			// The new factor and target go to 0 and the old factor to 1, so p_Update fades the
			// current music out from full before anything new starts.
			this.m_nMusicV=0.0f;
			this.m_dNMusicV=0.0f;
			this.m_oMusicV=1.0f;
			this.m_dOMusicV=0.0f;
			GuiDeltaTime.g_deltaTime.update();
		}else if(this.m_oMusicV==0.0f){
			this.m_dNMusicV=1.0f;
		}
		return 0;
	}
	public final int p_FadeMusicDown()
	{
		// Only the target drops; p_Update lowers m_nMusicV from there, and since the start check
		// needs a target of 1, the track is not restarted when the factor reaches 0.
		this.m_dNMusicV=0.0f;
		return 0;
	}
	/**
	 * Maps level numbers 1 to 34 to a music id, mostly a prefix plus GuiBasics.rand(1,2). Levels 23 to 25
	 * use "storm" with no suffix. Any other value leaves the music unchanged.
	 */
	public final int p_playLevelMusic(int sid)
	{
		if(sid==1){
			p_PlayMyMusic("sea-"+String.valueOf(GuiBasics.rand(1,2)));
		}else{
			if(sid==2){
				p_PlayMyMusic("beach-"+String.valueOf(GuiBasics.rand(1,2)));
			}else{
				if(sid==3){
					p_PlayMyMusic("sea-"+String.valueOf(GuiBasics.rand(1,2)));
				}else{
					if(sid==4){
						p_PlayMyMusic("beach-"+String.valueOf(GuiBasics.rand(1,2)));
					}else{
						if(sid==5){
							p_PlayMyMusic("sea-"+String.valueOf(GuiBasics.rand(1,2)));
						}else{
							if(sid==6){
								p_PlayMyMusic("port-"+String.valueOf(GuiBasics.rand(1,2)));
							}else{
								if(sid==7){
									p_PlayMyMusic("beach-"+String.valueOf(GuiBasics.rand(1,2)));
								}else{
									if(sid==8){
										p_PlayMyMusic("sea-"+String.valueOf(GuiBasics.rand(1,2)));
									}else{
										if(sid==9){
											p_PlayMyMusic("beach-"+String.valueOf(GuiBasics.rand(1,2)));
										}else{
											if(sid==10){
												p_PlayMyMusic("beach-"+String.valueOf(GuiBasics.rand(1,2)));
											}else{
												if(sid==11){
													p_PlayMyMusic("port-"+String.valueOf(GuiBasics.rand(1,2)));
												}else{
													if(sid==12){
														p_PlayMyMusic("sea-"+String.valueOf(GuiBasics.rand(1,2)));
													}else{
														if(sid==13){
															p_PlayMyMusic("sea-"+String.valueOf(GuiBasics.rand(1,2)));
														}else{
															if(sid==14){
																p_PlayMyMusic("battle-"+String.valueOf(GuiBasics.rand(1,2)));
															}else{
																if(sid==15){
																	p_PlayMyMusic("battle-"+String.valueOf(GuiBasics.rand(1,2)));
																}else{
																	if(sid==16){
																		p_PlayMyMusic("sea-"+String.valueOf(GuiBasics.rand(1,2)));
																	}else{
																		if(sid==17){
																			p_PlayMyMusic("sea-"+String.valueOf(GuiBasics.rand(1,2)));
																		}else{
																			if(sid==18){
																				p_PlayMyMusic("sea-"+String.valueOf(GuiBasics.rand(1,2)));
																			}else{
																				if(sid==19){
																					p_PlayMyMusic("part-"+String.valueOf(GuiBasics.rand(1,2)));
																				}else{
																					if(sid==20){
																						p_PlayMyMusic("battle-"+String.valueOf(GuiBasics.rand(1,2)));
																					}else{
																						if(sid==21){
																							p_PlayMyMusic("sea-"+String.valueOf(GuiBasics.rand(1,2)));
																						}else{
																							if(sid==22){
																								p_PlayMyMusic("sea-"+String.valueOf(GuiBasics.rand(1,2)));
																							}else{
																								if(sid==23){
																									p_PlayMyMusic("storm");
																								}else{
																									if(sid==24){
																										p_PlayMyMusic("storm");
																									}else{
																										if(sid==25){
																											p_PlayMyMusic("storm");
																										}else{
																											if(sid==26){
																												p_PlayMyMusic("beach-"+String.valueOf(GuiBasics.rand(1,2)));
																											}else{
																												if(sid==27){
																													p_PlayMyMusic("cave-"+String.valueOf(GuiBasics.rand(1,2)));
																												}else{
																													if(sid==28){
																														p_PlayMyMusic("sea-"+String.valueOf(GuiBasics.rand(1,2)));
																													}else{
																														if(sid==29){
																															p_PlayMyMusic("cave-"+String.valueOf(GuiBasics.rand(1,2)));
																														}else{
																															if(sid==30){
																																p_PlayMyMusic("cave-"+String.valueOf(GuiBasics.rand(1,2)));
																															}else{
																																if(sid==31){
																																	// Ids here are winter followed directly by the rand
																																	// result, with no hyphen, so the loaded ids must use
																																	// that form.
																																	p_PlayMyMusic("winter"+String.valueOf(GuiBasics.rand(1,2)));
																																}else{
																																	if(sid==32){
																																		p_PlayMyMusic("winter"+String.valueOf(GuiBasics.rand(1,2)));
																																	}else{
																																		if(sid==33){
																																			p_PlayMyMusic("winter"+String.valueOf(GuiBasics.rand(1,2)));
																																		}else{
																																			if(sid==34){
																																				p_PlayMyMusic("winter"+String.valueOf(GuiBasics.rand(1,2)));
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return 0;
	}
	public final int p_Load()
	{
		c_TRCMFile t_file=GuiRcmFile.loadRcmFile("data/globalSnd.dat");
		// The count is read as a float and entries are numbered from 1, so a count of 3 reads
		// music1 to music3 and a count of 0 reads none.
		for(int i=1;i<=t_file.p_getFloat("globalSnd::musics",0,0);++i){
			c_TMusicData t_data=new c_TMusicData().m_TMusicData_new();
			t_data.m_id=t_file.p_getString("globalSnd::music"+String.valueOf(i)+"::id",0);
			t_data.m_loop=(int)t_file.p_getFloat("globalSnd::music"+String.valueOf(i)+"::loop",0,0);
			// A pinch of 0 keeps the default set by c_TMusicData; any nonzero value replaces it.
			if(t_file.p_getFloat("globalSnd::music"+String.valueOf(i)+"::pinch",0,0)!=0.0f){
				t_data.m_pinch=t_file.p_getFloat("globalSnd::music"+String.valueOf(i)+"::pinch",0,0);
			}
			t_data.m_url=t_file.p_getString("globalSnd::music"+String.valueOf(i)+"::url",0);
			// A url containing the #OBB# marker has it removed and is flagged, so p_Update plays
			// it from the expansion file instead of through g_PlayMusic.
			if(t_data.m_url.indexOf("#OBB#")!=-1){
				t_data.m_url=bb_std_lang.replace(t_data.m_url,"#OBB#","");
				t_data.m_fromExpansionFile=1;
			}
			this.m_musics.p_AddLast(t_data);
		}
		for(int i2=1;i2<=t_file.p_getFloat("globalSnd::sounds",0,0);++i2){
			SoundData t_data2=new SoundData().init();
			t_data2.id=t_file.p_getString("globalSnd::snd"+String.valueOf(i2)+"::id",0);
			t_data2.snd=bb_audio.g_LoadSound(t_file.p_getString("globalSnd::snd"+String.valueOf(i2)+"::url",0));
			// A sound that fails to load is logged but still added, so its id stays in m_sounds
			// with a null snd.
			if(t_data2.snd==null){
				bb_std_lang.print("Can't load sound "+t_file.p_getString("globalSnd::snd"+String.valueOf(i2)+"::url",0));
			}
			// The priority is truncated to an int, so 2.9 becomes 2.
			t_data2.priority=(int)t_file.p_getFloat("globalSnd::snd"+String.valueOf(i2)+"::priority",0,0);
			this.m_sounds.p_AddLast(t_data2);
		}
		return 0;
	}
	/**
	 * Loading happens here, so both lookup lists stay empty until setup has run.
	 */
	@Override
	public final int p_SetupData()
	{
		p_Load();
		return 0;
	}
}
