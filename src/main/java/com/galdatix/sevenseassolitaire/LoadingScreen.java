package com.galdatix.sevenseassolitaire;

class LoadingScreen extends Screen
{
  Img img = null;
  int maxProgress = 0;
  /**
   * Starts at 1 because screens are counted from 1: progress n sets up the nth screen.
   */
  int progress = 1;
  int index = 0;
      
  public final LoadingScreen init()
  {
    super.init();
    id = 33;
    return this;
  }

  @Override
  public final int prepare()
  {
    BackgroundManager.load("gfx/gui/loading/background.jpg",0);
    img=GuiImg.loadImg("gfx/gui/cardSelection/textureCardSelection.png|loading",-1);
    // A fixed bar length: at progress 16 the bar is half full.
    maxProgress=32;
    dFade=0.0f;
    fade=1.0f;
    alpha=1.0f;
    dAlpha=1.0f;
    prepareDelta();

    return 0;
  }

  @Override
  public final int draw()
  {
    Graphics.setColor(255.0f,255.0f,255.0f);
    GuiFunctions.setScale(1.0f,1.0f);
    Graphics.setAlpha(1.0f);
    Graphics.setBlend(GuiFunctions.ALPHABLEND);
    GuiFunctions.setRotation(0.0f);

    Graphics.drawImage(BackgroundManager.background,0.0f,0.0f,0);
    float per=0.0f;
    per=((float)(progress))/(float)(maxProgress);
    float barWidth = GuiImg.imgWidth(img)*per;
    float barHeight = GuiImg.imgHeight(img);
    // Clamped so that progress past maxProgress never draws wider than the image.
    if (barWidth>GuiImg.imgWidth(img))
    {
      barWidth=GuiImg.imgWidth(img);
    }
        
    Graphics.setAlpha(0.3f);
    // The dim, full-width copy shows the whole bar behind the filled part.
    GuiImg.drawImg(img,512.0f-GuiImg.imgWidth(img)/2.0f,675.0f-GuiImg.imgHeight(img)/2.0f);
    Graphics.setAlpha(1.0f);
    
    // the scissor clips the full-alpha copy to the loaded part of the bar
    Autofit.setScissor(512.0f-GuiImg.imgWidth(img)/2.0f, 0.0f, barWidth, 768.0f);
    GuiImg.drawImg(img,512.0f-GuiImg.imgWidth(img)/2.0f,675.0f-GuiImg.imgHeight(img)/2.0f);
    Autofit.resetScissor();

    drawFade();

    return 0;
  }

  @Override
  public final int update()
  {
    int returnValue=0;
    if(fade==1.0f && dFade==1.0f)
    {
      returnValue=result;
    }
    else if(!(fade>0.0f) && !BBMonkeyGame.ExpansionFileDownloadInProgress())
    {
      // set up the data of one screen per frame
      index = 1;
      ScreenEnumerator it = Globals.screenManager.screens.objectEnumerator();
      while(it.hasNext())
      {
          Screen screen   = it.nextObject();
          if(progress == index)
          {
              screen.setupData();
              break;
          }
          index = index + 1;
      }

      progress++;
      // Past the last screen, the profile files load and the screen fades out. It then returns
      // result 1 once fade and dFade both reach 1.
      if(progress == Globals.screenManager.screens.count()+1)
      {
        SpecFiles.loadMyFiles();
        Globals.control.afterProfileLoad();
        dFade = 1.0f;
        result = 1;
        prepareDelta();
        prepareDelta2();
      }
      return returnValue;
    }

    return returnValue;
  }
}
