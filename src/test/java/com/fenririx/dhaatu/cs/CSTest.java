/*
 * Checks the rules of CS's static services: where each atomic number sits in the grid, its pixel
 * position and its box size, the language read from lang.ini, the fallback for unknown captions,
 * and that a copy starts out unregistered.
 */
package com.fenririx.dhaatu.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Dimension;
import java.awt.Point;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The common services' rules that the table, languages and registration rest on.
 */
public class CSTest
{
	@Test(timeout = 30000)
	public void theGridPlacesTheTwoBottomRowsLowerAndToTheRight()
	{
		assertEquals(new Point(1, 1), CS.getPositionInGrid(1));
		assertEquals(new Point(18, 1), CS.getPositionInGrid(2));
		// Element 57 opens the lower row at column 3, row 9, and element 89 sits below it in row
		// 10.
		assertEquals(new Point(3, 9), CS.getPositionInGrid(57));
		assertEquals(new Point(3, 10), CS.getPositionInGrid(89));
		// The three numbers outside the table fix the positions CS gives them, and 999 gives the
		// origin.
		assertEquals(new Point(1, 0), CS.getPositionInGrid(501));
		assertEquals(new Point(0, 7), CS.getPositionInGrid(607));
		assertEquals(new Point(0, 0), CS.getPositionInGrid(999));
		// whole pixels for each cell: 950 / 19 = 50, 550 / 11 = 50
		assertEquals(new Point(150, 450), CS.getLocationInParent(950, 550, 57));
		// The box is smaller than its 50 by 50 cell, which leaves a margin between neighbouring
		// boxes.
		assertEquals(new Dimension(45, 47), CS.getSizeToFit(950, 550, true));
		// kept until flushed
		assertEquals(new Dimension(45, 47), CS.getSizeToFit(1900, 1100, false));
		// When flushed, the size is worked out again for the doubled parent: 95 is not 2 × 47, so
		// it comes from the new cell rather than from doubling the old size.
		assertEquals(new Dimension(90, 95), CS.getSizeToFit(1900, 1100, true));
	}

	@Test(timeout = 30000)
	public void theLanguageComesFromLangIni() throws Exception
	{
		Path ini = Paths.get("lang.ini");
		// The shipped contents are saved so that finally can write them back even if an assertion
		// fails, and the other tests still read en_US.
		byte[] shipped = Files.readAllBytes(ini);
		try
		{
			assertEquals("en_US", CS.getLanguageFromINI());
			Files.write(ini, "Language=de_DE\n".getBytes());
			// The new value shows at once, so each call reads the file again and keeps no cached
			// language.
			assertEquals("de_DE", CS.getLanguageFromINI());
		}
		finally
		{
			Files.write(ini, shipped);
		}
	}

	@Test(timeout = 30000)
	public void unknownCaptionsShowTheirKey()
	{
		assertEquals("Atomic weight", CS.ls.getMessage("AtomicWeight"));
		// A key that has no caption comes back unchanged as its own text.
		assertEquals("NoSuchCaption", CS.ls.getMessage("NoSuchCaption"));
	}

	@Test(timeout = 30000)
	public void withoutRegistrationDataTheCopyIsNotRegistered()
	{
		assertFalse(CS.isRegistered());
	}
}
