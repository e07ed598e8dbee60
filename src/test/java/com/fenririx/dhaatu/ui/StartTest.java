package com.fenririx.dhaatu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenririx.dhaatu.cs.CS;
import com.fenririx.dhaatu.cs.Settings;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * The start as README's command starts it, and the properties of a clicked element (jobs 1, 3).
 */
public class StartTest
{
	@Test(timeout = 60000)
	public void showsTheTableAndTheProperitesOfAClickedElement() throws Exception
	{
		TestSupport.firstRun();
		SplashScreen.main(new String[0]);
		JFrame frame = (JFrame) Dhaatu.getTopLevelContainer();
		assertTrue(frame.isShowing());
		assertEquals("Dhaatu", frame.getTitle());

		List<Element> boxes = TestSupport.findAll(frame, Element.class);
		assertEquals(116, boxes.size());
		final Element iron = boxes.get(25);
		assertEquals("Fe", iron.getSymbol());
		assertEquals(CS.getLocationInParent(iron.getParent().getWidth(), iron.getParent().getHeight(), 26), iron.getLocation());
		assertTrue(iron.getWidth() > 20 && iron.getHeight() > 20);
		for (String label : new String[] { "1", "18", "7", "Lanthanides", "Actinides" })
			TestSupport.find(frame, JLabel.class, TestSupport.caption(label));
		JLabel metals = TestSupport.find(frame, JLabel.class, "Metals");
		assertEquals(Settings.getSettings().getMetalsBackgroundColour(), metals.getBackground());
		TestSupport.find(frame, JLabel.class, "Rare gases");

		TestSupport.onEdt(new Runnable()
		{
			public void run()
			{
				iron.dispatchEvent(new MouseEvent(iron, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
			}
		});
		PropertiesWindow pw = TestSupport.waitForWindow(PropertiesWindow.class);
		assertEquals("Elemental Properties of Iron", pw.getTitle());
		TestSupport.find(pw, JLabel.class, "26   Iron   Fe");
		String physical = TestSupport.findAll(pw, JLabel.class).get(1).getText();
		for (String shown : new String[] { "Atomic weight", "55.845", "g/mole", "3134.0", "1811.0", "K", "7874.0", "kg/m\u00B3", "7.903", "16.188", "eV", "1.83" })
			assertTrue(shown, physical.contains(shown));
	}
}
