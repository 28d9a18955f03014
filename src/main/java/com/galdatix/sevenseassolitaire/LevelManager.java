package com.galdatix.sevenseassolitaire;

class LevelManager extends Screen
{
  /**
   * Stages read from data/moreStages.txt; getMoreStage returns null when no id matches.
   */
  StageList   moreStages    = new StageList().init();
  Stage       st            = null;
  StageList   questStages   = new StageList().init();
  LevelUrl    ld            = null;

  public final LevelManager init()
  {
    super.init();
    return this;
  }

  /**
   * Leaves the field st at the last stage enumerated, whether or not it matched.
   */
  public final Stage getMoreStage(int stageId)
  {
    Stage    result = null;
    StageEnumerator it = moreStages.objectEnumerator();
    while(it.hasNext())
    {
        st = it.nextObject();
      if(st.id == stageId)
      {
        result = st;
        return result;
      }
    }
    return result;
  }

  public final Level getLevel(Stage st,int id)
  {
    int levelFile;
    // This local ld hides the field of the same name; only the url is passed on.
    LevelUrl ld = st.getLevelUrl(id);
    levelFile = 1;
    return LevelLoader.loadLevel(ld.url,levelFile);
  }

  public final Stage getQuestStage(int stId)
  {
    Stage result=null;
    StageEnumerator it = questStages.objectEnumerator();
    while (it.hasNext())
    {
      st=it.nextObject();
      if (st.id==stId) 
         { 
           result=st; 
           return result; 
         }
    }
    return null;
  }

  public final int readStageData(RcmFile rcm,Stage d,int i,TxtFile txt)
  {
    // Every key is prefixed "stages::stageN", where N is the index i, not the id read here.
    d.id    =   (int)rcm.getFloat("stages::stage"+String.valueOf(i)+"::id",0,0);
    d.x     =   rcm.getFloat("stages::stage"+String.valueOf(i)+"::dim",0,0);
    d.y     =   rcm.getFloat("stages::stage"+String.valueOf(i)+"::dim",1,0);
    d.type  =   (int)rcm.getFloat("stages::stage"+String.valueOf(i)+"::type",0,0);
    d.title =   GuiTextFiles.readTxtData(txt,(int)rcm.getFloat("stages::stage"+String.valueOf(i)+"::title",0,0));

    return 0;
  }

  /**
   * Replaces any earlier objectives; a count of 0 leaves the list empty.
   */
  public final int readStageObjectives(RcmFile rcm,Stage d,int i)
  {
    Objective o=null;

    d.objectives.clear();
    for (int j=1; j<=rcm.getFloat("stages::stage"+String.valueOf(i)+"::objectives::i",0,0); j++)
    {
      o=new Objective().init();
      o.type=(int)rcm.getFloat("stages::stage"+String.valueOf(i)+"::objectives::objective"+String.valueOf(j),0,0);
      o.value=(int)rcm.getFloat("stages::stage"+String.valueOf(i)+"::objectives::objective"+String.valueOf(j),1,0);
      o.translateMe();
      d.objectives.addLast(o);

    }

    return 0;
  }

  /**
   * Appends without clearing d.levels, so the list only grows when called again for the same
   * stage. nr counts from 1, and the field ld ends holding the last entry added.
   */
  public final int readStageLevels(RcmFile rcm,Stage d,int i)
  {
    int j=0;

    for (j=1; j<=rcm.getFloat("stages::stage"+String.valueOf(i)+"::levels::i",0,0); j++)
  {
      ld=new LevelUrl().init();
      ld.nr=j;
      ld.url=rcm.getString("stages::stage"+String.valueOf(i)+"::levels::level"+String.valueOf(j),0);
      d.levels.addLast(ld);
    }


    return 0;
  }

  /**
   * Stages are found by id among questStages, so an id with no quest stage adds null to conditions
   * or sets myEpisode to null.
   */
  public final int readStageConditions(RcmFile rcm,Stage st,int i)
  {
    int j=0;

    st.conditions.clear();
    for (j=1; j<=rcm.getFloat("stages::stage"+String.valueOf(i)+"::unlockConditions::i",0,0); j++)
    {
      st.conditions.addLast(getQuestStage((int)rcm.getFloat("stages::stage"+String.valueOf(i)+"::unlockConditions::unlockedStage"+String.valueOf(j),0,0)));
    }
    st.myEpisode=getQuestStage((int)rcm.getFloat("stages::stage"+String.valueOf(i)+"::myPoint",0,0));

    return 0;
  }

  public final int readStageSpecConditions(RcmFile rcm,Stage st,int i)
  {

    st.specConditions.clear();
    for (int j=1; j<=rcm.getFloat("stages::stage"+String.valueOf(i)+"::specStageConditions::i",0,0); j++)
    {
      st.specConditions.addLast(getQuestStage((int)rcm.getFloat("stages::stage"+String.valueOf(i)+"::specStageConditions::unlockedStage"+String.valueOf(j),0,0)));
    }

    return 0;
  }

  public final int setupQuestStage()
  {
    RcmFile rcm=null;
    TxtFile txt=null;

    rcm=GuiRcmFiles.loadRcmFile("data/questStages.txt");
    txt=GuiTextFiles.loadTxtFile("txt/#LANG#/stagesNames.txt");

    questStages.clear();
  // Reads indices 0 through stages::i inclusive, so a count of 3 gives four stages.
  for (int i=0; i<=rcm.getFloat("stages::i",0,0); i++)
  {
    st=new Stage().init();

      readStageData(rcm,st,i,txt);
      readStageObjectives(rcm,st,i);
      readStageLevels(rcm,st,i);
      questStages.addLast(st);
  }

  // conditions refer to other quest stages, so they are read once all stages exist
  StageEnumerator it = questStages.objectEnumerator();
  while(it.hasNext())
  {
      Stage   st   = it.nextObject();
      // The id is passed as the index, so each stage's keys must sit under stageN with N equal to
      // its id.
      readStageConditions(rcm,st,st.id);
      readStageSpecConditions(rcm,st,st.id);
  }

    return 0;
  }

  public final int setupMoreStages()
  {
    RcmFile rcm=null;
    TxtFile txt=null;

    rcm=GuiRcmFiles.loadRcmFile("data/moreStages.txt");
    txt=GuiTextFiles.loadTxtFile("txt/#LANG#/moreStages.txt");

    moreStages.clear();
    // Reads indices 1 through stages::i inclusive.
    for (int i=1; i<=rcm.getFloat("stages::i",0,0); i++)
  {
    st=new Stage().init();

      readStageData(rcm,st,i,txt);
      readStageObjectives(rcm,st,i);
      readStageLevels(rcm,st,i);
      moreStages.addLast(st);
  }


    return 0;
  }

  @Override
  public final int setupData()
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
   * Returns levelID if a quest stage has id stID. Otherwise it returns 1 only when levelID equals
   * the level count of the last earlier stage met, and 0 if not. For example, with no match and a
   * last earlier stage of 5 levels, a levelID of 5 gives 1.
   */
  public final int countLevelByStage(int stID,int levelID)
  {
    int        levelsBefore    = 0;
    int        result          = 0;

    StageEnumerator it = questStages.objectEnumerator();
    while(it.hasNext())
    {
      Stage   st   = it.nextObject();
      if(st.id <= stID)
      {
        if(st.id == stID)
        {
          result = levelID;
          return result;
        }
        else
        {
          levelsBefore = st.levels.count();
        }
      }
    }
    result = levelsBefore == levelID ? 1 : 0;
    return result;
  }
}
