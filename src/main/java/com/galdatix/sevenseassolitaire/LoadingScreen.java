/*
 * Loading screen with id 33. Once its fade-in has finished and no expansion download is running,
 * each update calls p_SetupData on one registered screen, in list order. A bar shows how far this
 * has got. After the last screen, it loads the spec files, calls p_AfterProfileLoad, sets m_wynik
 * to 1 and starts the fade-out. Update returns m_wynik only when that fade-out is complete.
 */
package com.galdatix.sevenseassolitaire;

class LoadingScreen extends c_TEkran
{
  c_TImg img = null;
  int maxProgress = 0;
  /**
   * This is the 1-based position of the next screen to set up, and also the bar's numerator.
   */
  int progress = 1;
  int index = 0;
      
  public final LoadingScreen init()
  {
    super.m_TEkran_new();
    m_id = 33;
    return this;
  }

  @Override
  public final int p_prepare()
  {
    BackgroundManager.load("gfx/gui/loading/background.jpg",0);
    img=GuiImg.loadImg2("gfx/gui/cardSelection/textureCardSelection.png|loading",-1);
    // The bar's scale is fixed at 32, whatever the number of screens; draw clamps the bar to the
    // full image width.
    maxProgress=32;
    m_dFade=0.0f;
    m_fade=1.0f;
    m_alpha=1.0f;
    m_dAlpha=1.0f;
    p__prepareDelta();

    return 0;
  }

  @Override
  public final int p_draw()
  {
    bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
    GuiFunctions.setScale(1.0f,1.0f);
    bb_graphics.g_SetAlpha(1.0f);
    bb_graphics.g_SetBlend(GuiFunctions.alphaBlend);
    GuiFunctions.setRotation(0.0f);

    bb_graphics.g_DrawImage(BackgroundManager.background,0.0f,0.0f,0);
    float per=0.0f;
    // For example, progress 8 of 32 gives per = 0.25, so the bright bar covers a quarter of the
    // image width.
    per=((float)(progress))/(float)(maxProgress);
    float barWidth = GuiImg.imgWidth(img)*per;
    float barHeight = GuiImg.imgHeight(img);
    if (barWidth>GuiImg.imgWidth(img))
    {
      barWidth=GuiImg.imgWidth(img);
    }
        
    bb_graphics.g_SetAlpha(0.3f);
    GuiImg.drawImg(img,512.0f-GuiImg.imgWidth(img)/2.0f,675.0f-GuiImg.imgHeight(img)/2.0f);
    bb_graphics.g_SetAlpha(1.0f);
    
    // the scissor clips the full-alpha copy to the loaded part of the bar
    bb_autofit.g__SetScissor(512.0f-GuiImg.imgWidth(img)/2.0f, 0.0f, barWidth, 768.0f);
    GuiImg.drawImg(img,512.0f-GuiImg.imgWidth(img)/2.0f,675.0f-GuiImg.imgHeight(img)/2.0f);
    bb_autofit.g__ResetScissor();

    p__drawFade();

    return 0;
  }

  @Override
  public final int p_update()
  {
    int returnValue=0;
    // The result is passed on only once the fade-out has fully finished.
    if(m_fade==1.0f && m_dFade==1.0f)
    {
      returnValue=m_wynik;
    }
    else if(!(m_fade>0.0f) && !BBMonkeyGame.ExpansionFileDownloadInProgress())
    {
      // set up the data of one screen per frame
      index = 1;
      // index counts screens from 1, and only the screen whose position equals progress is set up
      // on this frame.
      ScreenListEnumerator it = bb_.g_screenManager.screens.p_ObjectEnumerator();
      while(it.p_HasNext())
      {
          c_TEkran screen   = it.p_NextObject();
          if(progress == index)
          {
              screen.p_SetupData();
              break;
          }
          index = index + 1;
      }

      progress++;
      // With 5 screens, progress reaches 6 right after the fifth setup, which ends the loading.
      if(progress == bb_.g_screenManager.screens.p_Count()+1)
      {
        SpecFiles.loadMyFiles();
        bb_.g_control.p_AfterProfileLoad();
        m_dFade = 1.0f;
        m_wynik = 1;
        p__prepareDelta();
        p__prepareDelta2();
      }
      return returnValue;
    }

    return returnValue;
  }
}
