/*
 * Runs a slideshow timer task 116 times directly to go past the last element, then starts a
 * slideshow from the menu. The new slideshow must begin again at hydrogen and step at the entered
 * one-second interval. Text input must warn and ask again, Close must stop the stepping, and
 * Cancel must open nothing.
 */
package com.fenririx.dhaatu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenririx.dhaatu.cs.SlideshowTimerTask;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.junit.Test;

/**
 * Tools > Start slideshow (job 8).
 */
public class SlideshowTest
{
	@Test(timeout = 60000)
	public void aSlideshowAfterOneThatPassedTheLastElementShowsElements() throws Exception
	{
		JFrame frame = TestSupport.startDhaatu();
		SlideshowTimerTask earlier = new SlideshowTimerTask();
		// 116 runs reach Livermorium, the last of the 116 elements.
		for (int i = 0; i < 116; i++)
			earlier.run();
		PropertiesWindow pw = TestSupport.waitForWindow(PropertiesWindow.class);
		assertEquals("Elemental Properties of Livermorium", pw.getTitle());
		TestSupport.choose(pw, "Close");

		TestSupport.choose(frame, "StartSlideshow");
		// bad input warns and asks again
		assertEquals(TestSupport.caption("EnterTime"), TestSupport.answer("soon"));
		assertEquals(TestSupport.caption("IncorrectInput"), TestSupport.answer(JOptionPane.OK_OPTION));
		TestSupport.answer("1");
		for (int i = 0; i < 60 && !pw.isShowing(); i++)
			Thread.sleep(50);
		assertEquals("Elemental Properties of Hydrogen", pw.getTitle());
		// 1.5 s is longer than the 1 s interval, so exactly one step, from Hydrogen to Helium, is
		// expected.
		Thread.sleep(1500);
		assertEquals("Elemental Properties of Helium", pw.getTitle());
		TestSupport.choose(pw, "Close");
		// A further wait after Close, so that a tick still running would have shown the window
		// again.
		Thread.sleep(1500);
		assertTrue(!pw.isShowing());

		// Cancel backs out: no warning, no slideshow
		TestSupport.choose(frame, "StartSlideshow");
		TestSupport.answer(JOptionPane.CANCEL_OPTION);
		Thread.sleep(1500);
		// Every window other than the main one must be hidden.
		for (Window w : Window.getWindows())
			assertFalse(w.isShowing() && w != frame);
	}
}
