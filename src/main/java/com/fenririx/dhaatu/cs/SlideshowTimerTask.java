package com.fenririx.dhaatu.cs;

import com.fenririx.dhaatu.ui.PropertiesWindow;

import java.util.TimerTask;

/**Timer task that steps the slideshow through the elements
 */
public class SlideshowTimerTask extends TimerTask{

	//log tag
	private static final String className = "SlideshowTimerTask";
		
	private Log log = Log.getLog();
	
	//current atomic number
	private static int currentAtomicNumber = 1;
	
	public SlideshowTimerTask(){
	}
	
	public void run(){
		
		log.enter(className, threadID(), "run", (String)null);
		
		//get properties window and set this to its slideshow task
		PropertiesWindow pw = PropertiesWindow.getPropertiesWindow(currentAtomicNumber, null);
		//after the last element the slideshow goes on from the first
		currentAtomicNumber = currentAtomicNumber % DhaatuConstants.NUMBER_ELEMENTS + 1;
		pw.setSlideshowTask(this);
		
		log.exit(className, threadID(), "run", null);
	}
	
	/**Returns the thread ID
	 * @return Thread ID of calling thread
	 */
	private String threadID(){
		return Thread.currentThread().getName();
	}
}
