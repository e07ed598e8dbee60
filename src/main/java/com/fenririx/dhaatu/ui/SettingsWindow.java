/*
 * A modal settings dialog that edits the look and feel, the four element-category colours, the
 * interface language, the property shown on the main screen and the display units, all read from
 * and written back to the shared Settings object. initialize sizes the dialog and builds the
 * content pane, whose lazy getters create each component once, place it with absolute bounds and
 * preselect it from Settings. Nothing is written while the dialog is open: colour labels hold
 * picked colours in their backgrounds and combos hold selections until OK copies them into
 * Settings, refreshes the other windows and the elements, and disposes the dialog. Cancel only
 * disposes, and a language change offers a restart.
 */
package com.fenririx.dhaatu.ui;

import com.fenririx.dhaatu.cs.DhaatuConstants;
import com.fenririx.dhaatu.cs.LangService;
import com.fenririx.dhaatu.cs.Log;
import com.fenririx.dhaatu.cs.Settings;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class SettingsWindow extends JDialog
{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JTabbedPane tabSettings = null;

	private JButton bOK = null;
	private JButton bCancel = null;
	private JLabel lLookAndFeel = null;
	private JComboBox cLookAndFeel = null;
	private JLabel lMetals = null;
	private JLabel lNonMetals = null;
	private JLabel lMetalloids = null;
	private JLabel lRareGases = null;
	private JLabel lMetalsColour = null;
	private JLabel lNonMetalsColour = null;
	private JLabel lMetalloidsColour = null;
	private JLabel lRareGasesColour = null;
	/**
	 * Shared singletons fetched once per dialog; ls supplies every visible text, so all labels
	 * keep the language that was active when the dialog was built.
	 */
	private LangService ls = LangService.getLangServices();
	private Settings settings = Settings.getSettings();
	private Log log = Log.getLog();
	private static final String className = "SettingsWindow";
	private JLabel lLanguage = null;
	private JComboBox cLanguage = null;
	private JLabel lInfoOnMainScreen = null;
	private JComboBox cInfoOnMainScreen = null;
	private JPanel pUnits = null;
	private JLabel lAtomicWeightUnit = null;
	private JComboBox cAtomicWeightUnit = null;
	private JLabel lAtomicRadiusUnit = null;
	private JComboBox cAtomicRadiusUnit = null;
	private JLabel lBoilingPointUnit = null;
	private JComboBox cBoilingPointUnit = null;
	private JLabel lIonizationPotentialUnit = null;
	private JComboBox cIonizationPotentialUnit = null;
	private JLabel lDensityUnit = null;
	private JComboBox cDensityUnit = null;
	private static SettingsWindow instance = null;

	/**
	 * The owner frame is passed to JDialog first, then initialize builds the content, which needs
	 * the dialog size already set.
	 */
	private SettingsWindow(Frame f)
	{
		super(f);
		initialize();
	}
	
	/**
	 * Returns instance when it is set. Otherwise a new dialog is built for f.
	 */
	public static SettingsWindow getSettingsWindow(Frame f)
	{
		// While instance is null, each call constructs a new dialog for the given frame.
		if(instance == null)
			return new SettingsWindow(f);
		else
			return instance;
	}
	
/**	
 *	This method initializes this
 */
	private void initialize()
	{
		// The width 440 is read back in getJContentPane to centre the buttons, so setSize must
		// come before setContentPane below.
		this.setSize(440, 384);
		// Being modal, setVisible(true) on this dialog blocks the caller and input to other
		// windows until OK or Cancel disposes it.
		this.setModal(true);
		this.setResizable(false);
		this.setLocation(100,100);
		this.setContentPane(getJContentPane());
		this.setTitle(ls.getMessage("Settings"));
	}
	
/**
 *	This method initializes jContentPane
 */
	private JPanel getJContentPane()
	{
		if(jContentPane == null)
		{
			jContentPane = new JPanel();
			// With no layout manager every child needs explicit bounds; the tabbed pane gets its
			// own in its getter and the buttons get theirs in the lines below.
			jContentPane.setLayout(null);
			jContentPane.setSize(419, 330);
			jContentPane.add(getTabSettings(), null);
			jContentPane.add(getBOK(), null);
			jContentPane.add(getBCancel(), null);
			// Centres the two 80-wide buttons with a 20 gap in the dialog width: (440 - (80 + 80 +
			// 20)) / 2 = 130. getBOK and getBCancel must have run first so both fields are set.
			int bx = (this.getWidth() - (bOK.getWidth() + bCancel.getWidth() + 20)) / 2;
			// Places the button row 10 below the tabs: 19 + 287 + 10 = 316.
			int by = tabSettings.getY() + tabSettings.getHeight() + 10;
			bOK.setLocation(bx, by);
			// Cancel sits at 130 + 80 + 20 = 230, the same y as OK.
			bCancel.setLocation(bx + bOK.getWidth() + 20, by);
		}
		return jContentPane;
	}

/**
 *	This method initializes tabSettings
 */
	private JTabbedPane getTabSettings()
	{
		// Each log.enter in this class is paired with a log.exit before return, tagged with the
		// class name and the current thread's name.
		log.enter(className, threadID(), "getTabSettings", (String) null);
		
		if(tabSettings == null)
		{
			lInfoOnMainScreen = new JLabel();
			lInfoOnMainScreen.setBounds(6, 45, 180, 20);
			lInfoOnMainScreen.setHorizontalAlignment(SwingConstants.RIGHT);
			lInfoOnMainScreen.setText(ls.getMessage("InfoOnMainScreen"));
			lLanguage = new JLabel();
			lLanguage.setBounds(88, 15, 99, 20);
			lLanguage.setHorizontalAlignment(SwingConstants.RIGHT);
			lLanguage.setText(ls.getMessage("Language"));
			lLookAndFeel = new JLabel();
			lLookAndFeel.setBounds(29, 15, 137, 20);
			lLookAndFeel.setHorizontalAlignment(SwingConstants.RIGHT);
			lLookAndFeel.setDisplayedMnemonic(KeyEvent.VK_L);
			lLookAndFeel.setText(ls.getMessage("LookAndFeel"));
			// setLabelFor builds the look-and-feel combo now; the later getCLookAndFeel call
			// returns the same instance because the getter only creates it while the field is
			// null. The mnemonic L then moves focus to that combo.
			lLookAndFeel.setLabelFor(getCLookAndFeel());
			lMetals = new JLabel();
			lMetals.setBounds(89, 45, 77, 20);
			lMetals.setText(ls.getMessage("Metals"));
			lMetals.setHorizontalAlignment(SwingConstants.RIGHT);
			lNonMetals = new JLabel();
			lNonMetals.setBounds(89, 75, 77, 20);
			lNonMetals.setText(ls.getMessage("NonMetals"));
			lNonMetals.setHorizontalAlignment(SwingConstants.RIGHT);
			lMetalloids = new JLabel();
			lMetalloids.setBounds(89, 105, 77, 20);
			lMetalloids.setText(ls.getMessage("Metalloids"));
			lMetalloids.setHorizontalAlignment(SwingConstants.RIGHT);
			lRareGases = new JLabel();
			lRareGases.setBounds(89, 135, 77, 20);
			lRareGases.setText(ls.getMessage("RareGases"));
			lRareGases.setHorizontalAlignment(SwingConstants.RIGHT);
			tabSettings = new JTabbedPane();
			tabSettings.setBounds(16, 19, 366, 287);
			
			// The General tab holds the language and main-screen info rows and the units box; tab
			// order follows the addTab calls.
			JPanel generalPanel = new JPanel();
			generalPanel.setLayout(null);
			generalPanel.add(lLanguage, null);
			generalPanel.add(getCLanguage(), null);
			generalPanel.add(lInfoOnMainScreen, null);
			generalPanel.add(getCInfoOnMainScreen(), null);
			generalPanel.add(getPUnits(), null);
			
			JPanel userInterfacePanel = new JPanel();
			userInterfacePanel.setLayout(null);
			userInterfacePanel.add(lLookAndFeel, null);
			userInterfacePanel.add(getCLookAndFeel(), null);
			userInterfacePanel.add(lMetals, null);
			userInterfacePanel.add(getLMetalsColour(), null);
			userInterfacePanel.add(lNonMetals, null);
			userInterfacePanel.add(getLNonMetalsColour(), null);
			userInterfacePanel.add(lMetalloids, null);
			userInterfacePanel.add(getLMetalloidsColour(), null);
			userInterfacePanel.add(lRareGases, null);
			userInterfacePanel.add(getLRareGasesColour(), null);

			// Add tabs to the tabbed pane
			tabSettings.addTab(ls.getMessage("General"), generalPanel);
			tabSettings.addTab(ls.getMessage("UserInterface"), userInterfacePanel);
		}
		
		log.exit(className, threadID(), "getTabSettings", null);
		return tabSettings;
	}

	private JLabel getLMetalsColour()
	{
		log.enter(className, threadID(), "getLMetalsColour", (String) null);
		
		if(lMetalsColour == null)
		{
			lMetalsColour = new JLabel();
			lMetalsColour.setBounds(180, 45, 30, 20);
			// The label's background is the pending colour: it starts from Settings and only OK
			// copies it back, so Cancel drops any pick.
			lMetalsColour.setBackground(settings.getMetalsBackgroundColour());
			lMetalsColour.setOpaque(true);
			lMetalsColour.addMouseListener(new MouseListener()
					{
						public void mouseClicked(MouseEvent AE)
						{
							log.enter("lMetalsColour", threadID(), "mouseClicked", (String) null);
							// The chooser is parented to the content pane and opens on the stored
							// colour, not on a colour picked earlier while the dialog is open. It
							// returns null when the user cancels, which leaves the label
							// unchanged.
							Color colour = JColorChooser.showDialog(jContentPane, ls.getMessage("ChooseColour"), settings.getMetalsBackgroundColour());
							System.out.println("color chooser shown");
							if(colour != null)
								lMetalsColour.setBackground(colour);
							// Logs the pick as ARGB hex with the alpha first, e.g. opaque red
							// Color(255, 0, 0) logs as ffff0000.
							log.exit("lMetalsColour", threadID(), "mouseClicked", colour != null ? Integer.toHexString(colour.getRGB()) : null);
						}
						// Only clicks matter; the other MouseListener methods are required by the
						// interface and do nothing.
						public void mousePressed(MouseEvent AE){}
						public void mouseReleased(MouseEvent AE){}
						public void mouseEntered(MouseEvent AE){}
						public void mouseExited(MouseEvent AE){}
					});
		}
		
		log.exit(className, threadID(), "getLMetalsColour", null);
		return lMetalsColour;
	}

	/**
	 * Same pattern as getLMetalsColour for the non-metal row at y 75, using the NonMetals getter
	 * in Settings for the start colour.
	 */
	private JLabel getLNonMetalsColour()
	{
		log.enter(className, threadID(), "getLNonMetalsColour", (String) null);
		
		if(lNonMetalsColour == null)
		{
			lNonMetalsColour = new JLabel();
			lNonMetalsColour.setBounds(180, 75, 30, 20);
			lNonMetalsColour.setBackground(settings.getNonMetalsBackgroundColor());
			lNonMetalsColour.setOpaque(true);
			lNonMetalsColour.addMouseListener(new MouseListener()
					{
						public void mouseClicked(MouseEvent AE)
						{
							log.enter("lNonMetalsColour", threadID(), "mouseClicked", (String) null);
							Color colour = JColorChooser.showDialog(jContentPane, ls.getMessage("ChooseColour"), settings.getNonMetalsBackgroundColor());
							if(colour != null)
								lNonMetalsColour.setBackground(colour);
							log.exit("lNonMetalsColour", threadID(), "mouseClicked", colour != null ? Integer.toHexString(colour.getRGB()) : null);
						}
						public void mousePressed(MouseEvent AE){}
						public void mouseReleased(MouseEvent AE){}
						public void mouseEntered(MouseEvent AE){}
						public void mouseExited(MouseEvent AE){}
					});
		}
		
		log.exit(className, threadID(), "getLNonMetalsColour", null);
		return lNonMetalsColour;
	}

	/**
	 * Same pattern as getLMetalsColour for the metalloid row at y 105.
	 */
	private JLabel getLMetalloidsColour()
	{
		log.enter(className, threadID(), "getLMetalloidsColour", (String) null);
		
		if(lMetalloidsColour == null)
		{
			lMetalloidsColour = new JLabel();
			lMetalloidsColour.setBounds(180, 105, 30, 20);
			lMetalloidsColour.setBackground(settings.getMetalloidsBackgroundColor());
			lMetalloidsColour.setOpaque(true);
			lMetalloidsColour.addMouseListener(new MouseListener()
					{
						public void mouseClicked(MouseEvent AE)
						{
							log.enter("lMetalloidsColour", threadID(), "mouseClicked", (String) null);
							Color colour = JColorChooser.showDialog(jContentPane, ls.getMessage("ChooseColour"), settings.getMetalloidsBackgroundColor());
							if(colour != null)
								lMetalloidsColour.setBackground(colour);
							log.exit("lMetalloidsColour", threadID(), "mouseClicked", colour != null ? Integer.toHexString(colour.getRGB()) : null);
						}
						public void mousePressed(MouseEvent AE){}
						public void mouseReleased(MouseEvent AE){}
						public void mouseEntered(MouseEvent AE){}
						public void mouseExited(MouseEvent AE){}
					});
		}
		
		log.exit(className, threadID(), "getLMetalloidsColour", null);
		return lMetalloidsColour;
	}

	/**
	 * Same pattern as getLMetalsColour for the rare-gas row at y 135.
	 */
	private JLabel getLRareGasesColour()
	{
		log.enter(className, threadID(), "getLRareGasesColour", (String) null);
		
		if(lRareGasesColour == null)
		{
			lRareGasesColour = new JLabel();
			lRareGasesColour.setBounds(180, 135, 30, 20);
			lRareGasesColour.setBackground(settings.getRareGasesBackgroundColor());
			lRareGasesColour.setOpaque(true);
			lRareGasesColour.addMouseListener(new MouseListener()
					{
						public void mouseClicked(MouseEvent AE)
						{
							log.enter("lRareGasesColour", threadID(), "mouseClicked", (String) null);
							Color colour = JColorChooser.showDialog(jContentPane, ls.getMessage("ChooseColour"), settings.getRareGasesBackgroundColor());
							if(colour != null)
								lRareGasesColour.setBackground(colour);
							log.exit("lRareGasesColour", threadID(), "mouseClicked", colour != null ? Integer.toHexString(colour.getRGB()) : null);
						}
						public void mousePressed(MouseEvent AE){}
						public void mouseReleased(MouseEvent AE){}
						public void mouseEntered(MouseEvent AE){}
						public void mouseExited(MouseEvent AE){}
					});
		}
		
		log.exit(className, threadID(), "getLRareGasesColour", null);
		return lRareGasesColour;
	}

/**
 *	This method initializes bOK
 */
	private JButton getBOK()
	{
		log.enter(className, threadID(), "getBOK", (String) null);
		
		if(bOK == null)
		{
			bOK = new JButton();
			// Only the size is set here; getJContentPane positions the button once both buttons
			// exist.
			bOK.setSize(80, 20);
			bOK.setText(ls.getMessage("OK"));
			bOK.setMnemonic(KeyEvent.VK_O);
			bOK.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent AE)
				{
					log.enter("bOK", threadID(), "actionPerformed", (String) null);
					
					// set Look and Feel
					log.log(threadID(), "Look and Feel: " + cLookAndFeel.getSelectedItem());
					// The combo item text is stored as the setting, and the value it maps to in
					// LookAndFeelValues is what UIManager receives.
					settings.setLookAndFeel((String)cLookAndFeel.getSelectedItem());
					// A NullPointerException in this block is dropped silently and any other
					// exception is logged; in both cases the refresh calls after the failing one
					// are skipped, but the colour, language and unit steps below still run.
					try
					{
						javax.swing.UIManager.setLookAndFeel(settings.LookAndFeelValues.get(cLookAndFeel.getSelectedItem()));
						// updateComponentTreeUI reapplies the new look and feel to components
						// already built: this dialog first, then each other window's top-level
						// container.
						javax.swing.SwingUtilities.updateComponentTreeUI(jContentPane);
						javax.swing.SwingUtilities.updateComponentTreeUI(Dhaatu.getTopLevelContainer());
						javax.swing.SwingUtilities.updateComponentTreeUI(PropertiesWindow.getTopLevelContainer());
						javax.swing.SwingUtilities.updateComponentTreeUI(GraphsWindow.getTopLevelContainer());
						javax.swing.SwingUtilities.updateComponentTreeUI(MolecularWeightCalculator.getTopLevelContainer());
						javax.swing.SwingUtilities.updateComponentTreeUI(SearchWindow.getTopLevelContainer());
					}
					catch(NullPointerException e){}
					catch(Exception e){	log.error(threadID(), e); }
					
					// Set Colours
					log.log(threadID(), "Metals colour: " + Integer.toHexString(lMetalsColour.getBackground().getRGB()));
					// All four colours are stored in Settings before the element loop below runs.
					settings.setMetalsBackgroundColour(lMetalsColour.getBackground());
					
					log.log(threadID(), "NonMetals colour: " + Integer.toHexString(lNonMetalsColour.getBackground().getRGB()));
					settings.setNonMetalsBackgroundColor(lNonMetalsColour.getBackground());
					
					log.log(threadID(), "Metalloids colour: " + Integer.toHexString(lMetalloidsColour.getBackground().getRGB()));
					settings.setMetalloidsBackgroundColor(lMetalloidsColour.getBackground());
					
					log.log(threadID(), "Rare gases colour: " + Integer.toHexString(lRareGasesColour.getBackground().getRGB()));
					settings.setRareGasesBackgroundColor(lRareGasesColour.getBackground());
					
					// Elements are fetched by 1-based number, so i + 1 runs from 1 to
					// NUMBER_ELEMENTS.
					for(int i = 0; i < DhaatuConstants.NUMBER_ELEMENTS; i ++)
						Dhaatu.getElement(i+1).changeBackground();
					
					// Called once the new colours are in Settings.
					Dhaatu.application.getPLegend();
					
					// set Language
					String oldLanguage = settings.getLanguage();
					// oldLanguage is read before setLanguage so the check after dispose can tell
					// whether the choice changed.
					String selectedLanguage = (String)cLanguage.getSelectedItem();
					int p1 = selectedLanguage.indexOf("(");
					int p2 = selectedLanguage.indexOf(")");
 					// Keeps the text between the first "(" and the first ")": an entry such as
 					// "Xyz (ab)" gives "ab". If either bracket is missing, indexOf gives -1 and
 					// substring throws, ending the handler before the units are saved and before
 					// dispose.
 					selectedLanguage = selectedLanguage.substring(p1+1, p2);
					settings.setLanguage(selectedLanguage);
					log.log(threadID(),"Language set to : " + selectedLanguage);
					
					// Set units; melting point shares the boiling point unit and
					// the second ionization potential shares the first one's
					int[] units = new int[8];
					// The array has eight slots, so every unit constant used here must be below 8;
					// slots not assigned below stay 0.
					units[DhaatuConstants.ATOMIC_WEIGHT] = cAtomicWeightUnit.getSelectedIndex();
					units[DhaatuConstants.ATOMIC_RADIUS] = cAtomicRadiusUnit.getSelectedIndex();
					units[DhaatuConstants.BOILING_POINT] = cBoilingPointUnit.getSelectedIndex();
					units[DhaatuConstants.MELTING_POINT] = cBoilingPointUnit.getSelectedIndex();
					units[DhaatuConstants.DENSITY] = cDensityUnit.getSelectedIndex();
					units[DhaatuConstants.IONIZATION_POTENTIAL] = cIonizationPotentialUnit.getSelectedIndex();
					units[DhaatuConstants.SECOND_IONIZATION_POTENTIAL] = cIonizationPotentialUnit.getSelectedIndex();
					settings.setUnits(units);
					// Each element is rescaled only after setUnits has stored the whole array,
					// again fetched by 1-based number.
					for(int i=0; i<DhaatuConstants.NUMBER_ELEMENTS; i++)
						Dhaatu.getElement(i+1).scaleAllProperties();
					
					// set the main screen to show
					settings.setInfoOnMainScreen(cInfoOnMainScreen.getSelectedIndex());
					// The combo index, 0 to 8 in item order, is both stored in Settings and passed
					// to setCustomInfo.
					log.log(threadID(),"Info to be shown on main screen : " + cInfoOnMainScreen.getSelectedItem());
					Dhaatu.application.setCustomInfo(cInfoOnMainScreen.getSelectedIndex());
					
					// exit this window
					dispose();
					
					// Runs after dispose, so the restart question appears once the dialog is
					// closed; if the user answers No, the new language stays stored in Settings
					// and the application keeps running.
					if(!oldLanguage.equals(settings.getLanguage()))
					{
						// A null parent makes JOptionPane use its default frame for the confirm
						// dialog.
						if(JOptionPane.showConfirmDialog(null, ls.getMessage("RestartDhaatu"), ls.getMessage("Dhaatu"), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE)== JOptionPane.YES_OPTION)
						{
							// closeActions runs before the new process is started and the JVM
							// exits.
							Dhaatu.application.closeActions();
							try
							{
								// Starts a process named dhaatu.exe, resolved by the platform's
								// usual search rules; an IOException is logged and System.exit
								// still runs, so the application closes even when no new one
								// starts.
								java.lang.Runtime.getRuntime().exec("dhaatu.exe");
							}
							catch(IOException e)
							{
								log.error(threadID(), e);
							}
							System.exit(0);
						}
					}					
					
					// Reached only when no restart took place, since System.exit does not return.
					log.exit("bOK", threadID(), "actionPerformed", null);
				}
			});
		}
		
		log.exit(className, threadID(), "getBOK", null);
		return bOK;
	}

