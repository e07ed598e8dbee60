/*
 * Starts the program through SplashScreen.main on a first run and shares the main window between
 * two tests. One test resizes the frame and checks, on the event thread, until the table, iron's
 * box, the lanthanides label and the legend sit where CS places them for the new width. The other
 * checks the 116 boxes and the heading and legend labels, then clicks iron. Its properties window
 * must show iron's physical values in kelvin and kg/m³.
 */
package com.fenririx.dhaatu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenririx.dhaatu.cs.CS;
import com.fenririx.dhaatu.cs.Settings;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The start as README's command starts it, a resize, and the properties of a clicked element
 * (jobs 1 to 3).
 */
public class StartTest
{
	private static JFrame frame;

	@BeforeClass
	public static void start() throws Exception
	{
		TestSupport.firstRun();
		// The log is deleted first so that its absence after the start shows the program did not
		// write it.
		new File("dhaatu.log").delete();
		SplashScreen.main(new String[0]);
		// no diagnostic log unless asked for
		assertFalse(new File("dhaatu.log").exists());
		frame = (JFrame) Dhaatu.getTopLevelContainer();
	}

	@Test(timeout = 60000)
	public void aResizeLaysTheTableOutAgain() throws Exception
	{
		TestSupport.onEdt(new Runnable()
		{
			public void run()
			{
				frame.setSize(1200, 900);
			}
		});
		// The window system may confirm the new size after more than one resize event, so the
		// layout is read on the event thread, between events, until it is the one for 1200 wide.
		final AssertionError[] failure = new AssertionError[1];
		for (int i = 0; i < 100; i++)
		{
			Thread.sleep(50);
			TestSupport.onEdt(new Runnable()
			{
				public void run()
				{
					// Cleared on every pass, so the first pass whose checks all hold returns at
					// once.
					failure[0] = null;
					try
					{
						Element iron = Dhaatu.getElement(26);
						Container table = iron.getParent();
						// Worked: with insets adding up to 16, the content pane is 1184 wide and
						// the table (int)(0.98 × 1184) = (int)1160.32 = 1160.
						assertEquals(1200 - frame.getInsets().left - frame.getInsets().right, frame.getContentPane().getWidth());
						assertEquals((int) (0.98 * frame.getContentPane().getWidth()), table.getWidth());
						assertEquals(CS.getLocationInParent(table.getWidth(), table.getHeight(), 26), iron.getLocation());
						assertEquals(CS.getSizeToFit(table.getWidth(), table.getHeight(), true), iron.getSize());
						JLabel lanthanides = TestSupport.find(frame, JLabel.class, "Lanthanides");
						// The lanthanides label must sit 120 pixels left of lanthanum, number 57.
						assertEquals(Dhaatu.getElement(57).getX() - 120, lanthanides.getX());
						Component legend = TestSupport.find(frame, JLabel.class, "Metals").getParent();
						// The legend must start exactly at the bottom edge of the table.
						assertEquals(table.getY() + table.getHeight(), legend.getY());
					}
					catch (AssertionError e)
					{
						failure[0] = e;
					}
				}
			});
			if (failure[0] == null)
				return;
		}
		// After 100 passes, at least 5 s, the last failed check is thrown.
		throw failure[0];
	}

	@Test(timeout = 60000)
	public void showsTheTableAndTheProperitesOfAClickedElement() throws Exception
	{
		assertTrue(frame.isShowing());
		assertEquals("Dhaatu", frame.getTitle());

		// on the event thread, where a layout after a resize adds the boxes to the table again
		final List<Element> boxes = new ArrayList<Element>();
		TestSupport.onEdt(new Runnable()
		{
			public void run()
			{
				// Boxes are taken in component order, so index 25 is expected to hold number 26;
				// the symbol check below confirms it.
				boxes.addAll(TestSupport.findAll(frame, Element.class));
				Element iron = boxes.get(25);
				assertEquals(CS.getLocationInParent(iron.getParent().getWidth(), iron.getParent().getHeight(), 26), iron.getLocation());
			}
		});
		assertEquals(116, boxes.size());
		final Element iron = boxes.get(25);
		assertEquals("Fe", iron.getSymbol());
		assertTrue(iron.getWidth() > 20 && iron.getHeight() > 20);
		// Each label is looked up by its caption key, and find throws if the text is missing.
		for (String label : new String[] { "1", "18", "7", "Lanthanides", "Actinides" })
			TestSupport.find(frame, JLabel.class, TestSupport.caption(label));
		JLabel metals = TestSupport.find(frame, JLabel.class, "Metals");
		assertEquals(Settings.getSettings().getMetalsBackgroundColour(), metals.getBackground());
		TestSupport.find(frame, JLabel.class, TestSupport.caption("RareGases"));

		TestSupport.onEdt(new Runnable()
		{
			public void run()
			{
				// A synthetic click at (5, 5) inside iron's box, dispatched on the event thread.
				iron.dispatchEvent(new MouseEvent(iron, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
			}
		});
		PropertiesWindow pw = TestSupport.waitForWindow(PropertiesWindow.class);
		assertEquals("Elemental Properties of Iron", pw.getTitle());
		TestSupport.find(pw, JLabel.class, "26   Iron   Fe");
		// The second label of the window is taken as the physical properties text.
		String physical = TestSupport.findAll(pw, JLabel.class).get(1).getText();
		// Each value is also the assert's message, so a failure names the missing text.
		for (String shown : new String[] { "Atomic weight", "55.845", "g/mole", "3134.0", "1811.0", "K", "7874.0", "kg/m\u00B3", "7.903", "16.188", "eV", "1.83" })
			assertTrue(shown, physical.contains(shown));
	}
}
