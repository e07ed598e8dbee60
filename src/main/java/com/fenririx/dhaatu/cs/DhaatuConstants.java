package com.fenririx.dhaatu.cs;

/**
 * Constants and (static methods if required) for the entire program so that it's easier to maintain.
 */
public class DhaatuConstants 
{
	 /**
	  * This field must stay above ListOfUnits, because the table calls it during static
	  * initialization.
	  */
	 private static LangService ls = LangService.getLangServices();
	 
	 /**
	  * Number of elements supplied with this package
	  */
	 public static final int NUMBER_ELEMENTS = 116;
	
	 /**
	  * Number of periods in the periodic table
	  */
	 public static final int NUMBER_PERIODS = 19;
	 
	 /**
	  * Number of groups in the periodic table
	  */
	 public static final int NUMBER_GROUPS = 11;
	 
	 /**
	  * The major version number of this package
	  */
	 public static final String majorVersion = "3";
	 /**
	  * The minor version number of this package
	  */
	 public static final String minorVersion = "0";
	 /**
	  * The fix level of this package
	  */
	 public static final String fixLevel = "1";
	 /**
	  * The version number of dhaatu software
	  */	 
	 public static final String version = majorVersion + "." + minorVersion + "." + fixLevel;
	 
	 /**
	  * These values index the rows of ListOfUnits and ScalingFactor. Only 0 to 7 have rows there.
	  */
	 public static final int NAME = 0;
	 public static final int ATOMIC_WEIGHT = 1;
	 public static final int ATOMIC_RADIUS = 2;
	 public static final int BOILING_POINT = 3;
	 public static final int MELTING_POINT = 4;
	 public static final int DENSITY = 5;
	 public static final int IONIZATION_POTENTIAL = 6;
	 public static final int SECOND_IONIZATION_POTENTIAL = 7;
	 public static final int ELECTRONEGATIVITY = 8;
	 public static final int ELECTRONIC_CONFIGURATION = 9;
	 public static final int DISCOVERER = 10;
	 public static final int YEAR_OF_DISCOVERY = 11;
	 
	 public static final int BLANK = 100;
	 
	 public static final int FAHRENHEIT = 1;
	 public static final int CELSIUS = 2;
	 
	 /**
	  * Each unit name is localized once, when the class loads.
	  */
	 public static final String[][] ListOfUnits = 
		 {
		 		{""},
		 		{ls.getMessage("g/mole"), ls.getMessage("kg/mole")},
		 		{ls.getMessage("Angstrom"), ls.getMessage("Nanometre")},
		 		{ls.getMessage("Kelvin"), ls.getMessage("Fahrenheit"), ls.getMessage("Celsius")},
		 		{ls.getMessage("Kelvin"), ls.getMessage("Fahrenheit"), ls.getMessage("Celsius")},
		 		{ls.getMessage("kg/m3"), ls.getMessage("g/cm3"), ls.getMessage("lb/ft3"), ls.getMessage("lb/in3")},
		 		{ls.getMessage("eV"), ls.getMessage("Joule"), ls.getMessage("Calorie")},
		 		{ls.getMessage("eV"), ls.getMessage("Joule"), ls.getMessage("Calorie")}
		 };
	 /**
	  * This table parallels ListOfUnits entry by entry, giving the multiplier from the first unit.
	  * For example, 1 g/mole is 0.001 kg/mole, and 1 eV is 1.602E-19 J. Fahrenheit and Celsius
	  * cannot be reached from Kelvin by a multiplier, so those entries are not scale factors.
	  */
	 public static final float[][] ScalingFactor = 
		 {
		 		{Float.MAX_VALUE},
		 		{1, 0.001F},
		 		{1, 1E-1F},
		 		{1, Float.MAX_VALUE, Float.MAX_VALUE},
		 		{1, Float.MAX_VALUE, Float.MAX_VALUE},
		 		{1, 1E-3F, 0.06242F, 0.00003612730F},
		 		{1, 1.602E-19F, 3.826E-20F},
		 		{1, 1.602E-19F, 3.826E-20F}
		 };
}
