package cylelio.util;

import java.util.Date;

/**
 * Date subclass adding Julian-day conversion, leap-year tests and day and month names.
 */
public class EnhancedDate extends Date
{
    /**
     * Cumulative days before each month in a leap year: entry i is the day count through month i,
     * so entry 2 is 31 + 29 = 60.
     */
    protected static int [] leapYearDays =
    {
        0, 31, 60, 91, 121, 152, 182, 213, 244, 
        274, 305, 335, 366
    };

    protected static int [] nonLeapYearDays =
    {
        0, 31, 59, 90, 120, 151, 181, 212, 243, 
        273, 304, 334, 365
    };

    /**
     * EnhancedDate() returns an EnhancedDate object set with the current date
     * and time.
     */
    public EnhancedDate()
    {
        super();
    } // EnhancedDate

    /**
     * EnhancedDate(long date) - Create an EnhancedDate from milliseconds past.
     */
     public EnhancedDate(long date)
     {
         super(date);
     } // EnhancedDate
     /**
     * EnhancedDate(int year, int day) - sets the date to the given year, such
     * as 1998, and Julian day.
     */
    public EnhancedDate(int year, int day)
    {
        int month=0, dom=0;

        int[] julianTab;
        int i;

        // year is the full calendar year, as isLeapYear(int) takes it.
        if (EnhancedDate.isLeapYear(year))
        {
              julianTab = leapYearDays;
        }
        else
        {
              julianTab = nonLeapYearDays;
        }

        // Finds the first month whose cumulative total reaches day; day 60 in a non-leap year is
        // past 59, so month 3, dom 1.
        for (i=1; i<=12; i++)
        {
             if (day > julianTab[12])
                 day -= julianTab[12];
             if (day <= julianTab[i])
             {
                  month = i;
                  dom = day - julianTab[i-1];
                  break;
             }
        }
        // month is 1-based from the table and Date's setMonth is 0-based; a day of 0 or less
        // leaves month and dom at 0. The day of the month starts at 1, so that today's date
        // cannot roll the new month over.
        this.setDate(1);
        // Date's setYear counts from 1900.
        this.setYear(year - 1900);
        this.setMonth(month - 1);
        this.setDate(dom);
        // The time of day is midnight, as the constructors below give, not the time of creation.
        this.setTime(new Date(this.getYear(), this.getMonth(), this.getDate()).getTime());
    } // EnhancedDate

    /**
     * EnhancedDate(int year, int month, int date) - Create a date from the
     * numeric year, month, and day.
     */
     public EnhancedDate(int year, int month, int date)
     {
          super(year, month, date);
     } // EnhancedDate

    /**
     * EnhancedDate(int year, int month, int date, int hrs, int min) - Create a
     * date from the numeric year, month, day, hour, and minute.
     */
    public EnhancedDate(int year, int month, int date, int hrs, int min)
    {
         super(year, month, date, hrs, min);
    } // EnhancedDate

    /**
     * EnhancedDate(int year, int month, int date, int hrs, int min, int sec) -
     * Create a date from the numeric year, month, day, hour, minute, and second.
     */
    public EnhancedDate(int year, int month, int date, int hrs, int min, int sec)
    {
        super(year, month, date, hrs, min, sec);
    } // EnhancedDate

    /**
     * EnhancedDate(String s) - Create a date from a string (delegated to Date).
     */
    public EnhancedDate(String s)
    {
         super(s);
    } // EnhancedDate


     /**
      * getJulianDay()-Get the Julian day of this date-time. Closure on getDate.
      * @return The Julian day of this date.
      *          <br>errors: None.
      */
     public int getJulianDay()
     {
         // getMonth() is 0-based, so it indexes the days before the month.
         if (this.isLeapYear())
              return leapYearDays[this.getMonth()] + this.getDate();
         else
              return nonLeapYearDays[this.getMonth()] + this.getDate();
     } // getJulianDay

     /**
      * isLeapYear() - Determine whether or not the year of this date is a
      * leapyear. Closure on getYear.
      * @return True iff year of object is a leap year.
      *          <br>errors: None.
      */
     public boolean isLeapYear()
     {
         // getYear() returns the year minus 1900, so 1900 is added back before the leap rule.
         int year = getYear() + 1900;
         if (year%4 == 0 && year%100 != 0 || year%400 == 0)
              return true;
         else
              return false;
     } // isLeapYear
     
     /**
      * isLeapYear(int year) - Determine whether or not the year passed as 
      * a parameter is a leapyear.
      * @return True iff the given year is a leap year.
      *          <br>errors: None.
      */
     public static boolean isLeapYear(int year)
     {
         // Gregorian rule: every 4th year, except centuries not divisible by 400.
         if (year%4 == 0 && year%100 != 0 || year%400 == 0)
              return true;
         else
              return false;
     } // isLeapYear

