package com.fenririx.dhaatu.cs;

import java.awt.Dimension;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Calendar;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * Common Services
 * <br>Reason : All common services like logging(Diagnostics), language services etc., can be accessed through 
 * this class.
 * @see com.fenririx.dhaatu.cs.Log
 * @see com.fenririx.dhaatu.cs.LangService 
 */
public class CS {

	/**
	 * The logging services 
	 */
	public static Log log = Log.getLog();
	
	/**
	 * Language services
	 */
	public static LangService ls = LangService.getLangServices();
	
	/**
	 * Settings
	 */
	public static Settings settings = Settings.getSettings();
	
	/**
	 * The file is read relative to the working directory, not the install folder. A constant, so
	 * that getLanguageFromINI can read it while CS is still being initialized.
	 */
	private static final String iniFileName = "lang.ini";
	
	/**
	 * Fifteen days in milliseconds: 15 * 24 * 60 * 60 * 1000 = 1,296,000,000, which still fits in
	 * an int.
	 */
	private static int updateCheckInterval = 15 * 24 * 60 * 60 * 1000;
	
	/**
	 * This initializer uses ls, so ls must stay declared above it. Static fields are initialized
	 * in textual order.
	 */
	private static String updateURL = ls.getMessage("updateInfoURL");
	private static String versionTag = "[version]";
	private static Dimension sizeOfElementBox = null;
	private static final String className = "CS";
	
	/**
	 * Opens a specified web page using the default HTML viewer
	 * @param url the URL to open.
	 */
	public static void openWebPage(String url)
	{
		// Opens the page through the Windows URL handler. A failure is only logged, never thrown
		// to the caller.
		log.enter(className, threadID(), "openWebPage", url);
		try
		{
			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
		}
		catch (Exception e)
		{
			log.error(threadID(), e);
		}
		log.exit(className, threadID(), "openWebPage", null);
	}
	
	/**
	 * Returns a unique ID of the thread
	 * @return ID of the thread
	 */
	public static String threadID()
	{
		return Thread.currentThread().getName(); 
	}
	
	/**
	 * Returns whether this copy is registered or not
	 * @return true if registered, false otherwise
	 */
	public static boolean isRegistered()
	{
		// A copy counts as registered when the stored email is longer than 5 characters and the
		// stored code equals the absolute value of the email's hashCode.
		log.enter(className, threadID(), "isRegistered", (String)null);
		
		try
		{
			// Missing registration data shows up as a NullPointerException, which is treated as
			// not registered.
			if (settings.getRegisteredEmailID().length() > 5)
			{
				if (Math.abs(settings.getRegisteredEmailID().hashCode()) == settings.getRegistrationCode())
				{
					log.exit(className, threadID(), "isRegistered", String.valueOf(true));
					return true;
				}
			}
		} 
		catch (NullPointerException e)
		{
			// This exception occurs if there is no registration before
			// So return false
		}
		log.exit(className, threadID(), "isRegistered", String.valueOf(false));
		return false;
	}
	
	/**
	 * This function is used to obain the position of the element in the grid
	 * @param elementNo  the element number. See <code>Element</code> for more information
	 * @return Point with x and y coordinates ranging from x 0 to 18 and y from 0 to 10
	 * 
	 */
	public static Point getPositionInGrid(int elementNo)
	{
		log.enter(className, threadID(), "getPositionInGrid", new String[] {String.valueOf(elementNo)});
		// The grid has 10 rows of 19 columns, and 0 marks an empty cell. The first match in
		// row-major order wins, so elementNo 0 finds (0,0).
		int[][] table = new int[10][];
		
		table[0] = new int[]{0,501,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,518};
		table[1] = new int[]{601,1,502,0,0,0,0,0,0,0,0,0,0,513,514,515,516,517,2};
		table[2] = new int[]{602,3,4,0,0,0,0,0,0,0,0,0,0,5,6,7,8,9,10};
		table[3] = new int[]{603,11,12,503,504,505,506,507,508,509,510,511,512,13,14,15,16,17,18};
		table[4] = new int[]{604,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36};
		table[5] = new int[]{605,37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54};
		table[6] = new int[]{606,55,56,71,72,73,74,75,76,77,78,79,80,81,82,83,84,85,86};
		table[7] = new int[]{607,87,88,103,104,105,106,107,108,109,110,111,112,113,114,115,116,0,0};
		table[8] = new int[]{0,57,58,59,60,61,62,63,64,65,66,67,68,69,70,0,0,0,0};
		table[9] = new int[]{0,89,90,91,92,93,94,95,96,97,98,99,100,101,102,103,0,0,0};
		
		for (int i = 0; i < table.length; i++)
		{
			for (int j = 0; j < 19; j++)
			{
				if (table[i][j] == elementNo)
				{
					// the two bottom rows are drawn one row lower and shifted right
					if (i >= 8)
					{
						// Rows 8 and 9 come out at y 9 and 10, two columns to the right. For
						// example, element 57 at row 8, column 1 is returned as (3,9).
						i++;
						j += 2;
					}
					log.exit(className, threadID(), "getPositionInGrid", j + "," + i);
					return new Point(j, i);
				}
			}
		}
		// An unknown number gives (0,0), the same result as the top-left cell.
		log.exit(className, threadID(), "getPositionInGrid", "Element not found.");
		return new Point(0, 0);
	}
	
