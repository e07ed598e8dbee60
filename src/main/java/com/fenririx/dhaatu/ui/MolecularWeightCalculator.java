/*
 * Computes a molecular weight from a formula typed into, or picked from, an editable combo box.
 * The text is split on spaces; in each token the digits give the atom count and the remaining
 * characters the element symbol, and Dhaatu's atomic weights are summed. The list shows the
 * compounds saved in Settings.molWtList first, then the localized predefined names. A new entry is
 * inserted at the top, and when the dialog closes the items before the predefined ones are written
 * back to Settings. getMolWtCalc creates the one shared dialog.
 */
package com.fenririx.dhaatu.ui;

import com.fenririx.dhaatu.cs.LangService;
import com.fenririx.dhaatu.cs.Log;
import com.fenririx.dhaatu.cs.Settings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class MolecularWeightCalculator extends JDialog
{
	private static final long serialVersionUID = 1L;
	private static final String className = "MolecularWeightCalculator";
	private JPanel jContentPane = null;
	/**
	 * The shared dialog; getTopLevelContainer reads it without a check, so getMolWtCalc must have
	 * run first.
	 */
	private static MolecularWeightCalculator mwc = null;
	private Log log = Log.getLog();
	private LangService ls = LangService.getLangServices();
	private JLabel lEnterCompound = null;
	private JComboBox cCompound = null;
	private JButton bCalculate = null;
	/**
	 * These are message keys, and the combo shows their localized texts; windowClosed assumes they
	 * are the last items and counts them off from the end.
	 */
	private String preDefCompounds[] = {"CopperSulphate","Water","SulphuricAcid","CommonSalt","NitricAcid","Methane","HydrochloricAcid"};
	private JLabel lResult = null;
	private JLabel lInstructions = null;
	private Frame owner = null;
	
	/**
	 * Creates the calculator dialog with the given owner
	 */
	private MolecularWeightCalculator(Frame o) {
		super(o);
		owner = o;
		initialize();
	}
	
	public static MolecularWeightCalculator getMolWtCalc()
	{
			if(mwc==null)
			{
				mwc = new MolecularWeightCalculator(null);
				
			}
		return mwc;
	}
	
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		log.enter(className, threadID(),"initialize",(String) null);
		this.setSize(280, 371);
		this.setContentPane(getJContentPane());
		this.setTitle(ls.getMessage("MolecularWeightCalculator"));
		this.setLocation(100, 100);
		// This overrides the earlier setLocation. With the null owner that getMolWtCalc passes,
		// Swing centres the dialog on the screen.
		this.setLocationRelativeTo(owner);
		// Disposed when closed, so that windowClosed saves the entered compounds
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		((Frame)this.getOwner()).setIconImage(new ImageIcon("img"+File.separatorChar+"calculator.png").getImage());
		
		this.addWindowListener(new WindowListener(){

			public void windowActivated(WindowEvent e) {
			}

			public void windowClosed(WindowEvent e) {
				log.enter(className, threadID(), "windowClosed",(String) null);
				Vector v = new Vector();
				// This saves the first itemCount − 7 items. For example, 2 saved compounds, 1 new
				// entry and the 7 predefined names make 10 items, so 3 are kept. It relies on new
				// entries being inserted at index 0 and saved ones being added before the
				// predefined names.
				for(int i=0; i<cCompound.getItemCount()-preDefCompounds.length;i++)
				{
					log.log(threadID(),"Saving compound "+cCompound.getItemAt(i));
					v.add((String)cCompound.getItemAt(i));
				}
				// The whole stored list is replaced, not merged.
				Settings.getSettings().molWtList = v;
				log.exit(className, threadID(), "windowClosed",null);
			}

			public void windowClosing(WindowEvent e) {
			}

			public void windowDeactivated(WindowEvent e) {
			}

			public void windowDeiconified(WindowEvent e) {
			}

			public void windowIconified(WindowEvent e) {
			}

			public void windowOpened(WindowEvent e) {
			}
			
		});
		log.exit(className, threadID(),"initialize",null);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		log.enter(className, threadID(),"getJContentPane",(String) null);
		if (jContentPane == null) {
			lInstructions = new JLabel();
			lInstructions.setBounds(new Rectangle(14, 168, 242, 156));
			lInstructions.setFont(new Font("Dialog", Font.PLAIN, 12));
			lInstructions.setVerticalAlignment(SwingConstants.TOP);
			lInstructions.setForeground(new Color(128, 0, 0));
			lInstructions.setText(ls.getMessage("MolWtInstructions"));
			lInstructions.setBorder(BorderFactory.createTitledBorder(ls.getMessage("ImportantInstructions")));
			lResult = new JLabel();
			lResult.setBounds(new Rectangle(58, 135, 110, 25));
			lResult.setFont(new Font("Dialog", Font.BOLD, 18));
			lResult.setForeground(Color.red);
			lResult.setText("0");
			lEnterCompound = new JLabel();
			lEnterCompound.setBounds(new Rectangle(14, 14, 242, 78));
			lEnterCompound.setText(ls.getMessage("EnterCompound"));
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBackground(new Color(255, 255, 153));
			jContentPane.add(lEnterCompound, null);
			jContentPane.add(getCCompound(), null);
			jContentPane.add(getBCalculate(), null);
			jContentPane.add(lResult, null);
			jContentPane.add(lInstructions, null);
		}
		log.exit(className, threadID(),"getJContentPane",null);
		return jContentPane;
	}
	
	

	/**
	 * This method initializes cCompound	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCCompound() {
		log.enter(className, threadID(),"getCCompound",(String) null);
		if (cCompound == null) {
			cCompound = new JComboBox();
			cCompound.setEditable(true);
			cCompound.setBounds(new Rectangle(14, 104, 154, 25));
			// Saved compounds go in first and the predefined names after, the order windowClosed
			// relies on.
			for(int i=0; i<Settings.getSettings().molWtList.size(); i++)
			{
				log.log(threadID(),"Adding item "+Settings.getSettings().molWtList.get(i));
				cCompound.addItem(Settings.getSettings().molWtList.get(i));
			}
			for(int i=0; i<preDefCompounds.length; i++)
			{
				log.log(threadID(),"Adding item "+ls.getMessage(preDefCompounds[i]));
				cCompound.addItem(ls.getMessage(preDefCompounds[i]));
			}
		}
		log.exit(className, threadID(),"getCCompound",null);
		return cCompound;
	}

	/**
	 * This method initializes bCalculate	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBCalculate() {
		log.enter(className, threadID(),"getBCalculate",(String) null);
		if (bCalculate == null) {
			bCalculate = new JButton();
			bCalculate.setBounds(new Rectangle(172, 104, 84, 25));
			bCalculate.setText(ls.getMessage("Calculate"));
			bCalculate.setMnemonic(KeyEvent.VK_C);
			bCalculate.addActionListener(new ActionListener(){

				public void actionPerformed(ActionEvent e) {
					log.enter("bCalculate", threadID(),"actionPerformed",(String)cCompound.getSelectedItem());
					// Only spaces separate tokens: "H2 O" gives "H2" and "O", while "H2O" is a
					// single token.
					StringTokenizer st = new StringTokenizer((String)cCompound.getSelectedItem()," ");
					float molWt = 0;
					while (st.hasMoreTokens())
					{
						// split each token into its element symbol and its atom count
						String tmp, charPart=new String(), numPart = new String();
						tmp = st.nextToken();
						// Digits are collected wherever they occur in the token, so "Na1Cl" yields
						// count "1" and symbol "NaCl".
						for(int i=0; i<tmp.length(); i++)
						{
							if(Character.isDigit(tmp.charAt(i)))
								numPart=numPart+tmp.charAt(i);
							else
								charPart=charPart+tmp.charAt(i);
						}
						log.log(threadID(),"Character part = "+charPart+". Integer part = "+numPart);
						int atomNum;
						// A positive result is the atomic number; a token whose letters match no
						// symbol is skipped and adds nothing.
						if((atomNum=Dhaatu.doesSymbolExist(charPart))>0)
						{
							int numberOfAtoms;
							try
							{
								// An empty digit part throws NumberFormatException and so counts
								// as one atom: "O" is one atom of O and "H2" two of H.
								numberOfAtoms = Integer.parseInt(numPart);
							}
							catch(NumberFormatException nfe)
							{
								numberOfAtoms = 1;
							}
							// For "H2 O" the total becomes 2 × weight(H) + 1 × weight(O).
							molWt += Dhaatu.getElement(atomNum).getAtomicWeight()*numberOfAtoms;
							log.log(threadID(), "Intermediate molecular weight = "+String.valueOf(molWt));
							
						}
					}
					lResult.setText(String.valueOf(molWt));
					// A compound entered for the first time joins the list, before the predefined ones
					if(((DefaultComboBoxModel)cCompound.getModel()).getIndexOf(cCompound.getSelectedItem()) < 0)
						cCompound.insertItemAt(cCompound.getSelectedItem(), 0);
					log.exit("bCalculate", threadID(),"actionPerformed",String.valueOf(molWt));
					
				}});
		}
		log.exit(className, threadID(),"getBCalculate",null);
		return bCalculate;
	}
	
	private String threadID()
	{
		return Thread.currentThread().getName();
	}
	
	/**
	 * Returns the content pane of the calculator dialog
	 */
	public static Component getTopLevelContainer()
	{
		// mwc is read without a null check, so getMolWtCalc must have been called before this.
		mwc.log.enter(className, mwc.threadID(), "getTopLevelContainer", (String) null);
		mwc.log.exit(className, mwc.threadID(), "getTopLevelContainer", null);
		return mwc.jContentPane;
	}
	
	


}
