package com.fenririx.dhaatu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenririx.dhaatu.cs.SlideshowTimerTask;

import javax.swing.JFrame;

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
		for (int i = 0; i < 116; i++)
			earlier.run();
		PropertiesWindow pw = TestSupport.waitForWindow(PropertiesWindow.class);
		assertEquals("Elemental Properties of Livermorium", pw.getTitle());
		TestSupport.choose(pw, "Close");

		TestSupport.choose(frame, "StartSlideshow");
		// bad input warns and asks again
		assertEquals(TestSupport.caption("EnterTime"), TestSupport.answer("soon"));
		assertEquals(TestSupport.caption("IncorrectInput"), TestSupport.answer(javax.swing.JOptionPane.OK_OPTION));
		TestSupport.answer("1");
		for (int i = 0; i < 60 && !pw.isShowing(); i++)
			Thread.sleep(50);
		assertEquals("Elemental Properties of Hydrogen", pw.getTitle());
		Thread.sleep(1500);
		assertEquals("Elemental Properties of Helium", pw.getTitle());
		TestSupport.choose(pw, "Close");
		Thread.sleep(1500);
		assertTrue(!pw.isShowing());
	}
}
