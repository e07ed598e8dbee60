/*
 * Drives the Help menu on one shared started frame. The tests cover the page opened on the first
 * start and by Help, a registration code that fails, the About dialog's labels, and the command
 * that opens the registration page. Pages are checked by waiting for the command line the program
 * issues, not by opening a browser.
 */
package com.fenririx.dhaatu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenririx.dhaatu.cs.CS;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Help menu and the first-run thanks page (jobs 12 to 15).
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
		// The first start has already issued the command for the thanks page, so the test only
		// waits for it.
		TestSupport.waitForStandIn("rundll32 url.dll,FileProtocolHandler lang/en_US/help/thanks3.0.1.html");
		// The page named in the command must also exist under the en_US help folder.
		assertTrue(new File("lang/en_US/help/thanks3.0.1.html").isFile());
		TestSupport.choose(frame, "Help");
		TestSupport.waitForStandIn("rundll32 url.dll,FileProtocolHandler lang/en_US/help/index.html");
		assertTrue(new File("lang/en_US/help/index.html").isFile());
	}

	@Test(timeout = 60000)
	public void aCodeThatIsNotANumberOrDoesNotMatchFails() throws Exception
	{
		// an empty name ends at once
		TestSupport.choose(frame, "EnterRegistrationCode");
		// After an empty name no further prompts appear, so the next menu choice starts a new
		// sequence.
		assertEquals(TestSupport.caption("EnterName"), TestSupport.answer(""));
		// One code cannot be read as a number, and the other is a number that does not match the
		// name and e-mail.
		for (String code : new String[] { "not a number", "12345" })
		{
			TestSupport.choose(frame, "EnterRegistrationCode");
			assertEquals(TestSupport.caption("EnterName"), TestSupport.answer("Ann Smith"));
			assertEquals(TestSupport.caption("EnterEmail"), TestSupport.answer("ann.smith@example.org"));
			assertEquals(TestSupport.caption("EnterRegCode"), TestSupport.answer(code));
			assertEquals(TestSupport.caption("RegistrationFailed"), TestSupport.answer(JOptionPane.OK_OPTION));
			// Each failed attempt leaves the copy unregistered.
			assertFalse(CS.isRegistered());
		}
	}

	@Test(timeout = 60000)
	public void aboutShowsTheNameAndVersion() throws Exception
	{
		TestSupport.choose(frame, "About");
		AboutWindow about = TestSupport.waitForWindow(AboutWindow.class);
		TestSupport.find(about, JLabel.class, "Dhaatu");
		// The version label is the Version caption joined directly to the version constant.
		TestSupport.find(about, JLabel.class, "Version 3.0.1");
		// Close disposes the dialog, so later tests do not find it.
		TestSupport.choose(about, "Close");
	}

	@Test(timeout = 60000)
	public void registerOpensTheRegistrationPage() throws Exception
	{
		TestSupport.choose(frame, "RegisterDhaatu");
		TestSupport.waitForStandIn("rundll32 url.dll,FileProtocolHandler http://www.elements-table.example/register");
	}
}
