/*
 * Loads the game's stages from two RCM data files: quest stages from "data/questStages.txt" and
 * extra stages from "data/moreStages.txt". Each stage gets its id, size, type, title, objectives
 * and level URLs. Quest stages are read in two passes, because their unlock and special conditions
 * name other quest stages by id and need every stage to exist first. Lookups scan the lists for a
 * matching id. The field st is shared by the lookups and both setup loops, so after any call it
 * holds the last stage visited.
 */
package com.galdatix.sevenseassolitaire;

class LevelManager extends c_TEkran
{
  /**
   * Filled by setupMoreStages and searched by getMoreStage.
   */
  c_List19   moreStages    = new c_List19().m_List_new();
  c_TStage       st            = null;
  c_List19   questStages   = new c_List19().m_List_new();
  /**
   * Holds the last LevelUrl created by readStageLevels; getLevel uses its own local of the same
   * name.
   */
  LevelUrl    ld            = null;

  public final LevelManager init()
  {
    super.m_TEkran_new();
    return this;
  }

  public final c_TStage getMoreStage(int stageId)
  {
    // The scan runs in list order, so if two stages share an id the earlier one is returned.
    c_Enumerator16 it = moreStages.p_ObjectEnumerator();
    while(it.p_HasNext())
    {
        st = it.p_NextObject();
      if(st.m_id == stageId)
      {
        return st;
      }
    }
    return null;
  }

  public final Level getLevel(c_TStage st,int id)
  {
    // The stage passed in must not be null; its level URL for this id is loaded with mode 1.
    LevelUrl ld = st.p_getLevelUrl(id);
    return bb_T_Level.g_LoadLevel(ld.url,1);
  }

  public final c_TStage getQuestStage(int stId)
  {
    c_Enumerator16 it = questStages.p_ObjectEnumerator();
    while (it.p_HasNext())
    {
      st=it.p_NextObject();
      if (st.m_id==stId) 
         { 
           return st; 
         }
    }
    return null;
  }

  public final int readStageData(c_TRCMFile rcm,c_TStage d,int i,TxtFile txt)
  {
    // Keys are built as "stages::stageN::field", so for i=3 the id comes from "stages::stage3::id"
    // at index 0. The x and y come from indexes 0 and 1 of the same "dim" entry, and the title
    // entry is a number used to pick a line of txt.
    d.m_id    =   (int)rcm.p_getFloat("stages::stage"+String.valueOf(i)+"::id",0,0);
    d.m_x     =   rcm.p_getFloat("stages::stage"+String.valueOf(i)+"::dim",0,0);
    d.m_y     =   rcm.p_getFloat("stages::stage"+String.valueOf(i)+"::dim",1,0);
    d.m_type  =   (int)rcm.p_getFloat("stages::stage"+String.valueOf(i)+"::type",0,0);
    d.m_title =   GuiTextFiles.readTxtData(txt,(int)rcm.p_getFloat("stages::stage"+String.valueOf(i)+"::title",0,0));

    return 0;
  }

  public final int readStageObjectives(c_TRCMFile rcm,c_TStage d,int i)
  {
    Objective o=null;

    // Clearing first means reading a stage again does not duplicate its objectives.
    d.m_objectives.p_Clear();
    // The loop is 1-based and runs up to the "::i" count, which is re-read each pass; a count of 0
    // adds no objectives.
    for (int j=1; j<=rcm.p_getFloat("stages::stage"+String.valueOf(i)+"::objectives::i",0,0); j++)
    {
      o=new Objective().init();
      // Each objective entry holds two numbers: the type at index 0 and the value at index 1.
      o.type=(int)rcm.p_getFloat("stages::stage"+String.valueOf(i)+"::objectives::objective"+String.valueOf(j),0,0);
      o.value=(int)rcm.p_getFloat("stages::stage"+String.valueOf(i)+"::objectives::objective"+String.valueOf(j),1,0);
      o.translateMe();
      d.m_objectives.p_AddLast(o);

    }

    return 0;
  }

  public final int readStageLevels(c_TRCMFile rcm,c_TStage d,int i)
  {
    int j=0;

    // Levels are added without clearing the list first, and nr keeps the 1-based entry number.
    for (j=1; j<=rcm.p_getFloat("stages::stage"+String.valueOf(i)+"::levels::i",0,0); j++)
  {
      ld=new LevelUrl().init();
      ld.nr=j;
      ld.url=rcm.p_getString("stages::stage"+String.valueOf(i)+"::levels::level"+String.valueOf(j),0);
      d.m_levels.p_AddLast(ld);
    }


    return 0;
  }

