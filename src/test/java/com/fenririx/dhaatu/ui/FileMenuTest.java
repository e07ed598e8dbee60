/*
 * Starts the program once and runs the File menu through it. One test checks that the table prints
 * as a single page scaled to fit, one checks that a failed print shows an error message, and one
 * checks that Exit writes settings that a new start reads back. The frame is shared by every test,
 * and the last test makes Exit write the settings without ending the test JVM.
 */
package com.fenririx.dhaatu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.fenririx.dhaatu.cs.DhaatuPrinter;
import com.fenririx.dhaatu.cs.Settings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Printing (job 11) and File > Exit keeping the settings (job 16).
 */
public class FileMenuTest
{
	private static JFrame frame;

	@BeforeClass
	public static void start() throws Exception
	{
		frame = TestSupport.startDhaatu();
	}

	@AfterClass
	@SuppressWarnings("removal")
	public static void allowExit()
	{
		// Removes the security manager that forbidExit installs, so the test JVM can end normally
		// once the class has finished.
		System.setSecurityManager(null);
	}

	@Test(timeout = 60000)
	public void printsTheTableOnOnePageScaledToFit() throws Exception
	{
		// The parent of element 1's box is the panel that holds the whole table.
		final Component table = Dhaatu.getElement(1).getParent();
		final DhaatuPrinter printer = new DhaatuPrinter(table, PageFormat.PORTRAIT);
		final PageFormat page = new PageFormat();
		BufferedImage paper = new BufferedImage((int) page.getWidth(), (int) page.getHeight(), BufferedImage.TYPE_INT_RGB);
		final Graphics2D g = paper.createGraphics();
		// An anonymous Runnable can only write to final locals, so the return code and the table's
		// width and height come back through this array.
		final int[] pageAndSize = new int[3];
		// on the event thread, so that no layout after the start changes the table in between
		TestSupport.onEdt(new Runnable()
		{
			public void run()
			{
				pageAndSize[0] = printer.print(g, page, 0);
				pageAndSize[1] = table.getWidth();
				pageAndSize[2] = table.getHeight();
			}
		});
		assertEquals(Printable.PAGE_EXISTS, pageAndSize[0]);
		// The expected scale is the smaller of the two ratios, so the table fits in both
		// directions and keeps its shape. For example, an imageable area of 468 by 648 and a table
		// of 950 by 550 give min(0.49, 1.18) = 0.49.
		double scale = Math.min(page.getImageableWidth() / pageAndSize[1], page.getImageableHeight() / pageAndSize[2]);
		assertEquals(scale, g.getTransform().getScaleX(), 1e-9);
		assertEquals(scale, g.getTransform().getScaleY(), 1e-9);
		// the table's origin lands on the imageable origin
		assertEquals(page.getImageableX(), g.getTransform().getTranslateX(), 1e-9);
		assertEquals(page.getImageableY(), g.getTransform().getTranslateY(), 1e-9);
		// Page index 1 does not exist, so the whole table prints on page 0.
		assertEquals(Printable.NO_SUCH_PAGE, printer.print(paper.createGraphics(), page, 1));
	}

	@Test(timeout = 60000)
	public void aPrintThatFailsSaysSo() throws Exception
	{
		DhaatuPrinter printer = new DhaatuPrinter(Dhaatu.getElement(1).getParent(), PageFormat.LANDSCAPE);
		// printJob is private, so reflection is used to put a job in it that fails.
		Field job = DhaatuPrinter.class.getDeclaredField("printJob");
		job.setAccessible(true);
		// a printer job whose print dialog is accepted and whose printing fails
		job.set(printer, new PrinterJob()
		{
			public void setPrintable(Printable painter) {}
			public void setPrintable(Printable painter, PageFormat format) {}
			public void setPageable(Pageable document) {}
			// Returning true acts as if the user accepted the print dialog, so printing goes on to
			// print(), which throws.
			public boolean printDialog() { return true; }
			public PageFormat pageDialog(PageFormat page) { return page; }
			public PageFormat defaultPage(PageFormat page) { return page; }
			public PageFormat validatePage(PageFormat page) { return page; }
			public void print() throws PrinterException { throw new PrinterException("no printer"); }
			public void setCopies(int copies) {}
			public int getCopies() { return 1; }
			public String getUserName() { return null; }
			public void setJobName(String jobName) {}
			public String getJobName() { return null; }
			public void cancel() {}
			public boolean isCancelled() { return false; }
		});
		Field dhaatuPrinter = Dhaatu.class.getDeclaredField("dhaatuPrinter");
		dhaatuPrinter.setAccessible(true);
		// Puts this printer into the running application, so the menu command uses the failing
		// job.
		dhaatuPrinter.set(Dhaatu.application, printer);
		TestSupport.choose(frame, "PrintThePeriodicTable");
		// The message answered with OK must be the PrintError caption.
		assertEquals(TestSupport.caption("PrintError"), TestSupport.answer(JOptionPane.OK_OPTION));
	}

	@Test(timeout = 60000)
	public void exitWritesTheSettingsForTheNextStart() throws Exception
	{
		TestSupport.onEdt(new Runnable()
		{
			public void run()
			{
				frame.setSize(900, 700);
			}
		});
		Settings settings = Settings.getSettings();
		settings.setRareGasesBackgroundColor(Color.cyan);
		// Unit index 3, the boiling point, is set to 2 and checked after the reload.
		settings.setUnits(new int[] { 0, 1, 0, 2, 2, 0, 0, 0 });
		settings.setCustomInfo(8, "Breathe");
		// Deleting the file first means the wait below can only end on a file written by Exit.
		new File("settings").delete();
		TestSupport.forbidExit();
		TestSupport.choose(frame, "Exit");
		// Polls for up to 100 × 50 ms = 5 s for the file to appear.
		for (int i = 0; i < 100 && !new File("settings").exists(); i++)
			Thread.sleep(50);
		// The file may appear before writing has finished, so the test waits a little longer
		// before reading it.
		Thread.sleep(200);
		// read as a new start reads it
		Field loaded = Settings.class.getDeclaredField("settings");
		loaded.setAccessible(true);
		// Clearing the static singleton makes getSettings load the file again, as a fresh start
		// would.
		loaded.set(null, null);
		Settings saved = Settings.getSettings();
		assertNotSame(settings, saved);
		assertEquals(new Dimension(900, 700), saved.getMainWindowSize());
		assertEquals(frame.getLocation(), saved.getMainWindowLocation());
		assertEquals(Color.cyan, saved.getRareGasesBackgroundColor());
		assertEquals(2, saved.getUnits()[3]);
		assertEquals("Breathe", saved.getCustomInfo(8));
		// Settings saved by Exit no longer count as a first run.
		assertEquals(false, saved.isFirstTime());
	}
}
