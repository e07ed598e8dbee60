package com.fenririx.dhaatu.cs;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**Logging utility
 */
public class Log{
	
	private int detailLevel = 10;
	private boolean isEnabled = false;
	private FileOutputStream logFile = null;
	
	private static int THREAD_FIELD_LENGTH = 20;

	private static String LOG_FILE_NAME_SYSTEM_PROPERTY = "logFileName";
	private static String DETAIL_LEVEL_SYSTEM_PROPERTY = "logDetailLevel";
	private static String ENABLE_LOG_SYSTEM_PROPERTY = "logEnabled";
	private static String DEFAULT_LOG_FILE_NAME = "dhaatu.log";
	private static int DEFAULT_DETAIL_LEVEL = 10;
	
	private static Log log = null;
	/**
	 * Keyed by the thread name the caller passes, so two threads given the same name share one
	 * depth counter.
	 */
	private Hashtable FunctionDepth = new Hashtable();

	
	/**
	 * Reads the logging system properties once. Unless logEnabled is set, no file is opened and
	 * every log method returns at once.
	 */
	private Log(){
		
		try{
			// Boolean.getBoolean is true only when the property equals "true", ignoring case. An
			// absent or any other value leaves logging off.
			isEnabled = Boolean.getBoolean(ENABLE_LOG_SYSTEM_PROPERTY);
			
			if(isEnabled){
				logFile = 
					(System.getProperty(LOG_FILE_NAME_SYSTEM_PROPERTY) == null) ? 
						new FileOutputStream(DEFAULT_LOG_FILE_NAME) : 
						new FileOutputStream(System.getProperty(LOG_FILE_NAME_SYSTEM_PROPERTY));
				// Integer.getInteger falls back to 10 when the property is absent or not a decimal
				// integer.
				detailLevel = 
					Integer.getInteger(DETAIL_LEVEL_SYSTEM_PROPERTY, DEFAULT_DETAIL_LEVEL).intValue();
				
				//output system properties
				System.getProperties().store(logFile, "System Properties");
			}
		}catch(Exception e){
			System.out.println("An exception occured. Please report this to feedback@vendor.example");
			e.printStackTrace();
		}
	}

	/**
	 * The first call creates the single instance, so enablement, file and level come from the
	 * system properties as they stand at that moment.
	 */
	public static Log getLog(){
		if(log == null)
			log = new Log();
		return log;
	}
	
	
	/**Log entry into a function
	 * @param className Name of class from which this method is being called
	 * @param threadName Name of thread from which this method is being called
	 * @param methodName Name of method from which this method is being called
	 * @param params Parameters to be printed
	 */
	public synchronized void enter(String className, String threadName, String methodName, String[] params){
		
		if(!isEnabled)
			return;
		
		try{			
			//get depth of function call
			Object o = FunctionDepth.get(threadName);
			// Depth starts at 1 per thread name. enter prints depth dashes, then stores depth+1.
			// Example: the first enter on "main" prints "-{", and the depth becomes 2.
			int depth = (o == null) ? 1 : ((Integer)o).intValue();

			//prepare log message
			String s = new String();
			for(int i=0; i<depth; i++)
				s += "-";
			s += "{ " + className + ":" + methodName + " (";
			
			//add parameters
			if(params != null){
				// Parameters are joined with commas and no trailing comma. A null array gives
				// "()".
				for(int i=0; i<params.length; i++){
					s += params[i];
					if(i != params.length-1)
						s += ",";
				}
			}

			//enter s into log
			s += ")";
			log(threadName,s);
			
			//register depth
			FunctionDepth.put(threadName, new Integer(depth + 1));
			
		}catch(Exception e){
			System.out.println("An exception occured. Please report this to feedback@vendor.example");
			e.printStackTrace();
		}
	}
	
	/**Log entry into a function
	 * @param className Name of class from which this method is being called
	 * @param threadName Name of thread from which this method is being called
	 * @param methodName Name of method from which this method is being called
	 * @param param Parameter to be printed
	 */
	public synchronized void enter(String className, String threadName, String methodName, String param){
		// Wrapping a null param still yields one element, which prints as "(null)", not "()".
		enter(className, threadName, methodName, new String[]{param});		
	}
	
	/**Log exit from a function
	 * @param className Name of class from which this method is being called
	 * @param threadName Name of thread from which this method is being called
	 * @param methodName Name of method from which this method is being called
	 * @param result Result to be printed
	 */
	public synchronized void exit(String className, String threadName, String methodName, String result){
		
		if(!isEnabled)
			return;
		
		try{
			
			//get depth of function call
			Object o = FunctionDepth.get(threadName);
			// exit prints depth-1 dashes so the closing line aligns with its enter: depth 2 prints
			// "-}" and stores 1. An exit with no recorded depth stores 0.
			int depth = (o == null) ? 1 : ((Integer)o).intValue();
			
			//prepare log message
			String s = new String();
			if(depth > 0)
				for(int i=0; i<depth-1; i++)
					s += "-";			
			s += "} " + className + ":" + methodName + " (";
			
			if(result != null)
				s += result;
			
			//enter s into log
			s += ")";
			log(threadName, s);
			
			//register depth
			FunctionDepth.put(threadName, new Integer(depth - 1));
			
		}catch(Exception e){
			System.out.println("An exception occured. Please report this to feedback@vendor.example");
			e.printStackTrace();
		}		
	}
	
	/**Print string to log
	 * @param threadName Name of thread issuing this log command
	 * @param s String to be logged
	 */
	public synchronized void log(String threadName, String s){

		if(!isEnabled)
			return;
		
		// Each record is the date, a tab, the thread name padded to 20 columns, a tab, the message
		// and a newline, encoded with the platform default charset.
		String dateString = new String();
		String spaces = new String();
			
		try{
			//time
			SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy, HH:mm:ss.SSS");
			dateString = df.format(new Date());
			
			//indent the thread names
			int len = threadName.length();
			// Example: "main" gets 16 spaces. Names of 20 or more characters get none and are not
			// cut.
			for(int i=len; i<THREAD_FIELD_LENGTH; i++)
				spaces += " ";

			//consolidate all strings
			s = dateString + "\t" + threadName + spaces + "\t" + s + "\n";
					
			//log
			logFile.write(s.getBytes());
			
		}catch(Exception e){
			System.out.println("An exception occured. Please report this to feedback@vendor.example");
			e.printStackTrace();
		}
	}
	
	/**Print string to log
	 * @param threadName Name of thread issuing this log command
	 * @param i Integer to be logged
	 */
	public synchronized void log(String threadName, int i){
		log(threadName, String.valueOf(i));
	}
	
	/**Log an error 
	 * @param threadName Name of thread issuing this error
	 * @param e Exception to log
	 */
	public synchronized void error(String threadName, Exception e){

		if(!isEnabled)
			return;		
		
		//obtain stack trace
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// The whole trace becomes one record prefixed "!ERROR!". Only its first line carries the
		// date and thread columns.
		e.printStackTrace(pw);
		
		//log
		String error = new String("!ERROR! " + sw.toString());
		log(threadName, error);
	}
	
	/*****************************
	 * GETTERS AND SETTERS BELOW *
	 *****************************/
	
	public int getDetailLevel() {
		return detailLevel;
	}

	public void setDetailLevel(int detailLevel) {
		this.detailLevel = detailLevel;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	/**
	 * Enabling here opens no file. With logFile null, each write throws and is reported on stdout.
	 */
	public void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

	public FileOutputStream getLogFile() {
		return logFile;
	}

	public void setLogFile(FileOutputStream logFile) {
		this.logFile = logFile;
	}
}