  /**
   * Stages are found by id among questStages, so an id with no quest stage adds null to conditions
   * or sets m_myEpisode to null.
   */
  public final int readStageConditions(c_TRCMFile rcm,c_TStage st,int i)
  {
    int j=0;

    st.m_conditions.p_Clear();
    for (j=1; j<=rcm.p_getFloat("stages::stage"+String.valueOf(i)+"::unlockConditions::i",0,0); j++)
    {
      st.m_conditions.p_AddLast(getQuestStage((int)rcm.p_getFloat("stages::stage"+String.valueOf(i)+"::unlockConditions::unlockedStage"+String.valueOf(j),0,0)));
    }
    // myPoint names one quest stage id, which becomes this stage's episode.
    st.m_myEpisode=getQuestStage((int)rcm.p_getFloat("stages::stage"+String.valueOf(i)+"::myPoint",0,0));

    return 0;
  }

  public final int readStageSpecConditions(c_TRCMFile rcm,c_TStage st,int i)
  {

    st.m_specConditions.p_Clear();
    for (int j=1; j<=rcm.p_getFloat("stages::stage"+String.valueOf(i)+"::specStageConditions::i",0,0); j++)
    {
      st.m_specConditions.p_AddLast(getQuestStage((int)rcm.p_getFloat("stages::stage"+String.valueOf(i)+"::specStageConditions::unlockedStage"+String.valueOf(j),0,0)));
    }

    return 0;
  }

  public final int setupQuestStage()
  {
    c_TRCMFile rcm=null;
    TxtFile txt=null;

    rcm=GuiRcmFile.loadRcmFile("data/questStages.txt");
    txt=GuiTextFiles.loadTxtFile("txt/#LANG#/stagesNames.txt");

    questStages.p_Clear();
  // The loop starts at 0 and includes the count, so a count of N reads entries stage0 to stageN.
  for (int i=0; i<=rcm.p_getFloat("stages::i",0,0); i++)
  {
    st=new c_TStage().m_TStage_new();

      readStageData(rcm,st,i,txt);
      readStageObjectives(rcm,st,i);
      readStageLevels(rcm,st,i);
      questStages.p_AddLast(st);
  }

  // conditions refer to other quest stages, so they are read once all stages exist
  c_Enumerator16 it = questStages.p_ObjectEnumerator();
  while(it.p_HasNext())
  {
      c_TStage   st   = it.p_NextObject();
      // The stage's id, not its list position, picks the entry that its conditions are read from.
      readStageConditions(rcm,st,st.m_id);
      readStageSpecConditions(rcm,st,st.m_id);
  }

    return 0;
  }

  public final int setupMoreStages()
  {
    c_TRCMFile rcm=null;
    TxtFile txt=null;

    rcm=GuiRcmFile.loadRcmFile("data/moreStages.txt");
    txt=GuiTextFiles.loadTxtFile("txt/#LANG#/moreStages.txt");

    moreStages.p_Clear();
    // Unlike quest stages, these entries run from stage1 to stageN.
    for (int i=1; i<=rcm.p_getFloat("stages::i",0,0); i++)
  {
    st=new c_TStage().m_TStage_new();

      readStageData(rcm,st,i,txt);
      readStageObjectives(rcm,st,i);
      readStageLevels(rcm,st,i);
      moreStages.p_AddLast(st);
  }


    return 0;
  }

  @Override
  public final int p_SetupData()
  {
    TxtFile txt=null;

    txt=GuiTextFiles.loadTxtFile("txt/#LANG#/summary.txt");
    Objective.txt[0]=GuiTextFiles.readTxtData(txt,12);
    Objective.txt[1]=GuiTextFiles.readTxtData(txt,13);
    Objective.txt[2]=GuiTextFiles.readTxtData(txt,14);

    setupQuestStage();
    setupMoreStages();

    return 0;
  }

  /**
   * Walks the quest stages in list order and returns levelID as soon as a stage with id stID is
   * found. Each stage with a smaller id replaces levelsBefore with its own level count instead of
   * adding to it. For example, with stage 1 holding 5 levels, stID 2 and levelID 3 return 3. If
   * stID is not found, the result is 1 only when the level count of the last smaller-id stage
   * equals levelID, and 0 otherwise.
   */
  public final int countLevelByStage(int stID,int levelID)
  {
    int        levelsBefore    = 0;

    c_Enumerator16 it = questStages.p_ObjectEnumerator();
    while(it.p_HasNext())
    {
      c_TStage   st   = it.p_NextObject();
      if(st.m_id <= stID)
      {
        if(st.m_id == stID)
        {
          return levelID;
        }
        else
        {
          levelsBefore = st.m_levels.p_Count();
        }
      }
    }
    return levelsBefore == levelID ? 1 : 0;
  }
}
