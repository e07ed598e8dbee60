package com.fenririx.dhaatu.ui;

import com.fenririx.dhaatu.cs.CS;
import com.fenririx.dhaatu.cs.DhaatuConstants;
import com.fenririx.dhaatu.cs.ElementData;
import com.fenririx.dhaatu.cs.LangService;
import com.fenririx.dhaatu.cs.Log;
import com.fenririx.dhaatu.cs.Settings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * One box of the periodic table. It shows the atomic number, the symbol and the information chosen
 * in the settings, is filled with the colour of its element type, and opens the properties window
 * when clicked. The numeric properties are kept in the units chosen in the settings.
 * @see ElementData
 */
public class Element extends JPanel
{
	private static final long serialVersionUID = 1L;

	private static final String className = "Element";

	/**
	 * Caption keys of the DhaatuConstants property ids NAME to ELECTRONEGATIVITY.
	 */
	private static final String[] propertyNames = { "Name", "AtomicWeight", "AtomicRadius", "BoilingPoint", "MeltingPoint",
			"Density", "IonizationPotential", "2ndIonizationPotential", "Electronegativity" };

	private Log log = Log.getLog();

	private Settings settings = Settings.getSettings();

	private ElementData data = null;

	private RoundBorder roundBorder = null;

	private JLabel lAtomicNumber = null;

	private JLabel lSymbol = null;

	private JLabel lCustomInfo = null;

	// The properties in the units chosen in the settings
	private float atomicWeight;

	private float atomicRadius;

	private float boilingPoint;

	private float meltingPoint;

	private float density;

	private float ionizationPotential;

	private float secondIonizationPotential;

	private float electronegativity;

