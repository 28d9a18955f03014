// One-line instantiations of the Monkey runtime collections (MonkeyList, MonkeyEnumerator, MonkeyStack,
// MonkeyMap) under the names the game uses.
package com.galdatix.sevenseassolitaire;

class c_List2 extends MonkeyList<c_TMyFont, c_List2, c_Enumerator> {}
class c_Enumerator extends MonkeyEnumerator<c_TMyFont> {}
class c_List5 extends MonkeyList<c_TImg, c_List5, c_Enumerator4> {}
class c_Enumerator4 extends MonkeyEnumerator<c_TImg> {}
class c_List7 extends MonkeyList<c_TRCMGroup, c_List7, c_Enumerator5> {}
class c_Enumerator5 extends MonkeyEnumerator<c_TRCMGroup> {}
class c_List8 extends MonkeyList<c_TRCMEntry, c_List8, c_Enumerator6> {}
class c_Enumerator6 extends MonkeyEnumerator<c_TRCMEntry> {}
class c_List9 extends MonkeyList<Profile, c_List9, c_Enumerator7> {}
class c_Enumerator7 extends MonkeyEnumerator<Profile> {}
class c_List10 extends MonkeyList<Card, c_List10, c_Enumerator14> {}
class c_Enumerator14 extends MonkeyEnumerator<Card> {}
class c_List12 extends MonkeyList<c_TStageData, c_List12, c_Enumerator9> {}
class c_Enumerator9 extends MonkeyEnumerator<c_TStageData> {}
class LevelDataList extends MonkeyList<c_TLevelData, LevelDataList, c_Enumerator10> {}
class c_Enumerator10 extends MonkeyEnumerator<c_TLevelData> {}
class c_List14 extends MonkeyList<ShopItem, c_List14, c_Enumerator11> {}
class c_Enumerator11 extends MonkeyEnumerator<ShopItem> {}
class c_List15 extends MonkeyList<Tip, c_List15, c_Enumerator12> {}
class c_Enumerator12 extends MonkeyEnumerator<Tip> {}
class c_List16 extends MonkeyList<c_TAward, c_List16, c_Enumerator13> {}
class c_Enumerator13 extends MonkeyEnumerator<c_TAward> {}
class c_List18 extends MonkeyList<c_TParticle, c_List18, ParticleEnumerator> {}
class ParticleEnumerator extends MonkeyEnumerator<c_TParticle> {}
class c_List19 extends MonkeyList<c_TStage, c_List19, c_Enumerator16> {}
class c_Enumerator16 extends MonkeyEnumerator<c_TStage> {}
class c_List20 extends MonkeyList<Objective, c_List20, c_Enumerator17> {}
class c_Enumerator17 extends MonkeyEnumerator<Objective> {}
class c_List21 extends MonkeyList<LevelUrl, c_List21, c_Enumerator18> {}
class c_Enumerator18 extends MonkeyEnumerator<LevelUrl> {}
class c_List22 extends MonkeyList<c_TFlyingCard, c_List22, c_Enumerator38> {}
class c_Enumerator38 extends MonkeyEnumerator<c_TFlyingCard> {}
class c_List23 extends MonkeyList<UndoTask, c_List23, MonkeyEnumerator<UndoTask>> {}
class c_List24 extends MonkeyList<c_TCaption, c_List24, c_Enumerator41> {}
class c_Enumerator41 extends MonkeyEnumerator<c_TCaption> {}
class c_List25 extends MonkeyList<SoundData, c_List25, c_Enumerator19> {}
class c_Enumerator19 extends MonkeyEnumerator<SoundData> {}
class c_List26 extends MonkeyList<LogEntry, c_List26, c_Enumerator20> {}
class c_Enumerator20 extends MonkeyEnumerator<LogEntry> {}
class c_List28 extends MonkeyList<c_TGuiEntry, c_List28, EntryIterator> {}
class EntryIterator extends MonkeyEnumerator<c_TGuiEntry> {}
class c_List32 extends MonkeyList<c_TStoryLayer, c_List32, c_Enumerator26> {}
class c_Enumerator26 extends MonkeyEnumerator<c_TStoryLayer> {}
class c_List34 extends MonkeyList<c_TMusicData, c_List34, c_Enumerator28> {}
class c_Enumerator28 extends MonkeyEnumerator<c_TMusicData> {}
class c_List35 extends MonkeyList<c_TMyFile, c_List35, MyFileEnumerator> {}
class MyFileEnumerator extends MonkeyEnumerator<c_TMyFile> {}
class c_List36 extends MonkeyList<c_TMMCBall, c_List36, c_Enumerator32> {}
class c_Enumerator32 extends MonkeyEnumerator<c_TMMCBall> {}
class c_List37 extends MonkeyList<c_TKonfetti, c_List37, c_Enumerator34> {}
class c_Enumerator34 extends MonkeyEnumerator<c_TKonfetti> {}
class c_List41 extends MonkeyList<DiceEvent, c_List41, c_Enumerator47> {}
class c_Enumerator47 extends MonkeyEnumerator<DiceEvent> {}
class c_List42 extends MonkeyList<c_TRotPart, c_List42, c_Enumerator39> {}
class c_Enumerator39 extends MonkeyEnumerator<c_TRotPart> {}
class c_List43 extends MonkeyList<c_TFlyingCash, c_List43, c_Enumerator40> {}
class c_Enumerator40 extends MonkeyEnumerator<c_TFlyingCash> {}
class c_List44 extends MonkeyList<c_TCannonBall, c_List44, CannonBallEnumerator> {}
class CannonBallEnumerator extends MonkeyEnumerator<c_TCannonBall> {}
class c_List45 extends MonkeyList<c_TEmitter, c_List45, c_Enumerator43> {}
class c_Enumerator43 extends MonkeyEnumerator<c_TEmitter> {}
class c_List49 extends MonkeyList<c_TFTCard, c_List49, c_Enumerator48> {}
class c_Enumerator48 extends MonkeyEnumerator<c_TFTCard> {}
class c_List53 extends MonkeyList<c_TConsumableProduct, c_List53, c_Enumerator51> {}
class c_Enumerator51 extends MonkeyEnumerator<c_TConsumableProduct> {}
class TextureList extends MonkeyList<c_TImgTexture, TextureList, c_Enumerator3> {}
class c_Enumerator3 extends MonkeyEnumerator<c_TImgTexture> {}
class c_StringList extends MonkeyList<String, c_StringList, c_Enumerator2> {}
class c_Enumerator2 extends MonkeyEnumerator<String> {}
class TipWordList extends MonkeyList<TipWord, TipWordList, TipWordEnumerator> {}
class TipWordEnumerator extends MonkeyEnumerator<TipWord> {}
class TipArrowList extends MonkeyList<TipArrow, TipArrowList, TipArrowEnumerator> {}
class TipArrowEnumerator extends MonkeyEnumerator<TipArrow> {}
class TipCondList extends MonkeyList<TipCond, TipCondList, TipCondEnumerator> {}
class TipCondEnumerator extends MonkeyEnumerator<TipCond> {}
class HCCardList extends MonkeyList<c_THCCard, HCCardList, HCCardEnumerator> {}
class HCCardEnumerator extends MonkeyEnumerator<c_THCCard> {}
class StoryPartList extends MonkeyList<c_TStoryPart, StoryPartList, StoryPartEnumerator> {}
class StoryPartEnumerator extends MonkeyEnumerator<c_TStoryPart> {}
class StoryTextList extends MonkeyList<StoryTxt, StoryTextList, StoryTextEnumerator> {}
class StoryTextEnumerator extends MonkeyEnumerator<StoryTxt> {}
class LogEntryProfList extends MonkeyList<LogEntryProf, LogEntryProfList, LogEntryProfEnumerator> {}
class LogEntryProfEnumerator extends MonkeyEnumerator<LogEntryProf> {}
class LogSiteList extends MonkeyList<LogSite, LogSiteList, SiteEnumerator> {}
class SiteEnumerator extends MonkeyEnumerator<LogSite> {}
class ScreenList extends MonkeyList<c_TEkran, ScreenList, ScreenListEnumerator> {}
class ScreenListEnumerator extends MonkeyEnumerator<c_TEkran> {}
class ButtonList extends MonkeyList<ShopButton, ButtonList, ButtonEnumerator> {}
class ButtonEnumerator extends MonkeyEnumerator<ShopButton> {}
class MarketButtonList extends MonkeyList<c_TMarketButton, MarketButtonList, MarketButtonEnumerator> {}
class MarketButtonEnumerator extends MonkeyEnumerator<c_TMarketButton> {}
class CreditDataList extends MonkeyList<CreditData, CreditDataList, CreditDataEnumerator> {}
class CreditDataEnumerator extends MonkeyEnumerator<CreditData> {}
class DeltaTimeAltList extends MonkeyList<DeltaTimeAlt, DeltaTimeAltList, MonkeyEnumerator<DeltaTimeAlt>> {}
class DeltaTimeList extends MonkeyList<DeltaTime, DeltaTimeList, MonkeyEnumerator<DeltaTime>> {}
class ObjectList extends MonkeyList<GuiObject, ObjectList, ObjectIterator> {}
class ObjectIterator extends MonkeyEnumerator<GuiObject> {}
class PropertiesList extends MonkeyList<c_TProperties, PropertiesList, PropertiesIterator> {}
class PropertiesIterator extends MonkeyEnumerator<c_TProperties> {}
class TokenList extends MonkeyList<c_TGuiToken, TokenList, TokenIterator> {}
class TokenIterator extends MonkeyEnumerator<c_TGuiToken> {}
class PointList extends MonkeyList<Object, PointList, MonkeyEnumerator<Object>> {}
class c_Stack extends MonkeyStack<c_DisplayMode, c_Stack> {}
class c_Stack4 extends MonkeyStack<c_IAsyncEventSource, c_Stack4> {}
class c_StringStack extends MonkeyStack<String, c_StringStack> {}
class c_IntMap extends MonkeyMap<Integer, c_DisplayMode, c_IntMap> {}
class c_StringMap extends MonkeyMap<String, c_KernPair, c_StringMap> {}
class c_Map3 extends MonkeyMap<String, c_TImageFont, c_Map3> {}
class c_Map4 extends MonkeyMap<String, Object, c_Map4> {}