	/**
	 * This function is used to obain the location of the element in the parent component in pixels
	 * @param width  the width of the parent component in pixels
	 * @param height  the height of the parent component in pixels
	 * @param elementNo  the element number. See <code>Element</code> for more information
	 * @return Point with absolute x and y coordinates for the location of the element in the parent component 
	 * (upper left)
	 * 
	 */
	public static Point getLocationInParent(int width, int height, int elementNo)
	{
		log.enter(className, threadID(), "getLocationInParent", new String[] {String.valueOf(width), String.valueOf(height)});
		// width / NUMBER_PERIODS is integer division, so the factor is whole pixels. For a
		// 950-pixel width it is 50, and grid x 1 lands at pixel 50.
		float widthFactor = width / DhaatuConstants.NUMBER_PERIODS;
		float heightFactor = height / DhaatuConstants.NUMBER_GROUPS;
		Point position = getPositionInGrid(elementNo);
		Point location = new Point();
		location.x = (int)(position.x * widthFactor);
		location.y = (int)(position.y * heightFactor);
		log.exit(className, threadID(), "getLocationInParent", location.x + "," + location.y);
		return location;
	}
	
	/**
	 * This function is used to obain the size of the element so that the element fits in the given parent
	 * @param width  the width of the parent component in pixels
	 * @param height  the height of the parent component in pixels
	 * @param flush boolean to indicate the <code>getSizeToFit</code> to return fresh values even if it has 
	 * calculated before
	 * @return Dimension of the element such that each element can fit in the grid comfortably
	 * 
	 */
	public static Dimension getSizeToFit(int width, int height, boolean flush)
	{
		log.enter(className, threadID(), "getSizeToFit", new String[] {String.valueOf(width), String.valueOf(height), String.valueOf(flush)});
		// The size is cached, so later calls ignore width and height unless flush is true.
		if ((sizeOfElementBox == null) || flush)
		{
			sizeOfElementBox = new Dimension();
			float widthFactor = width / DhaatuConstants.NUMBER_PERIODS;
			float heightFactor = height / DhaatuConstants.NUMBER_GROUPS;
			// Using 90% of the cell width and 95% of its height leaves a gap between boxes. A
			// 50-pixel cell gives a 45-pixel box.
			sizeOfElementBox.width = (int)(widthFactor * 0.90);
			sizeOfElementBox.height = (int)(heightFactor * 0.95);
		}
		log.exit(className, threadID(), "getSizeToFit", sizeOfElementBox.width + "," + sizeOfElementBox.height);
		return sizeOfElementBox;
	}
	
	/**
	 * Returns the prespecified language that's available in a .ini file. 
	 * If the file can't be read, it returns en_US.
	 * @return the prespecified language, or null if the file specifies none
	 */
	public static String getLanguageFromINI()
	{
		log.enter(className, threadID(), "getLanguageFromINI", (String)null);
		// en_US survives only when loading fails. A file without a Language key returns null.
		String locale = "en_US";
		try (FileInputStream fis = new FileInputStream(iniFileName)) {
			Properties prop = new Properties();
			prop.load(fis);
			locale = prop.getProperty("Language");
		}
		catch (Exception e)
		{
			log.error(threadID(), e);
		}
		log.exit(className, threadID(), "getLanguageFromINI", locale);
		return locale;
	}

