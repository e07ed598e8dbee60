package com.fenririx.dhaatu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fenririx.dhaatu.cs.CS;
import com.fenririx.dhaatu.cs.Settings;

import org.junit.Test;

/**
 * On a first run, with no settings file, the classes load in the order of Dhaatu.main.
 */
public class FirstRunTest
{
	@Test(timeout = 30000)
	public void oneSettingsWithRoomForEveryElement() throws Exception
	{
		TestSupport.firstRun();
		// Dhaatu's static fields are the first that Dhaatu.main loads
		Class.forName("com.fenririx.dhaatu.ui.Dhaatu");
		assertEquals("Enter any information you want to store here", Settings.getSettings().getCustomInfo(116));
		assertSame(Settings.getSettings(), CS.settings);
	}
}
