package com.fenririx.dhaatu.cs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.UIManager;

/**CS Settings
 */
public class Settings implements Serializable{

	//serial version
	static final long serialVersionUID = -5340191386126775735L;
	
	private static Settings settings = null;
	/**
	 * Transient, so it is not written to the settings file. Deserialization leaves it null until
	 * getSettings reassigns it.
	 */
	private transient Log log = Log.getLog();
	
	//log tag
	private static String className = "Settings";
	
	private int[] units = new int[9];
	private Color MetalsBackgroundColour = new Color(0xcc99ff);
	private Color NonMetalsBackgroundColor = new Color(0x99ff99);
	private Color MetalloidsBackgroundColor = new Color(0xffcccc);
	private Color RareGasesBackgroundColor = new Color(0xffffcc);	
	private String language = "en_US";
	private String[] CustomInfo = new String[DhaatuConstants.NUMBER_ELEMENTS];	
	private String LookAndFeel = "Windows";
	private int InfoOnMainScreen = 1;
	private boolean firstTime = true;
	/**
	 * Holds the construction time for new settings, and the stored value after loading.
	 */
	public Calendar lastUpdateCheck = Calendar.getInstance();
	private String registeredName = null;
	private String registeredEmailID = null;
	private int registrationCode = 0;
		
	//window settings
	private Point mainWindowLocation = new Point(50,50);
	private Point propertiesWindowLocation = new Point(200,200);
	private Dimension mainWindowSize = new Dimension(800,640);
	private int mainWindowState = 0;
	private Dimension contentPaneSize = new Dimension(793,581);
		
	//molecular weight list
	public Vector<String> molWtList = new Vector<String>();
	
	//look and feel values
	public Hashtable<String, String> LookAndFeelValues = new Hashtable<String, String>();
		
	/**Returns the metalloids background colour
	 * @return Returns the background colour for metalloids
	 */
	public Color getMetalloidsBackgroundColor(){
		log.enter(className, threadName(), "getMetalloidsBackgroundColor", (String)null);
		// getRGB includes alpha, so the default 0xffcccc logs as "0xffffcccc". The setters log the
		// hex without "0x".
		log.exit(className, threadName(), "getMetalloidsBackgroundColor", "0x" + Integer.toHexString(MetalloidsBackgroundColor.getRGB()));
		return MetalloidsBackgroundColor;
	}

	/**Sets the metalloids background colour
	 * @param metalloidsBackgroundColor The background colour for metalloids
	 */
	public void setMetalloidsBackgroundColor(Color metalloidsBackgroundColor){
		// A null colour throws from getRGB before the field is assigned, so the old colour stays.
		log.enter(className, threadName(), "setMetalloidsBackgroundColor", Integer.toHexString(metalloidsBackgroundColor.getRGB()));
		log.exit(className, threadName(), "setMetalloidsBackgroundColor", null);
		MetalloidsBackgroundColor = metalloidsBackgroundColor;
	}

	/**Returns the non-metals background colour
	 * @return Returns the background colour for non-metals
	 */
	public Color getNonMetalsBackgroundColor(){
		log.enter(className, threadName(), "getNonMetalsBackgroundColor", (String)null);
		log.exit(className, threadName(), "getNonMetalsBackgroundColor", "0x" + Integer.toHexString(NonMetalsBackgroundColor.getRGB()));
		return NonMetalsBackgroundColor;
	}

	/**Sets the non-metals background colour
	 * @param nonMetalsBackgroundColor The background colour for non-metals
	 */
	public void setNonMetalsBackgroundColor(Color nonMetalsBackgroundColor){
		log.enter(className, threadName(), "setNonMetalsBackgroundColor", Integer.toHexString(nonMetalsBackgroundColor.getRGB()));
		log.exit(className, threadName(), "setNonMetalsBackgroundColor", null);
		NonMetalsBackgroundColor = nonMetalsBackgroundColor;
	}

	/**Returns the rare gases background colour
	 * @return Returns the background colour for rare gases
	 */
	public Color getRareGasesBackgroundColor(){
		log.enter(className, threadName(), "getRareGasesBackgroundColor", (String)null);
		log.exit(className, threadName(), "getRareGasesBackgroundColor", "0x" + Integer.toHexString(RareGasesBackgroundColor.getRGB()));		
		return RareGasesBackgroundColor;
	}

