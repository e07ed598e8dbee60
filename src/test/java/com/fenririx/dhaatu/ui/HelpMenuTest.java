package com.fenririx.dhaatu.ui;

import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Help menu and the first-run thanks page (jobs 12, 13).
 */
public class HelpMenuTest
{
	private static JFrame frame;

	@BeforeClass
	public static void start() throws Exception
	{
		frame = TestSupport.startDhaatu();
	}

	@Test(timeout = 60000)
	public void theFirstStartOpensTheThanksPageAndHelpTheHelpPage() throws Exception
	{
		TestSupport.waitForStandIn("rundll32 url.dll,FileProtocolHandler lang/en_US/help/thanks3.0.1.html");
		assertTrue(new File("lang/en_US/help/thanks3.0.1.html").isFile());
		TestSupport.choose(frame, "Help");
		TestSupport.waitForStandIn("rundll32 url.dll,FileProtocolHandler lang/en_US/help/index.html");
		assertTrue(new File("lang/en_US/help/index.html").isFile());
	}

	@Test(timeout = 60000)
	public void registerOpensTheRegistrationPage() throws Exception
	{
		TestSupport.choose(frame, "RegisterDhaatu");
		TestSupport.waitForStandIn("rundll32 url.dll,FileProtocolHandler http://www.elements-table.example/register");
	}
}
