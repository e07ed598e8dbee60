package com.fenririx.dhaatu.cs;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;
import javax.swing.RepaintManager;

/**
 * Printing facilities to all/selected elements
 */
public class DhaatuPrinter implements Printable{

	private Component comp = null;
	private PrinterJob printJob = PrinterJob.getPrinterJob();
	// Create a new PageFormat and set it up.
	private PageFormat pf = new PageFormat();
	private final static String className = "DhaatuPrinter";
	private Log log = Log.getLog();
	
	public DhaatuPrinter(Component comp, int orientation)
	{
		// comp must be non-null, since its name is logged.
		Log.getLog().enter(className, CS.threadID(), "DhaatuPrinter", new String[] {comp.getName(), String.valueOf(orientation)});
		this.comp = comp;
		pf.setOrientation(orientation);
		Log.getLog().exit(className, CS.threadID(), "DhaatuPrinter", null);
	}
	
	public void showPageSetup()
	{
		log.enter(className, CS.threadID(), "showPageSetup", (String)null);
		// pageDialog returns the original format if the user cancels.
		pf = printJob.pageDialog(pf);
		log.exit(className, CS.threadID(), "showPageSetup", pf.getHeight() + ":" + pf.getWidth());
	}
	
	public void print()
	{
		log.enter(className, CS.threadID(), "print", (String)null);
		printJob.setPrintable(this, pf);
		// If the user cancels the dialog, nothing is printed.
		if (printJob.printDialog())
		{
			try
			{
				printJob.print();
			}
			catch (PrinterException e)
			{
				log.error(CS.threadID(), e);
				JOptionPane.showMessageDialog(comp, LangService.getLangServices().getMessage("PrintError"), LangService.getLangServices().getMessage("Dhaatu"), JOptionPane.ERROR_MESSAGE);
			}
		}
		log.exit(className, CS.threadID(), "print", null);
	}
	
	/**
	 * Always a single page. The print system may call this more than once for the same page, so it
	 * must draw the same output each time.
	 */
	public int print(Graphics graphics, PageFormat pf, int pageIndex)
	{
		log.enter(className, CS.threadID(), "print", (String)null);
		if (pageIndex > 0) 
		{log.exit(className, CS.threadID(), "print", "NO_SUCH_PAGE"); return (NO_SUCH_PAGE);}
		else
		{
			Graphics2D g2 = (Graphics2D)graphics;
			double scaleX = pf.getImageableWidth()/comp.getWidth();
			double scaleY = pf.getImageableHeight()/comp.getHeight();
			
			// With double buffering off, paint draws straight onto the printer graphics. The
			// setting belongs to the shared RepaintManager, so it affects other components too.
			disableBuffering(comp);
			
			// The move to the imageable origin comes before the scale, so that it is not scaled.
			g2.translate(pf.getImageableX(), pf.getImageableY());
			
			// Using the smaller factor keeps the aspect ratio. A 936x648 component on a 468x648
			// area scales by 0.5 on both axes.
			g2.scale(Math.min(scaleX, scaleY), Math.min(scaleX, scaleY));
			
			comp.paint(g2);
			
			enableBuffering(comp);
			
			log.exit(className, CS.threadID(), "print", "PAGE_EXISTS");
			return (PAGE_EXISTS);
		}
	}

	/**
	 * Disables double buffering on the given component
	 * @param c component to be disabled repaint buffering
	 */
	public static void disableBuffering(Component c)
	{
		RepaintManager.currentManager(c).setDoubleBufferingEnabled(false);
	}
	
	/**
	 * Enables double buffering on the given component
	 * @param c component to be enabled repaint buffering
	 */
	public static void enableBuffering(Component c)
	{
		RepaintManager.currentManager(c).setDoubleBufferingEnabled(true);
	}	
}
