/*
 * Works out a log entry's calendar title by counting date days forward from a shared start date,
 * then filling the YEAR, MONTH and DAY placeholders in the schemat template. The pom fields are
 * static scratch, so each call overwrites them for every instance.
 */
package com.galdatix.sevenseassolitaire;

class LogEntryProf
{
   static String[][] month;
   static int pomDay;
   static int pomMonth;
   static String pomT;
   static int pomYear;
   static String schemat;
   static int startDay;
   static int startMonth;
   static int startYear;
   LogEntry le   = null;
   int      date = 0;
   int      iAmNew = 0;

  public final LogEntryProf init()
  {
    return this;
  }

  // months have 27 days
  public final int countTime()
  {
      pomDay = startDay;
      pomMonth = startMonth;
      pomYear = startYear;
      // For example, starting on day 26 of month 12 with date 3 gives day 27, then day 1 of month
      // 1 of the next year, then day 2.
      for (int i = 1;i <= date;i++)
      {
      pomDay++;
      if (pomDay > 27)
      {
        pomDay = 1;
        pomMonth++;
        if (pomMonth == 13)
        {
          pomMonth = 1;
          pomYear++;
        }
      }
  }
    
      return 0;
  }
  
  public final String getDateTitle()
  {
      countTime();
      pomT = bb_std_lang.replace(schemat, "#YEAR#", String.valueOf(pomYear));  
      // The month text is looked up by month minus one and by the day number.
      pomT = bb_std_lang.replace(pomT, "#MONTH#", month[pomMonth-1][pomDay]);  
      pomT = bb_std_lang.replace(pomT, "#DAY#", String.valueOf(pomDay));
      return pomT;
  }
  
}