    /**
     * toDayString() - A string representation for the day of the week.
     * The default result is like Java's except that is contains the entire word...
     * e.g. Sunday, Monday, Tuesday, etc.
     * @return The day of the week of this date. <br>
     * errors: None.
     */
    public String toDayString()
    {
        String dayString;

        // getDay() gives 0 (Sunday) to 6; case 7 and default cannot come from Date.
        switch (super.getDay())
        {
            case 0: dayString = new String("Sunday");
                    break;

            case 1: dayString = new String("Monday");
                    break;

            case 2: dayString = new String("Tuesday");
                    break;

            case 3: dayString = new String("Wednesday");
                    break;

            case 4: dayString = new String("Thursday");
                    break;

            case 5: dayString = new String("Friday");
                    break;

            case 6: dayString = new String("Saturday");
                    break;
 
            case 7: dayString = new String("Sunday");
                    break;
           default: dayString = new String("Unknown");
        }
        return dayString;
    } // toDayString

    /**
     * toShortDayString() - A string representation for the day of the week.
     * The default result is like toDayString except that is contains the first three letters 
     * of the day of the week...e.g. Sun, Mon, Tue, etc.
     * @return The day of the week of this date. <br>
     * errors: None.
     */
    public String toShortDayString()
    {
        String dayString;

        switch (super.getDay())
        {
            case 0: dayString = new String("Sun");
                    break;

            case 1: dayString = new String("Mon");
                    break;

            case 2: dayString = new String("Tue");
                    break;

            case 3: dayString = new String("Wed");
                    break;

            case 4: dayString = new String("Thu");
                    break;

            case 5: dayString = new String("Fri");
                    break;

            case 6: dayString = new String("Sat");
                    break;
 
            case 7: dayString = new String("Sun");
                    break;
           default: dayString = new String("???");
        }
        return dayString;
    } // toShortDayString

    /**
     * monthStringToInt() - Get int for month integer approximation
     * of of month string from 1-12 (like Date's getMonth(), except
     * Date's getMonth() starts from 0-11).
     * @param monthStr Month string (e.g., JAN, January, etc.).
     * @exception InvalidMonthStringException Thrown if month string is invalid.
     * @return int month from 1-12. <br>
     * errors: <br>
     * InvalidMonthStringException Thrown if month string is invalid.
     */
    public static int monthStringToInt(String monthStr) throws InvalidMonthStringException
    {
         // Case-insensitive match on the three-letter or full English name; a null argument throws
         // NullPointerException.
         String monthStrUC = monthStr.toUpperCase();
         int month = 0;
         
         if (monthStrUC.equals("JAN") || monthStrUC.equals("JANUARY"))
              month = 1;
         else if (monthStrUC.equals("FEB") || monthStrUC.equals("FEBRUARY"))
              month = 2;
         else if (monthStrUC.equals("MAR") || monthStrUC.equals("MARCH"))
              month = 3;
         else if (monthStrUC.equals("APR") || monthStrUC.equals("APRIL"))
              month = 4;
         else if (monthStrUC.equals("MAY"))
              month = 5;
         else if (monthStrUC.equals("JUN") || monthStrUC.equals("JUNE"))
              month = 6;
         else if (monthStrUC.equals("JUL") || monthStrUC.equals("JULY"))
              month = 7;
         else if (monthStrUC.equals("AUG") || monthStrUC.equals("AUGUST"))
              month = 8;
         else if (monthStrUC.equals("SEP") || monthStrUC.equals("SEPTEMBER"))
              month = 9;
         else if (monthStrUC.equals("OCT") || monthStrUC.equals("OCTOBER"))
              month = 10;
         else if (monthStrUC.equals("NOV") || monthStrUC.equals("NOVEMBER"))
              month = 11;
         else if (monthStrUC.equals("DEC") || monthStrUC.equals("DECEMBER"))
              month = 12;      
         else
              throw new InvalidMonthStringException("Invalid month String: "+monthStrUC);

         return (month);
    } // monthStringToInt
    
    /**
     * monthStringToIntString() - Get month integer approximation
     * of of month string from 1-12 (like Date's getMonth(), except
     * Date's getMonth() starts from 0-11).
     * @param monthStr Month string (e.g., JAN, January, etc.).
     * @exception InvalidMonthStringException Thrown if month string is invalid.
     * @return int month from "01"-"12". <br>
     * errors: <br>
     * InvalidMonthStringException Thrown if month string is invalid.
     */
    public static String monthStringToIntString(String monthStr) throws InvalidMonthStringException
    {
        String monthIntStr = "";
        int monthInt = EnhancedDate.monthStringToInt(monthStr);
        monthIntStr = new Integer(monthInt).toString();
       
        // Pads to two digits, so 3 becomes "03".
        if (monthIntStr.length() < 2)
        {
             monthIntStr = "0"+monthIntStr;
        }
        return(monthIntStr);  
    } // monthStringToIntString

} // EnhancedDate