	/**Sets the rare gases background colour
	 * @param rareGasesBackgroundColor The background colour for rare gases
	 */
	public void setRareGasesBackgroundColor(Color rareGasesBackgroundColor){
		log.enter(className, threadName(), "setRareGasesBackgroundColor", Integer.toHexString(rareGasesBackgroundColor.getRGB()));
		log.exit(className, threadName(), "setRareGasesBackgroundColor", null);		
		RareGasesBackgroundColor = rareGasesBackgroundColor;
	}
		
	/**Private constructor
	 * Instantiates Settings
	 */
	private Settings(){
	}
	
	/**Returns the settings
	 * Reads settings from file, or if file doesn't exist, instantiates Settings
	 * @return Settings
	 */
	public synchronized static Settings getSettings(){
		
		if(settings == null){			
			try (FileInputStream file = new FileInputStream("settings"); ObjectInputStream ois = new ObjectInputStream(file)) {
				// Reads "settings" from the working directory. A missing file, an incompatible
				// class or a failed cast all fall back to new defaults, where only the language is
				// taken from elsewhere.
				settings = (Settings)ois.readObject();
				settings.log = Log.getLog();
				
			}catch(Exception e){
				// lang.ini is read first: reading it may start CS, whose language services ask
				// for the settings, and so create them here already, in lang.ini's language.
				String language = CS.getLanguageFromINI();
				if(settings == null)
					settings = new Settings();
				settings.language = language;
				if(settings.log != null)
					settings.log.error(settings.threadName(), e);
				else
					e.printStackTrace();
				
			}finally{
				//add look and feel values where necessary
				settings.LookAndFeelValues = new Hashtable<String, String>();
				// Runs in finally, so the table is rebuilt after both loading and fallback,
				// replacing any serialized copy. Keys are display names, and values are the class
				// names UIManager installs.
				UIManager.LookAndFeelInfo[] installedLookAndFeels = UIManager.getInstalledLookAndFeels();
				for(int i=0; i<installedLookAndFeels.length; i++){
					settings.LookAndFeelValues.put(installedLookAndFeels[i].getName(), installedLookAndFeels[i].getClassName());
				}
			}
		}
		return settings;
	}
	
	/**Returns the background colour for metals
	 * @return The background colour for metals
	 */
	public Color getMetalsBackgroundColour(){
		log.enter(className, threadName(), "getMetalsBackgroundColour", (String)null);
		log.exit(className, threadName(), "getMetalsBackgroundColour", "0x" + Integer.toHexString(MetalsBackgroundColour.getRGB()));
		return MetalsBackgroundColour;
	}
	
	/**Sets the background colour for metals
	 * @param MetalsBackgroundColour The background colour for metals
	 */
	public void setMetalsBackgroundColour(Color MetalsBackgroundColour){
		log.enter(className, threadName(), "setMetalsBackgroundColour", Integer.toHexString(MetalsBackgroundColour.getRGB()));
		log.exit(className, threadName(), "setMetalsBackgroundColour", null);
		this.MetalsBackgroundColour = MetalsBackgroundColour;
	}
	
	/**Returns the thread ID
	 * @return Thread ID of calling thread
	 */
	private String threadName(){
		return Thread.currentThread().getName();
	}
	
	/**Get the current locale used by CS
	 * @return The current locale used by CS
	 */
	public String getLanguage(){
		log.log(threadName(), "Language is " + language);
		return language;
	}
	
	/**Sets the current locale used by CS
	 * @param language The current locale used by CS
	 */
	public void setLanguage(String language){
		log.log(threadName() , "Setting language to " + language);
		this.language = language;
	}
	
	/**Gets one of the custom user fields
	 * @param fieldNumber Custom field number
	 * @return Custom field
	 */
	public String getCustomInfo(int fieldNumber) {
		log.enter(className, threadName(), "getCustomInfo", String.valueOf(fieldNumber));
		// fieldNumber is 1-based: 1 reads index 0. A value of 0, or above the element count,
		// throws ArrayIndexOutOfBoundsException.
		String s = CustomInfo[fieldNumber - 1];
		// The placeholder is only returned, not stored, so the field still reads as unset.
		if(s == null)
			s = "Enter any information you want to store here";
		log.exit(className, threadName(), "getCustomInfo", s);
		return s;
	}

