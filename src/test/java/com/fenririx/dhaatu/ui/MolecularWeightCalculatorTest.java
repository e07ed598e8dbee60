/*
 * Drives the molecular weight calculator from a fresh start by choosing a predefined compound and
 * then a typed formula, pressing Calculate each time, and checking the weight shown and the
 * combo's items. It then closes the window and runs the application's close actions. The settings
 * file read back afterwards must list only the typed formula.
 */
package com.fenririx.dhaatu.ui;

import static org.junit.Assert.assertEquals;

import com.fenririx.dhaatu.cs.Settings;

import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * The molecular weight calculator (job 6, registered): created directly, behind the registration
 * check.
 */
public class MolecularWeightCalculatorTest
{
	@Test(timeout = 60000)
	public void sumsTheTokensAndRemembersEnteredCompounds() throws Exception
	{
		TestSupport.startDhaatu();
		final MolecularWeightCalculator calculator = MolecularWeightCalculator.getMolWtCalc();
		calculator.setVisible(true);
		final JComboBox compound = TestSupport.findAll(calculator, JComboBox.class).get(0);
		// The result label is matched by its text "0", so it has to be looked up before any
		// calculation changes that text.
		final JLabel result = TestSupport.find(calculator, JLabel.class, "0");

		// a predefined compound, from the captions, is computed but not added
		compound.setSelectedItem(TestSupport.caption("SulphuricAcid"));
		TestSupport.choose(calculator, "Calculate");
		TestSupport.waitForEdt();
		// Worked: 2 × 1.00794 + 32.065 + 4 × 15.999 = 2.01588 + 32.065 + 63.996 = 98.07688; the
		// 0.01 tolerance absorbs float rounding in the parsed label.
		assertEquals(2 * 1.00794 + 32.065 + 4 * 15.999, Float.parseFloat(result.getText()), 0.01);
		// The count stays at 7 after the predefined compound, which is computed but not added to
		// the list.
		assertEquals(7, compound.getItemCount());

		// an unknown symbol adds nothing; a symbol without a count counts once
		compound.setSelectedItem("Fe2 O3 Xx4");
		TestSupport.choose(calculator, "Calculate");
		TestSupport.waitForEdt();
		// Worked: 2 × 55.845 + 3 × 15.999 = 111.69 + 47.997 = 159.687, with Xx4 adding nothing.
		assertEquals(2 * 55.845 + 3 * 15.999, Float.parseFloat(result.getText()), 0.01);
		// The typed formula must be placed first in the list.
		assertEquals("Fe2 O3 Xx4", compound.getItemAt(0));

		TestSupport.onEdt(new Runnable()
		{
			public void run()
			{
				calculator.dispatchEvent(new WindowEvent(calculator, WindowEvent.WINDOW_CLOSING));
			}
		});
		TestSupport.waitForEdt();
		// The settings file is read only after the window-closing event has been handled and the
		// close actions have run.
		Dhaatu.application.closeActions();
		Settings saved = (Settings) new ObjectInputStream(new FileInputStream("settings")).readObject();
		assertEquals(Arrays.asList("Fe2 O3 Xx4"), saved.molWtList);
	}
}
