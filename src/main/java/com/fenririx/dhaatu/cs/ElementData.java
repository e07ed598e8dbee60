package com.fenririx.dhaatu.cs;

import java.io.Serializable;

/**
 * Data Interface holding the properties of an element. 
 * @see DhaatuConstants DhaatuConstants
 * @see Element Element
 */
public class ElementData implements Serializable
{
	/**
	 * Keep this value unchanged so that objects serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = 9196447287518386730L;

	public int 		AtomicNumber;

	public String   Name;
	
	public String   Symbol;
	
	/**
	 * Average mass of the element
	 */
	public float 	AtomicWeight;

	public float 	BoilingPoint;
	
	public float 	MeltingPoint;

	/**
	 * Mass density of the element. Refer page for explanation on various units available.
	 */
	public float 	Density;
	
	/**
	 * Energy to remove an extra electron. Additional field as part of user edit functionality. Not used for 
	 * binary comparisons 
	 * @see Element ListIonizationPotentials
	 */
	public float 	IonizationPotential;

	public float 	Electronegativity;

	public float 	AtomicRadius;
	
	/**
	 * Energy to remove an electron, a second one after first one. Additional field as part of user 
	 * edit functionality. Not used for binary comparisons
	 * @see Element ListSecondIonizationPotentials
	 */
	public float 	SecondIonizationPotential;
	
	public String   ElectronicConfiguration;
	
	public String   Discoverer;
	
	public String   YearOfDiscovery;
	
	public String   UserNotes;
	
	/**
	 * Ten slots, each null until filled.
	 */
	public String[]   UsesAndProperties = new String[10];
	
	/**
	 * Null unless a type is assigned.
	 */
	public String ElementType = null;
}
