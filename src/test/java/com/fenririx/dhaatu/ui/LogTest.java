/*
 * Turns on the trace log through system properties and starts the program. It then checks the file
 * for the system properties header and for matching enter and exit lines.
 */
package com.fenririx.dhaatu.ui;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The diagnostic log (job 18).
 */
public class LogTest
{
	@Test(timeout = 60000)
	public void logEnabledTracesEveryCallToTheFile() throws Exception
	{
		File trace = new File("target/dhaatu-trace.log");
		// Deleting the file first means its contents come only from this start.
		trace.delete();
		// Both properties are set before the start, so the log that starts with Dhaatu finds them.
		System.setProperty("logEnabled", "true");
		System.setProperty("logFileName", trace.getPath());
		TestSupport.startDhaatu();
		String log = new String(Files.readAllBytes(trace.toPath()));
		assertTrue(log.contains("System Properties"));
		assertTrue(log.contains("{ Dhaatu:loadElementInformation (null)"));
		assertTrue(log.contains("} Dhaatu:loadElementInformation ()"));
		assertTrue(log.contains("} Element:Element ()"));
	}
}
