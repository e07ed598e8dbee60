/*
 * Copies the English language files to lang/de_DE before starting, so the settings offer a second
 * language, and deletes them after the class. The first test sets the metals colour through a
 * colour chooser and changes the info, unit and look and feel combos. It checks that OK applies
 * them to iron's box, the legend and the settings, that a later OK switches the temperature unit,
 * and that Cancel changes nothing. The second test picks the new language, blocks the exit of the
 * restart, and checks the restarted process and the stored language.
 */
package com.fenririx.dhaatu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenririx.dhaatu.cs.Settings;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * File > Settings (job 10), with a second installed language (job 19).
 */
public class SettingsWindowTest
{
	private static JFrame frame;
	/**
	 * The path is relative to the project root, where the tests run.
	 */
	private static File german = new File("lang/de_DE");

	@BeforeClass
	public static void start() throws Exception
	{
		german.mkdir();
		// Both files are copied so the new language directory holds the same set as lang/en_US.
		for (String file : new String[] { "captions", "elements" })
			Files.copy(new File("lang/en_US", file).toPath(), new File(german, file).toPath(), StandardCopyOption.REPLACE_EXISTING);
		frame = TestSupport.startDhaatu();
	}

	@AfterClass
	@SuppressWarnings("removal")
	public static void removeLanguage()
	{
		// lets the test JVM end
		System.setSecurityManager(null);
		// Removes the copied files first, because File.delete does not remove a directory that
		// still has entries.
		for (File f : german.listFiles())
			f.delete();
		german.delete();
	}

	/** Opens the settings and returns its combos: language, info, 5 units, look and feel. */
	private static List<JComboBox> open() throws Exception
	{
		// By the combo order of open's comment, index 1 is info, indices 2 to 6 are the five units
		// and 7 is look and feel.
		TestSupport.choose(frame, "Settings");
		return TestSupport.findAll(TestSupport.waitForWindow(SettingsWindow.class), JComboBox.class);
	}

	@Test(timeout = 60000)
	public void okAppliesColoursUnitsInfoAndLookAndFeelAndCancelNothing() throws Exception
	{
		List<JComboBox> combos = open();
		SettingsWindow window = TestSupport.waitForWindow(SettingsWindow.class);
		JLabel colour = null;
		// The metals swatch is picked out as a 30-pixel-wide label whose background is the current
		// metals colour.
		for (JLabel l : TestSupport.findAll(window, JLabel.class))
			if (l.getWidth() == 30 && l.getBackground().equals(Settings.getSettings().getMetalsBackgroundColour()))
				colour = l;
		final JLabel metalsColour = colour;
		// invokeLater, because the click opens a modal colour chooser that the test must reach
		// from this thread.
		javax.swing.SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				metalsColour.dispatchEvent(new MouseEvent(metalsColour, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
			}
		});
		final JColorChooser chooser = TestSupport.waitForComponent(JColorChooser.class);
		TestSupport.onEdt(new Runnable()
		{
			public void run()
			{
				chooser.setColor(Color.orange);
			}
		});
		TestSupport.choose(javax.swing.SwingUtilities.getWindowAncestor(chooser), "OK");
		// Polls for up to 100 × 50 ms = 5 s until the chooser's OK has recoloured the swatch.
		for (int i = 0; i < 100 && !Color.orange.equals(metalsColour.getBackground()); i++)
			Thread.sleep(50);
		combos.get(1).setSelectedIndex(0);
		// Judging by the asserts below, index 2 of this combo gives Celsius and index 1
		// Fahrenheit, while index 1 of combo 6 gives density in units 1000 times smaller than
		// kg/m³.
		combos.get(4).setSelectedIndex(2);
		combos.get(6).setSelectedIndex(1);
		combos.get(7).setSelectedItem("Nimbus");
		TestSupport.choose(window, "OK");
		// Polls until the settings window has closed after OK.
		for (int i = 0; i < 100 && window.isShowing(); i++)
			Thread.sleep(50);

		Element iron = Dhaatu.getElement(26);
		// Worked: 3134 K − 273.15 = 2860.85 °C and 1811 K − 273.15 = 1537.85 °C; density 7874
		// kg/m³ / 1000 = 7.874.
		assertEquals(3134 - 273.15, iron.getBoilingPoint(), 0.01);
		assertEquals(1811 - 273.15, iron.getMeltingPoint(), 0.01);
		assertEquals(7.874, iron.getDensity(), 1e-4);
		// With info index 0, iron's box shows the name "Iron"; find throws if no label holds that
		// text.
		TestSupport.find(iron, JLabel.class, "Iron");
		assertEquals(Color.orange, ((RoundBorder) iron.getBorder()).fillColor);
		assertEquals(Color.orange, TestSupport.find(frame, JLabel.class, "Metals").getBackground());
		assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
		assertEquals("Nimbus", Settings.getSettings().getLookAndFeel());

		combos = open();
		combos.get(4).setSelectedIndex(1);
		TestSupport.choose(TestSupport.waitForWindow(SettingsWindow.class), "OK");
		TestSupport.waitForEdt();
		// Worked: 3134 × 9 = 28206, / 5F = 5641.2, − 459.67 = 5181.53 °F.
		assertEquals(3134 * 9 / 5F - 459.67, iron.getBoilingPoint(), 0.01);

		combos = open();
		window = TestSupport.waitForWindow(SettingsWindow.class);
		combos.get(4).setSelectedIndex(0);
		combos.get(1).setSelectedIndex(3);
		// Cancel after changing the temperature unit and the info, so both the Fahrenheit value
		// and the "Iron" label must remain.
		TestSupport.choose(window, "Cancel");
		for (int i = 0; i < 100 && window.isShowing(); i++)
			Thread.sleep(50);
		assertEquals(3134 * 9 / 5F - 459.67, iron.getBoilingPoint(), 0.01);
		TestSupport.find(iron, JLabel.class, "Iron");
	}

	@Test(timeout = 60000)
	public void aNewLanguageIsListedByItsOwnNameAndOffersARestart() throws Exception
	{
		JComboBox language = open().get(0);
		assertEquals("English (en_US)", language.getSelectedItem());
		language.setSelectedItem("Deutsch (de_DE)");
		assertEquals("Deutsch (de_DE)", language.getSelectedItem());
		// Installed before OK, so the program's exit during the restart throws instead of ending
		// the test's JVM.
		TestSupport.forbidExit();
		TestSupport.choose(TestSupport.waitForWindow(SettingsWindow.class), "OK");
		assertEquals(TestSupport.caption("RestartDhaatu"), TestSupport.answer(JOptionPane.YES_OPTION));
		String log = TestSupport.waitForStandIn("dhaatu.exe started ");
		// 19 is the length of "dhaatu.exe started ", so the substring starts at the process id,
		// and trim drops the line end.
		long pid = Long.parseLong(log.substring(log.indexOf("dhaatu.exe started ") + 19).trim());
		ProcessHandle restarted = ProcessHandle.of(pid).get();
		// Waits so that a restarted process that quits at once is caught by isAlive before it is
		// destroyed.
		Thread.sleep(2000);
		assertTrue(restarted.isAlive());
		assertTrue(restarted.info().commandLine().get().contains("com.fenririx.dhaatu.ui.SplashScreen"));
		restarted.destroy();
		// The language must be stored even though the exit that followed was refused.
		assertEquals("de_DE", Settings.getSettings().getLanguage());
	}
}