	/**
	 * Creates the box of an element, scaled to the saved units and showing the saved information.
	 * @param data the properties of the element, stored in the first unit of each ListOfUnits row
	 */
	public Element(ElementData data)
	{
		log.enter(className, threadName(), "Element", String.valueOf(data.AtomicNumber));
		this.data = data;
		this.setLayout(new BorderLayout());
		this.setBorder(getRoundBorder());
		this.add(getLAtomicNumber(), BorderLayout.NORTH);
		this.add(getLSymbol(), BorderLayout.CENTER);
		this.add(getLCustomInfo(), BorderLayout.SOUTH);
		this.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				log.enter(className, threadName(), "mouseClicked", getName());
				PropertiesWindow.getPropertiesWindow(getAtomicNumber(), (Frame) Dhaatu.getTopLevelContainer());
				log.exit(className, threadName(), "mouseClicked", null);
			}
		});
		changeBackground();
		scaleAllProperties();
		setCustomInfo(settings.getInfoOnMainScreen());
		log.exit(className, threadName(), "Element", null);
	}

	/**
	 * Places and sizes the box in a parent of the given size, and scales its captions to fit.
	 * Called again on every resize of the main window.
	 * @param width the width of the parent in pixels
	 * @param height the height of the parent in pixels
	 * @param background the background of the parent, shown in the rounded corners
	 */
	public void initialize(int width, int height, Color background)
	{
		log.enter(className, threadName(), "initialize", new String[] { String.valueOf(width), String.valueOf(height) });
		this.setBackground(background);
		this.setLocation(CS.getLocationInParent(width, height, getAtomicNumber()));
		this.setSize(CS.getSizeToFit(width, height, true));
		int fontSize = Math.max(getHeight() / 5, 6);
		lAtomicNumber.setFont(new Font("Dialog", Font.PLAIN, fontSize));
		lSymbol.setFont(new Font("Dialog", Font.BOLD, fontSize * 2));
		lCustomInfo.setFont(new Font("Dialog", Font.PLAIN, fontSize));
		log.exit(className, threadName(), "initialize", getX() + "," + getY());
	}

	private RoundBorder getRoundBorder()
	{
		if (roundBorder == null)
		{
			roundBorder = new RoundBorder();
		}
		return roundBorder;
	}

	private JLabel getLAtomicNumber()
	{
		if (lAtomicNumber == null)
		{
			lAtomicNumber = new JLabel(String.valueOf(getAtomicNumber()));
			lAtomicNumber.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return lAtomicNumber;
	}

	private JLabel getLSymbol()
	{
		if (lSymbol == null)
		{
			lSymbol = new JLabel(getSymbol());
			lSymbol.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return lSymbol;
	}

	private JLabel getLCustomInfo()
	{
		if (lCustomInfo == null)
		{
			lCustomInfo = new JLabel();
			lCustomInfo.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return lCustomInfo;
	}

	/**
	 * Fills the box with the colour that the settings hold for its element type.
	 */
	public void changeBackground()
	{
		log.enter(className, threadName(), "changeBackground", data.ElementType);
		if ("Metals".equals(data.ElementType))
			roundBorder.setColor(settings.getMetalsBackgroundColour());
		else if ("NonMetals".equals(data.ElementType))
			roundBorder.setColor(settings.getNonMetalsBackgroundColor());
		else if ("Metalloids".equals(data.ElementType))
			roundBorder.setColor(settings.getMetalloidsBackgroundColor());
		else if ("RareGases".equals(data.ElementType))
			roundBorder.setColor(settings.getRareGasesBackgroundColor());
		repaint();
		log.exit(className, threadName(), "changeBackground", null);
	}

	/**
	 * Shows one piece of information below the symbol.
	 * @param index NAME to ELECTRONEGATIVITY of DhaatuConstants, as in the InfoOnMainScreen choice
	 */
	public void setCustomInfo(int index)
	{
		log.enter(className, threadName(), "setCustomInfo", String.valueOf(index));
		lCustomInfo.setText(getPropertyS(index));
		log.exit(className, threadName(), "setCustomInfo", lCustomInfo.getText());
	}

	/**
	 * Recomputes every property from the element data in the units chosen in the settings. Kelvin
	 * becomes Fahrenheit or Celsius by formula, every other unit by its ScalingFactor.
	 */
	public void scaleAllProperties()
	{
		log.enter(className, threadName(), "scaleAllProperties", (String) null);
		atomicWeight = scale(data.AtomicWeight, DhaatuConstants.ATOMIC_WEIGHT);
		atomicRadius = scale(data.AtomicRadius, DhaatuConstants.ATOMIC_RADIUS);
		boilingPoint = scaleTemperature(data.BoilingPoint, DhaatuConstants.BOILING_POINT);
		meltingPoint = scaleTemperature(data.MeltingPoint, DhaatuConstants.MELTING_POINT);
		density = scale(data.Density, DhaatuConstants.DENSITY);
		ionizationPotential = scale(data.IonizationPotential, DhaatuConstants.IONIZATION_POTENTIAL);
		secondIonizationPotential = scale(data.SecondIonizationPotential, DhaatuConstants.SECOND_IONIZATION_POTENTIAL);
		electronegativity = data.Electronegativity;
		log.exit(className, threadName(), "scaleAllProperties", null);
	}

	private float scale(float value, int propertyID)
	{
		return value * DhaatuConstants.ScalingFactor[propertyID][settings.getUnits()[propertyID]];
	}

	private float scaleTemperature(float kelvin, int propertyID)
	{
		switch (settings.getUnits()[propertyID])
		{
		case DhaatuConstants.FAHRENHEIT:
			return kelvin * 9 / 5 - 459.67F;
		case DhaatuConstants.CELSIUS:
			return kelvin - 273.15F;
		default:
			return scale(kelvin, propertyID);
		}
	}

	/**
	 * Returns the caption of a property.
	 * @param logGenerator the Log instance used by the calling thread
	 * @param threadName the name of the calling thread
	 * @param propertyID NAME to ELECTRONEGATIVITY of DhaatuConstants
	 * @return the caption of the property
	 */
	public static String getPropertyName(Log logGenerator, String threadName, int propertyID)
	{
		logGenerator.enter(className, threadName, "getPropertyName", String.valueOf(propertyID));
		String name = LangService.getLangServices().getMessage(propertyNames[propertyID]);
		logGenerator.exit(className, threadName, "getPropertyName", name);
		return name;
	}

	private String getPropertyS(int propertyID)
	{
		switch (propertyID)
		{
		case DhaatuConstants.ATOMIC_WEIGHT:
			return getAtomicWeightS();
		case DhaatuConstants.ATOMIC_RADIUS:
			return getAtomicRadiusS();
		case DhaatuConstants.BOILING_POINT:
			return getBoilingPointS();
		case DhaatuConstants.MELTING_POINT:
			return getMeltingPointS();
		case DhaatuConstants.DENSITY:
			return getDensityS();
		case DhaatuConstants.IONIZATION_POTENTIAL:
			return getIonizationPotentialS();
		case DhaatuConstants.SECOND_IONIZATION_POTENTIAL:
			return getSecondIonizationPotentialS();
		case DhaatuConstants.ELECTRONEGATIVITY:
			return getElectronegativityS();
		default:
			return getName();
		}
	}

	/**
	 * An unknown value, Float.NaN, is shown as a dash.
	 */
	private static String toText(float value)
	{
		return Float.isNaN(value) ? "-" : String.valueOf(value);
	}

	private String threadName()
	{
		return Thread.currentThread().getName();
	}

	public String getName()
	{
		return data.Name;
	}

	public String getSymbol()
	{
		return data.Symbol;
	}

	public int getAtomicNumber()
	{
		return data.AtomicNumber;
	}

	public String getElectronicConfiguration()
	{
		return data.ElectronicConfiguration;
	}

	public String getDiscoverer()
	{
		return data.Discoverer;
	}

	public String getYearOfDiscovery()
	{
		return data.YearOfDiscovery;
	}

	public String[] getUsesAndProperties()
	{
		return data.UsesAndProperties;
	}

	public float getAtomicWeight()
	{
		return atomicWeight;
	}

	public float getAtomicRadius()
	{
		return atomicRadius;
	}

	public float getBoilingPoint()
	{
		return boilingPoint;
	}

	public float getMeltingPoint()
	{
		return meltingPoint;
	}

	public float getDensity()
	{
		return density;
	}

	public float getIonizationPotential()
	{
		return ionizationPotential;
	}

	public float getSecondIonizationPotential()
	{
		return secondIonizationPotential;
	}

	public float getElectronegativity()
	{
		return electronegativity;
	}

	public String getAtomicWeightS()
	{
		return toText(atomicWeight);
	}

	public String getAtomicRadiusS()
	{
		return toText(atomicRadius);
	}

	public String getBoilingPointS()
	{
		return toText(boilingPoint);
	}

	public String getMeltingPointS()
	{
		return toText(meltingPoint);
	}

	public String getDensityS()
	{
		return toText(density);
	}

	public String getIonizationPotentialS()
	{
		return toText(ionizationPotential);
	}

	public String getSecondIonizationPotentialS()
	{
		return toText(secondIonizationPotential);
	}

	public String getElectronegativityS()
	{
		return toText(electronegativity);
	}
}