	/**Sets one of the custom user fields
	 * @param fieldNumber Custom field number
	 * @param customInfo The custom field that was set
	 */
	public void setCustomInfo(int fieldNumber, String customInfo){
		log.enter(className, threadName(), "setCustomInfo", new String[]{String.valueOf(fieldNumber), customInfo});
		// A null customInfo throws here after enter is logged, and the stored field is unchanged.
		CustomInfo[fieldNumber - 1] = new String(customInfo);
		log.exit(className, threadName(), "setCustomInfo", null);
	}
	
	/**Returns the current units used for a particular property
	 * @param category Category 
	 * @return Current unit used for category
	 */
	public String getUnit(int category){
		log.enter(className, threadName(), "getUnit", String.valueOf(category));
		// units holds the chosen index for each category. It starts at 0, so every category
		// defaults to the first entry in its ListOfUnits row. category must be a valid index into
		// both arrays.
		String ret = DhaatuConstants.ListOfUnits[category][units[category]];
		log.exit(className, threadName(), "getUnit", ret);
		return ret;
	}

	/**Returns the name of the person who registered Dhaatu
	 * @return Name of person who registered Dhaatu
	 */
	public String getRegisteredName(){
		log.enter(className, threadName(), "getLicensedTo", (String)null);
		log.exit(className, threadName(), "getLicensedTo", registeredName);
		return registeredName;
	}
	
	/**Sets the name of the person who registered Dhaatu
	 * @param registeredName Name of person who registered Dhaatu
	 */
	public void setRegisteredName(String registeredName){
		this.registeredName = registeredName;
	}

	/**Returns the look and feel
	 * @return The look and feel
	 */
	public String getLookAndFeel() {
		log.enter(className, threadName(), "getLookAndFeel", (String)null);
		log.exit(className, threadName(), "getLookAndFeel", LookAndFeel);
		return LookAndFeel;
	}

	/**Sets the look and feel
	 * @param lookAndFeel The look and feel
	 */
	public void setLookAndFeel(String lookAndFeel) {
		log.enter(className, threadName(), "setLookAndFeel", lookAndFeel);
		LookAndFeel = lookAndFeel;
		log.exit(className, threadName(), "setLookAndFeel", null);
	}

	public int getInfoOnMainScreen() {
		return InfoOnMainScreen;
	}

	public void setInfoOnMainScreen(int infoOnMainScreen) {
		InfoOnMainScreen = infoOnMainScreen;
	}

	public Point getMainWindowLocation() {
		return mainWindowLocation;
	}

	public void setMainWindowLocation(Point mainWindowLocation) {
		this.mainWindowLocation = mainWindowLocation;
	}

	public Dimension getMainWindowSize() {
		return mainWindowSize;
	}

	public void setMainWindowSize(Dimension mainWindowSize) {
		this.mainWindowSize = mainWindowSize;
	}

	public Point getPropertiesWindowLocation() {
		return propertiesWindowLocation;
	}

	public void setPropertiesWindowLocation(Point propertiesWindowLocation) {
		this.propertiesWindowLocation = propertiesWindowLocation;
	}

	public int getMainWindowState() {
		return mainWindowState;
	}

	public void setMainWindowState(int mainWindowState) {
		this.mainWindowState = mainWindowState;
	}

	/**
	 * Returns the stored array itself, so changes made through it alter the settings directly.
	 */
	public int[] getUnits() {
		return units;
	}

	public void setUnits(int[] units) {
		this.units = units;
	}

	public boolean isFirstTime() {
		return firstTime;
	}

	public void setFirstTime(boolean firstTime) {
		this.firstTime = firstTime;
	}

	public String getRegisteredEmailID() {
		return registeredEmailID;
	}

	public void setRegisteredEmailID(String registeredEmailID) {
		this.registeredEmailID = registeredEmailID;
	}

	public int getRegistrationCode() {
		return registrationCode;
	}

	public void setRegistrationCode(int registrationCode) {
		this.registrationCode = registrationCode;
	}

	public Dimension getContentPaneSize() {
		return contentPaneSize;
	}

	public void setContentPaneSize(Dimension contentPaneSize) {
		this.contentPaneSize = contentPaneSize;
	}
}