/**
 *	This method initializes bCancel
 */
	private JButton getBCancel()
	{
		if(bCancel == null)
		{
			bCancel = new JButton();
			bCancel.setSize(80, 20);
			bCancel.setText(ls.getMessage("Cancel"));
			bCancel.setMnemonic(KeyEvent.VK_C);
			bCancel.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent AE)
				{
					log.enter("bCancel", threadID(), "actionPerformed", (String) null);
					// Disposing without touching Settings discards any colour picks and combo
					// changes.
					dispose();
					log.exit("bCancel", threadID(), "actionPerformed", null);
				}
			});
		}
		
		return bCancel;
	}

/**
 * This method initializes cLookAndFeel
 */
	private JComboBox getCLookAndFeel()
	{
		if(cLookAndFeel == null)
		{
			cLookAndFeel = new JComboBox();
			cLookAndFeel.setBounds(180, 15, 125, 20);
			// Items are the keys of LookAndFeelValues, in the order its enumeration yields them.
			Enumeration lookAndFeelNames = settings.LookAndFeelValues.keys();
			while(lookAndFeelNames.hasMoreElements())
				cLookAndFeel.addItem(lookAndFeelNames.nextElement());
			// setSelectedItem only selects an item that is already in the list; a stored name that
			// matches no key leaves the first added item selected.
			cLookAndFeel.setSelectedItem(settings.getLookAndFeel());
		}
		
		return cLookAndFeel;
	}

	/**
	 * Supplies the thread name that tags every log call in this class.
	 */
	private String threadID()
	{
		return Thread.currentThread().getName();
	}