	/**
	 * This method will see if an update cycle has elapsed and if so, checks dhaatu's web site for any
	 * update. If yes, asks the user to update <br>
	 * This method expects a <code>LangService</code> object to be present as a global
	 * @see Log
	 * @see LangService
	 */
	public static void checkUpdateIfNecessary()
	{
		log.enter(className, threadID(), "checkUpdateIfNecessary", (String)null);
		String returnString = new String();
		try 
		{
			// check for the update cycle elapsing
			Calendar now = Calendar.getInstance();
			// On the first run lastUpdateCheck is null, so diff stays 0. The method only records
			// the time and returns; the network check waits a full interval.
			long diff = 0;
			try
			{
				diff = now.getTimeInMillis() - CS.settings.lastUpdateCheck.getTimeInMillis();
			}
			catch (NullPointerException e)
			{
				// update last update check tag
				CS.settings.lastUpdateCheck = now;
			}
			
			if (diff <= updateCheckInterval)
			{
				log.exit(className, threadID(), "checkUpdateIfNecessary", String.valueOf(false));
				return;
			}
			 
			// Time to check update. So reflect that change
			CS.settings.lastUpdateCheck = now;
			
			URL url = new URL(updateURL);
			
			String line, consolidatedString = new String(), updateString = new String();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream())))
			{
				while ((line = reader.readLine()) != null)
				{
					consolidatedString += line + "\n";
				}
			}
			
			// now consolidatedString contains the entire update info
			// It may contain more than one version section
			
			int startSection = 0, endSection = 0;
			
			// The text is split into sections, each starting at versionTag. Every section is
			// loaded as its own Properties, and the loop ends when no later tag follows.
			do
			{
				startSection = consolidatedString.indexOf(versionTag, startSection);
				// Searching from startSection + 1 skips the tag that opens the current section.
				endSection = consolidatedString.indexOf(versionTag, startSection + 1);
				

				String section;
				if (endSection == -1)
					section = consolidatedString.substring(startSection);
				else
					section = consolidatedString.substring(startSection, endSection);
				
				ByteArrayInputStream byteStream = new ByteArrayInputStream(section.getBytes());
				
				Properties prop = new Properties();
				
				prop.load(byteStream);
				
				if (compareVersion(prop.getProperty("MajorVersion"), prop.getProperty("MinorVersion"), prop.getProperty("FixLevel")) > 0)
				{
					// Dots in WhatsNew become line breaks for the dialog. A section without
					// WhatsNew throws, and the outer catch logs it.
					String whatsNew = prop.getProperty("WhatsNew").replace('.', '\n');
					System.out.println(whatsNew);
					updateString += whatsNew;
				}
				
				startSection = endSection;
				
			} while(endSection != -1);
	
			
			// Now updateString contains all new things...
			
			if (updateString.length() > 0)
			{
		    	if (JOptionPane.showConfirmDialog(null, ls.getMessage("DoYouWantToUpdate") + "\n" + updateString, ls.getMessage("Dhaatu"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		    	{	
		    		openWebPage(ls.getMessage("DownloadPage"));
		    		returnString = "update page opened";
		    	}
			}
		}
		catch (Exception e)
		{
			log.error(threadID(), e);
			returnString = "error" + e;
		}
		log.exit(className, threadID(), "checkUpdateIfNecessary", returnString);
	}
	
	/**
	 * Returns a value greater than 0 when the given version is newer than this build. The parts
	 * are compared as numbers, one after the other, so 3,1,0 against the current 3,0,1 gives 1
	 * and 2,10,0 gives -1. Non-numeric parts throw NumberFormatException.
	 */
	private static int compareVersion(String majorVer, String minorVer, String fixLevel)
	{
		log.enter(className, threadID(), "compareVersion", new String[] {majorVer, minorVer, fixLevel});
		int value = 0;
		
		value = Integer.valueOf(majorVer) - Integer.valueOf(DhaatuConstants.majorVersion);
		if (value == 0)
			value = Integer.valueOf(minorVer) - Integer.valueOf(DhaatuConstants.minorVersion);
		if (value == 0)
			value = Integer.valueOf(fixLevel) - Integer.valueOf(DhaatuConstants.fixLevel);
		log.exit(className, threadID(), "compareVersion", String.valueOf(value));
		return value;
	}
}
