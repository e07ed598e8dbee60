package com.fenririx.dhaatu.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenririx.dhaatu.cs.Settings;

import java.util.Calendar;

import javax.swing.JOptionPane;

import org.junit.Test;

/**
 * The update check at the start, once 15 days have passed since the last (job 17).
 */
public class UpdateCheckTest
{
	@Test(timeout = 60000)
	public void offersTheNewerVersionAndOpensTheDownloadPage() throws Exception
	{
		TestSupport.firstRun();
		// Changed in memory after firstRun removed the settings file and before main starts.
		Settings.getSettings().lastUpdateCheck.add(Calendar.DAY_OF_MONTH, -16);
		Thread start = new Thread(new Runnable()
		{
			public void run()
			{
				Dhaatu.main(new String[0]);
			}
		});
		start.start();
		String asked = TestSupport.answer(JOptionPane.YES_OPTION);
		assertTrue(asked, asked.startsWith(TestSupport.caption("DoYouWantToUpdate")));
		// The notes must include these two lines and leave out any line naming Slideshow.
		assertTrue(asked, asked.contains("Graphs can be printed\n Search by part of a name\n"));
		assertFalse(asked, asked.contains("Slideshow"));
		TestSupport.waitForStandIn("rundll32 url.dll,FileProtocolHandler " + TestSupport.caption("DownloadPage"));
		// Waits for main to return once the update question has been handled.
		start.join();
	}
}
