/*
 * Checks Element against the shared Settings singleton: values converted to the chosen units, the
 * fill colour of its type, and the labels it shows. Every test in this class changes that one
 * Settings object, so a test that changes the units puts the base units back before it ends.
 */
package com.fenririx.dhaatu.ui;

import static org.junit.Assert.assertEquals;

import com.fenririx.dhaatu.cs.DhaatuConstants;
import com.fenririx.dhaatu.cs.Settings;

import java.awt.Color;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Element's rules: units, the colour of its type, the information it shows.
 */
public class ElementTest
{
	private static Settings settings;

	@BeforeClass
	public static void firstRun()
	{
		// Runs before the settings are fetched, so the Settings here are those of a first run.
		TestSupport.firstRun();
		settings = Settings.getSettings();
	}

	@Test(timeout = 30000)
	public void convertsToTheChosenUnits()
	{
		Element iron = new Element(TestSupport.iron());
		// With every unit at index 0, the boiling point stays in kelvin and the density is shown
		// as String.valueOf gives it.
		assertEquals(3134, iron.getBoilingPoint(), 0.01);
		assertEquals("7874.0", iron.getDensityS());

		// Each entry is indexed by property id, and entry 0 belongs to the name, which has no
		// unit.
		settings.setUnits(new int[] { 0, 1, 1, DhaatuConstants.FAHRENHEIT, DhaatuConstants.CELSIUS, 1, 1, 2 });
		iron.scaleAllProperties();
		// The atomic weight 55.845 times the factor of unit 1 gives 0.055845, a factor of 0.001.
		assertEquals(0.055845, iron.getAtomicWeight(), 1e-6);
		assertEquals(0.125, iron.getAtomicRadius(), 1e-6);
		// 3134 K × 9 / 5 − 459.67 = 5641.2 − 459.67 = 5181.53 °F.
		assertEquals(5181.53, iron.getBoilingPoint(), 0.01);
		// The melting point of 1811 K minus 273.15 gives 1537.85 °C.
		assertEquals(1537.85, iron.getMeltingPoint(), 0.01);
		assertEquals(7.874, iron.getDensity(), 1e-4);
		assertEquals(7.903 * 1.602E-19, iron.getIonizationPotential(), 1e-22);
		assertEquals(16.188 * 3.826E-20, iron.getSecondIonizationPotential(), 1e-22);
		// unknown values stay unknown and are not shown as a number
		assertEquals("-", iron.getElectronegativityS());
		// Nine zeros put every property back on its first unit for the later tests.
		settings.setUnits(new int[9]);
	}

	@Test(timeout = 30000)
	public void isFilledWithTheColourOfItsType()
	{
		Element iron = new Element(TestSupport.iron());
		// The colour is read from the border, because changeBackground fills the border rather
		// than the panel.
		assertEquals(settings.getMetalsBackgroundColour(), ((RoundBorder) iron.getBorder()).fillColor);
		settings.setMetalsBackgroundColour(Color.orange);
		// changeBackground reads the setting again, so the new colour appears only after this
		// call.
		iron.changeBackground();
		assertEquals(Color.orange, ((RoundBorder) iron.getBorder()).fillColor);
	}

	@Test(timeout = 30000)
	public void showsNumberSymbolAndTheChosenInfo()
	{
		Element iron = new Element(TestSupport.iron());
		// the saved choice on a first run is the atomic weight
		TestSupport.find(iron, JLabel.class, "55.845");
		TestSupport.find(iron, JLabel.class, "26");
		TestSupport.find(iron, JLabel.class, "Fe");
		iron.setCustomInfo(DhaatuConstants.NAME);
		TestSupport.find(iron, JLabel.class, "Iron");
		iron.setCustomInfo(DhaatuConstants.BOILING_POINT);
		// String.valueOf(3134f) gives "3134.0", which matches the kelvin value shown by
		// getBoilingPointS.
		TestSupport.find(iron, JLabel.class, "3134.0");
	}
}
