package com.fenririx.dhaatu.cs;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * Language captions for the elements and hints for the user
 */
public class LangService 
{
	/**
	 * This is created lazily by getLangServices and shared by all callers.
	 */
	public static LangService instance = null;
	
	private static String className = "LangService";
	
	private Log log = Log.getLog();
	
	private Properties prop = new Properties();
	
	private LangService()
	{
		log.log(threadName(), "Language is " + Settings.getSettings().getLanguage());
		// Captions are read from lang/<language>/captions. If loading fails, the error is
		// logged and prop stays empty, so getMessage returns every handle unchanged.
		try (FileInputStream captions = new FileInputStream("lang" + File.separatorChar + Settings.getSettings().getLanguage() + File.separatorChar + "captions"))
		{
			prop.load(captions);
		}
		catch (Exception e)
		{
			log.error(threadName(), e);
		}
	}
	
	/**
	 * @return The language service object. If one already exists, returns the existing one
	 */
	public static LangService getLangServices()
	{
		if (instance == null)
		{
			instance = new LangService();
		}
		instance.log.enter(className, threadName(), "getLangServices", (String)null);
		
		instance.log.exit(className, threadName(), "getLangServices", null);
		return instance;
	}
	
	private static String threadName()
	{
		return Thread.currentThread().getName();
	}
	
	/**
	 * Returns a message from the light language database. If no message is present, returns the handle as the message
	 * @param handle The short string representing a long message
	 * @return The long message if present in the database, the handle string otherwise
	 */
	public String getMessage(String handle)
	{
		log.enter(className, threadName(), "getMessage", handle);
		// A missing key falls back to the handle itself. A missing caption therefore shows its key
		// rather than null.
		String result = prop.getProperty(handle);
		if (result == null)
		{
			result = handle;
		}
		log.exit(className, threadName(), "getMessage", result);
		return result;
	}
	
	/**
	 * returns the list of installed languages in the human-readable format along with the code
	 * @return human readable and code of languages installed with dhaatu
	 */
	public static String[] getInstalledLanguages()
	{
		CS.log.enter(className, CS.threadID(), "getInstalledLanguages", (String)null);
		
		// The lang directory must exist and every entry must contain an underscore. Otherwise this
		// call or the substring below throws.
		String[] languageList = new File("lang").list();
		
		for (int i = 0; i < languageList.length; i++)
		{
			int pos = languageList[i].indexOf("_");
			
			Locale newLang = new Locale(languageList[i].substring(0, pos), languageList[i].substring(pos+1));
			
			// Each language is named in its own tongue. For example, en_US becomes "English
			// (en_US)".
			languageList[i] = newLang.getDisplayLanguage(newLang) + " (" + newLang.getLanguage() + "_" + newLang.getCountry() + ")";
			
			CS.log.log(CS.threadID(), "Found language " + languageList[i]);
		}
		
		CS.log.exit(className, CS.threadID(), "getInstalledLanguages", null);

		return languageList;
	}
}
