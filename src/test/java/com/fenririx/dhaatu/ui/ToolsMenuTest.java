package com.fenririx.dhaatu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Tools menu: search (job 5), set wallpaper (job 9), and the registered tools while
 * unregistered (jobs 6, 7).
 */
public class ToolsMenuTest
{
	private static JFrame frame;

	@BeforeClass
	public static void start() throws Exception
	{
		frame = TestSupport.startDhaatu();
	}

	@Test(timeout = 60000)
	public void searchFindsByNumberSymbolOrNameInAnyCase() throws Exception
	{
		PropertiesWindow pw = PropertiesWindow.getPropertiesWindow(1, frame);
		for (String wanted : new String[] { "26", "fe", "IRON" })
		{
			// Resets the shared window to hydrogen before each search, so the change to iron can
			// be seen.
			PropertiesWindow.getPropertiesWindow(1, frame);
			TestSupport.choose(frame, "Search");
			SearchWindow search = TestSupport.waitForWindow(SearchWindow.class);
			// the search is modal: the main window takes no click on helium while it is open
			Element helium = TestSupport.findAll(frame, Element.class).get(1);
			// Posted to the event queue rather than dispatched directly, so it goes through the
			// input blocking of the modal search.
			Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new MouseEvent(helium, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
			TestSupport.waitForEdt();
			// The search text is the message, so a failure names the input that broke.
			assertEquals(wanted, "Elemental Properties of Hydrogen", pw.getTitle());
			TestSupport.waitForComponent(JTextField.class).setText(wanted);
			TestSupport.choose(search, "Search");
			// Waits up to 5 s for the search to close after a hit.
			for (int i = 0; i < 100 && search.isShowing(); i++)
				Thread.sleep(50);
			assertEquals(wanted, "Elemental Properties of Iron", pw.getTitle());
		}
		for (String unknown : new String[] { "xyz", "0" })
		{
			TestSupport.choose(frame, "Search");
			SearchWindow search = TestSupport.waitForWindow(SearchWindow.class);
			TestSupport.waitForComponent(JTextField.class).setText(unknown);
			TestSupport.choose(search, "Search");
			assertEquals(TestSupport.caption("ElementNotFound"), TestSupport.answer(JOptionPane.OK_OPTION));
			assertTrue(search.isShowing());
			// The search stays open after a miss, so it is disposed before the next round opens a
			// new one.
			search.dispose();
		}
	}

	@Test(timeout = 60000)
	public void setWallpaperSavesTheTableAndHandsItToTheRegistry() throws Exception
	{
		File bmp = new File("DhaatuScreenshot.bmp");
		// Deleted first, so the image read below can only be the one this choice wrote.
		bmp.delete();
		TestSupport.choose(frame, "SetWallpaper");
		assertEquals(TestSupport.caption("WallpaperChangedSuccessfully"), TestSupport.answer(JOptionPane.OK_OPTION));
		BufferedImage image = ImageIO.read(bmp);
		assertEquals(frame.getContentPane().getWidth(), image.getWidth());
		// The whole command is matched, including the bitmap's absolute path.
		TestSupport.waitForStandIn("reg add \"hkcu\\control panel\\desktop\" /v wallpaper /t REG_SZ /d \"" + bmp.getAbsolutePath() + "\" /f");
		TestSupport.waitForStandIn("RUNDLL32.EXE user32.dll,UpdatePerUserSystemParameters");
		bmp.delete();
	}

	@Test(timeout = 60000)
	public void unregisteredTheCalculatorAndGraphsPromptAndOpenNothing() throws Exception
	{
		for (String tool : new String[] { "MolecularWeightCalculator", "Graphs" })
		{
			TestSupport.choose(frame, tool);
			// Answers No, after which neither tool may open.
			assertEquals(TestSupport.caption("NotRegistered"), TestSupport.answer(JOptionPane.NO_OPTION));
		}
		for (Window w : Window.getWindows())
			assertFalse(w instanceof MolecularWeightCalculator);
		assertNull(GraphsWindow.getTopLevelContainer());
	}
}