/**
 * This method initializes cLanguage
 */
	private JComboBox getCLanguage()
	{
		log.enter(className, threadID(), "getCLanguage", (String) null);
		
		if(cLanguage == null)
		{
			cLanguage = new JComboBox();
			cLanguage.setBounds(197, 13, 138, 20);
			// Entries are listed as LangService returns them; OK later extracts the bracketed
			// code, so each entry needs the form text (code).
			String[] installedLanguages = LangService.getInstalledLanguages();
			for(int i=0; i<installedLanguages.length; i++)
				cLanguage.addItem(installedLanguages[i]);
			for(int i=0; i<cLanguage.getItemCount(); i++)
			{
				// The first installed entry that holds the stored language code in its brackets,
				// as OK stores it, is selected. If none matches, the combo keeps the first item,
				// which it selected when that item was added.
				if(((String)cLanguage.getItemAt(i)).indexOf("(" + settings.getLanguage() + ")") != -1)
				{
					cLanguage.setSelectedIndex(i);
					log.log(threadID(),"Current language is " + cLanguage.getSelectedItem());
					break;
				}
			}
		}
		
		log.exit(className, threadID(), "getCLanguage", null);
		return cLanguage;
	}

	/**
	 * This method initializes cInfoOnMainScreen	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCInfoOnMainScreen()
	{
		if(cInfoOnMainScreen == null)
		{
			cInfoOnMainScreen = new JComboBox();
			cInfoOnMainScreen.setBounds(196, 45, 141, 20);
			// The item order fixes what each index means: 0 is the name, 1 the atomic weight, and
			// so on up to 8 for electronegativity, the index OK saves.
			cInfoOnMainScreen.addItem(ls.getMessage("Name"));
			cInfoOnMainScreen.addItem(ls.getMessage("AtomicWeight"));
			cInfoOnMainScreen.addItem(ls.getMessage("AtomicRadius"));
			cInfoOnMainScreen.addItem(ls.getMessage("BoilingPoint"));
			cInfoOnMainScreen.addItem(ls.getMessage("MeltingPoint"));
			cInfoOnMainScreen.addItem(ls.getMessage("Density"));
			cInfoOnMainScreen.addItem(ls.getMessage("IonizationPotential"));
			cInfoOnMainScreen.addItem(ls.getMessage("2ndIonizationPotential"));
			cInfoOnMainScreen.addItem(ls.getMessage("Electronegativity"));
			// The stored index must lie in 0..8, or be -1 for no selection; any other value makes
			// setSelectedIndex throw IllegalArgumentException.
			cInfoOnMainScreen.setSelectedIndex((settings.getInfoOnMainScreen()));
		}
		return cInfoOnMainScreen;
	}

	/**
	 * This method initializes pUnits	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPUnits()
	{
		if(pUnits == null)
		{
			lDensityUnit = new JLabel();
			lDensityUnit.setBounds(11, 135, 171, 20);
			lDensityUnit.setHorizontalAlignment(SwingConstants.RIGHT);
			lDensityUnit.setText(ls.getMessage("Density"));
			lIonizationPotentialUnit = new JLabel();
			lIonizationPotentialUnit.setBounds(11, 105, 171, 20);
			lIonizationPotentialUnit.setHorizontalAlignment(SwingConstants.RIGHT);
			// The label covers both ionization potentials because one combo sets both unit slots.
			lIonizationPotentialUnit.setText(ls.getMessage("12IonizationPotential"));
			lBoilingPointUnit = new JLabel();
			lBoilingPointUnit.setBounds(11, 75, 171, 20);
			lBoilingPointUnit.setHorizontalAlignment(SwingConstants.RIGHT);
			lBoilingPointUnit.setText(ls.getMessage("BoilingPoint") + "/" + ls.getMessage("MeltingPoint"));
			lAtomicRadiusUnit = new JLabel();
			lAtomicRadiusUnit.setBounds(11, 45, 171, 20);
			lAtomicRadiusUnit.setHorizontalAlignment(SwingConstants.RIGHT);
			lAtomicRadiusUnit.setText(ls.getMessage("AtomicRadius"));
			lAtomicWeightUnit = new JLabel();
			lAtomicWeightUnit.setBounds(11, 15, 171, 20);
			lAtomicWeightUnit.setHorizontalAlignment(SwingConstants.RIGHT);
			lAtomicWeightUnit.setText(ls.getMessage("AtomicWeight"));
			
			pUnits = new JPanel();
			pUnits.setLayout(null);
			// The units box sits below the language and info rows inside the General tab, starting
			// at y 82.
			pUnits.setBounds(14, 82, 328, 169);
			pUnits.setBorder(new TitledBorder(ls.getMessage("Units")));
			pUnits.add(lAtomicWeightUnit, null);
			pUnits.add(getCAtomicWeightUnit(), null);
			pUnits.add(lAtomicRadiusUnit, null);
			pUnits.add(getCAtomicRadiusUnit(), null);
			pUnits.add(lBoilingPointUnit, null);
			pUnits.add(getCBoilingPointUnit(), null);
			pUnits.add(lIonizationPotentialUnit, null);
			pUnits.add(getCIonizationPotentialUnit(), null);
			pUnits.add(lDensityUnit, null);
			pUnits.add(getCDensityUnit(), null);
		}
		return pUnits;
	}

	/**
	 * This method initializes cAtomicWeightUnit	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCAtomicWeightUnit()
	{
		if(cAtomicWeightUnit == null)
		{
			cAtomicWeightUnit = new JComboBox();
			cAtomicWeightUnit.setBounds(193, 16, 125, 20);
			// Adds one item per entry in the ATOMIC_WEIGHT row of ListOfUnits, so an item's index
			// is the row index that OK stores.
			for(int i=0; i<DhaatuConstants.ListOfUnits[DhaatuConstants.ATOMIC_WEIGHT].length; i++)
				cAtomicWeightUnit.addItem(DhaatuConstants.ListOfUnits[DhaatuConstants.ATOMIC_WEIGHT][i]);
			// The stored unit index must be less than the length of its ListOfUnits row, or
			// setSelectedIndex throws IllegalArgumentException. The other unit combos follow the
			// same rule for their own rows.
			cAtomicWeightUnit.setSelectedIndex(settings.getUnits()[DhaatuConstants.ATOMIC_WEIGHT]);
		}
		return cAtomicWeightUnit;
	}

	/**
	 * This method initializes cAtomicRadiusUnit	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCAtomicRadiusUnit()
	{
		if(cAtomicRadiusUnit == null)
		{
			cAtomicRadiusUnit = new JComboBox();
			cAtomicRadiusUnit.setBounds(193, 46, 125, 20);
			for(int i=0; i<DhaatuConstants.ListOfUnits[DhaatuConstants.ATOMIC_RADIUS].length; i++)
				cAtomicRadiusUnit.addItem(DhaatuConstants.ListOfUnits[DhaatuConstants.ATOMIC_RADIUS][i]);
			// Preselects the stored radius unit, an index into the ATOMIC_RADIUS row.
			cAtomicRadiusUnit.setSelectedIndex(settings.getUnits()[DhaatuConstants.ATOMIC_RADIUS]);
		}
		return cAtomicRadiusUnit;
	}

	/**
	 * This method initializes cBoilingPointUnit	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCBoilingPointUnit()
	{
		if(cBoilingPointUnit == null)
		{
			cBoilingPointUnit = new JComboBox();
			cBoilingPointUnit.setBounds(193, 76, 125, 20);
			for(int i=0; i<DhaatuConstants.ListOfUnits[DhaatuConstants.BOILING_POINT].length; i++)
				cBoilingPointUnit.addItem(DhaatuConstants.ListOfUnits[DhaatuConstants.BOILING_POINT][i]);
			// Preselects from the BOILING_POINT slot only; on OK the same index is also written to
			// MELTING_POINT, replacing any different stored melting unit.
			cBoilingPointUnit.setSelectedIndex(settings.getUnits()[DhaatuConstants.BOILING_POINT]);
		}
		return cBoilingPointUnit;
	}

	/**
	 * This method initializes cIonizationPotentialUnit	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCIonizationPotentialUnit()
	{
		if(cIonizationPotentialUnit == null)
		{
			cIonizationPotentialUnit = new JComboBox();
			cIonizationPotentialUnit.setBounds(193, 106, 125, 20);
			// The IONIZATION_POTENTIAL row holds the ionization units. Its selection is written to
			// both IONIZATION_POTENTIAL and SECOND_IONIZATION_POTENTIAL on OK.
			for(int i=0; i<DhaatuConstants.ListOfUnits[DhaatuConstants.IONIZATION_POTENTIAL].length; i++)
				cIonizationPotentialUnit.addItem(DhaatuConstants.ListOfUnits[DhaatuConstants.IONIZATION_POTENTIAL][i]);
			// Only the first ionization slot is read to preselect; on OK the second slot is
			// overwritten with the same index.
			cIonizationPotentialUnit.setSelectedIndex(settings.getUnits()[DhaatuConstants.IONIZATION_POTENTIAL]);
		}
		return cIonizationPotentialUnit;
	}

	/**
	 * This method initializes cDensityUnit	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCDensityUnit()
	{
		if(cDensityUnit == null)
		{
			cDensityUnit = new JComboBox();
			cDensityUnit.setBounds(193, 136, 125, 20);
			// The DENSITY row holds the density units, matching units[DENSITY] on OK.
			for(int i=0; i<DhaatuConstants.ListOfUnits[DhaatuConstants.DENSITY].length; i++)
				cDensityUnit.addItem(DhaatuConstants.ListOfUnits[DhaatuConstants.DENSITY][i]);
			// Preselects the stored density unit, an index into the DENSITY row.
			cDensityUnit.setSelectedIndex(settings.getUnits()[DhaatuConstants.DENSITY]);
		}
		return cDensityUnit;
	}

}
