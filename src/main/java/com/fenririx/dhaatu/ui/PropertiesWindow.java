/*
 * Shows one chemical element's data in a single shared, non-resizable dialog with three tabs
 * (physical properties, properties and uses, and other info with an editable note) and Previous,
 * Close and Next buttons. getPropertiesWindow creates the dialog once, sets the current element
 * and calls initialize. initialize builds the absolutely positioned components on first use,
 * restores the saved window location, fills every view through refreshData and shows the dialog.
 * The Next and Previous buttons replace the current element and call refreshData again. Moving the
 * window and editing the note write straight to Settings, and both the window's close control and
 * the Close button cancel any slideshow task set from outside.
 */
package com.fenririx.dhaatu.ui;

import com.fenririx.dhaatu.cs.CS;
import com.fenririx.dhaatu.cs.DhaatuConstants;
import com.fenririx.dhaatu.cs.LangService;
import com.fenririx.dhaatu.cs.Log;
import com.fenririx.dhaatu.cs.Settings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PropertiesWindow extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel lName = null;
	/**
	 * Element currently shown. getPropertiesWindow and the Next/Previous buttons set it, and
	 * refreshData and the note listener read it, so it must be set before initialize runs.
	 */
	private Element element = null;
	private Log log = Log.getLog();
	private static String className = "PropertiesWindow";
	/**
	 * The single shared dialog. The anonymous listeners reach the window through this field, and
	 * getTopLevelContainer depends on it having been created.
	 */
	private static PropertiesWindow instance = null;
	/**
	 * Size of the tabbed pane. The tab contents' sizes and the Close button's vertical position
	 * are derived from these two values.
	 */
	private static int PROPERTY_PANE_WIDTH = 400;
	private static int PROPERTY_PANE_HEIGHT = 225;
	/**
	 * Task handed in through setSlideshowTask. It is cancelled, not cleared, when the window is
	 * closed or Close is pressed.
	 */
	private TimerTask slideshowTask = null;
	
	private JTabbedPane lPropertiesPane = null;
	private JPanel pPhysicalProperties = null;
	private JPanel pPropertiesAndUses = null;
	private JPanel pOtherInfo = null;
	private JLabel lPhysicalProperties = null;
	private JScrollPane jScrollPane = null;
	private JTextArea tPropertiesAndUses = null;
	private JLabel lOtherInfo = null;
	private JTextArea tCustomInfo = null;
	private JButton bClose = null;
	private JButton bNext = null;
	private JButton bPrevious = null;
	/**
	 * Creates the dialog owned by the given frame.
	 */
	private PropertiesWindow(Frame owner) {
		super(owner);
		log.enter(className, threadName(), "PropertiesWindow", (String) null);
		log.exit(className, threadName(), "PropertiesWindow", null);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		log.enter(className, threadName(), "initialize", (String) null);
		// initialize runs on every getPropertiesWindow, but the listeners below are added once.
		boolean firstCall = (jContentPane == null);
		// The size must be set before getJContentPane builds the components, because their centred
		// x positions are computed from getWidth(), which is 450 here.
		this.setSize(450, 400);
		this.setContentPane(getJContentPane());
		// Restores the location that componentMoved saves, so the dialog reopens where it was last
		// moved.
		this.setLocation(Settings.getSettings().getPropertiesWindowLocation());
		this.setResizable(false);
		if (firstCall) this.addComponentListener(new ComponentListener() {
			public void componentHidden(ComponentEvent e) {			
			}
			public void componentMoved(ComponentEvent e) {
				CS.log.enter(className, CS.threadID(), "componentMoved", (String) null);
				CS.settings.setPropertiesWindowLocation(instance.getLocation());
				CS.log.exit(className, CS.threadID(),"componentMoved", "New Location is ("+ instance.getLocation().x + "," + instance.getLocation().y + ")");
			}
			public void componentResized(ComponentEvent e) {
			}
			public void componentShown(ComponentEvent e) {
			}			
		});
		if (firstCall) addWindowListener(
	        	new WindowAdapter() {
	        		public void windowClosing(WindowEvent e) {
	        			log.enter(className, threadName(), "windowClosing", (String) null);
	        			// The frame's close control only hides a JDialog by default, so the dialog
	        			// survives for reuse and the slideshow has to be stopped explicitly here.
	        			if (slideshowTask != null)
	        				slideshowTask.cancel();
	        			log.exit(className, threadName(), "windowClosing", null);
	        		}
	        	}
	        );
		// Runs before setVisible so the dialog appears with the current element's data rather than
		// the previously shown one.
		refreshData();
		this.setVisible(true);
		log.exit(className, threadName(), "initialize", null);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		log.enter(className, threadName(), "getJContentPane", (String) null);
		// Built only on the first call. Later initialize calls reuse this panel, and only
		// refreshData changes what it shows.
		if (jContentPane == null) {			
			jContentPane = new JPanel();
			// Null layout: every child is placed by explicit bounds, so the positions below are
			// absolute pixels.
			jContentPane.setLayout(null);
			jContentPane.setBackground(Color.white);
			lName = new JLabel();
			lName.setFont(new Font("Dialog", Font.BOLD, 20));
			lName.setForeground(Color.red);
			lName.setBounds(0, 10, 250, 50);
			lName.setHorizontalAlignment(SwingConstants.CENTER);
			// Centres the 250-wide label in the 450-wide dialog: (450 - 250) / 2 = 100.
			lName.setLocation((getWidth() - lName.getWidth())/2, lName.getLocation().y);
			jContentPane.add(lName, null);
			// The order of these adds matters. Close is positioned below the tabbed pane, and Next
			// and Previous are positioned relative to Close, so each must be built before the one
			// that reads its bounds.
			jContentPane.add(getLPropertiesPane(), null);
			jContentPane.add(getBClose(), null);
			jContentPane.add(getBNext(), null);
			jContentPane.add(getBPrevious(), null);
		}
		log.exit(className, threadName(), "getJContentPane", null);
		return jContentPane;
	}

	/**
	 * This method initializes bNext	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBNext() {
		log.enter(className, CS.threadID(), "getBNext", (String) null);
		if (bNext == null) {
			bNext = new JButton();
			bNext.setSize(100, 25);
			// Placed 40 pixels right of Close: 175 + 100 + 40 = 315. This needs bClose to exist
			// already.
			bNext.setLocation(bClose.getX()+bClose.getWidth()+40, bClose.getY());
			bNext.setText(CS.ls.getMessage("Next"));
			bNext.setMnemonic(KeyEvent.VK_N);
			bNext.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					log.enter("bNext", CS.threadID(), "actionPerformed", element.getName());
					// At the last element the click does nothing, so navigation never goes past
					// NUMBER_ELEMENTS.
					if (element.getAtomicNumber() < DhaatuConstants.NUMBER_ELEMENTS) {
						// Replacing the element and calling refreshData redraws all three tabs,
						// including reloading the note for the new atomic number.
						instance.element = Dhaatu.getElement(element.getAtomicNumber() + 1);
						instance.refreshData();
					}
					log.exit("bNext", CS.threadID(), "actionPerformed", element.getName());
				}
			});
		}
		log.exit(className, CS.threadID(), "getBNext", null);
		return bNext;
	}

	/**
	 * This method initializes bPrevious	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBPrevious() {
		log.enter(className, CS.threadID(), "getBPrevious", (String) null);
		if (bPrevious == null) {
			bPrevious = new JButton();
			bPrevious.setSize(100, 25);
			// Uses its own width, so setSize must come first: 175 - 100 - 40 = 35.
			bPrevious.setLocation(bClose.getX()-bPrevious.getWidth()-40, bClose.getY());
			bPrevious.setText(CS.ls.getMessage("Previous"));
			bPrevious.setMnemonic(KeyEvent.VK_P);
			bPrevious.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					log.enter("bPrevious", CS.threadID(), "actionPerformed", element.getName());
					// Atomic number 1 is the lower bound; pressing Previous there does nothing.
					if (element.getAtomicNumber() > 1) {
						instance.element = Dhaatu.getElement(element.getAtomicNumber() - 1);
						instance.refreshData();
					}
					log.exit("bPrevious", CS.threadID(), "actionPerformed", element.getName());
				}
			});
		}
		log.exit(className, CS.threadID(), "getBPrevious", null);
		return bPrevious;
	}
	/**
	 * This method initializes bClose	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBClose() {
		log.enter(className, threadName(), "getBClose", (String) null);
		if (bClose == null) {
			bClose = new JButton();
			bClose.setSize(100, 25);
			// Centred horizontally at (450 - 100) / 2 = 175 and placed 20 pixels under the tabbed
			// pane at 75 + 225 + 20 = 320. This needs lPropertiesPane to be built first.
			bClose.setLocation((getWidth()-bClose.getWidth())/2, lPropertiesPane.getLocation().y+lPropertiesPane.getHeight()+20);
			bClose.setText(LangService.getLangServices().getMessage("Close"));
			bClose.setMnemonic(KeyEvent.VK_C);
			bClose.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					// Hides rather than disposes, so getPropertiesWindow can show the same dialog
					// again.
					instance.setVisible(false);
					if (slideshowTask != null)
						slideshowTask.cancel();
				}
			});
		}
		log.exit(className, threadName(), "getBClose", null);
		return bClose;
	}	

	/**
	 * Displays the data of the current element. 
	 */
	private void refreshData() {
		log.enter(className, threadName(), "refreshData", (String) null);
		// Requires element and every component to be set up already; it is called only from
		// initialize and the navigation buttons.
		String propertyUses[] = element.getUsesAndProperties();
		String allProperties = new String();
		this.setTitle("Elemental Properties of " + element.getName());
		lName.setText(element.getAtomicNumber() + "   " + element.getName() + "   " + element.getSymbol());
		// Text starting with <html> makes the JLabel render it as HTML, here a table of name,
		// value and unit columns. Electronegativity has no unit, so its third cell is empty.
		lPhysicalProperties.setText(
				"<html>" +
				"<table border=\"0\" width=\"100%\">" +
				"<tr><td><font color=\"blue\">"+ LangService.getLangServices().getMessage("AtomicWeight") + " : "+"</td><td><font color=\"red\">" +
				element.getAtomicWeightS() + " " +"</td>" +
				"<td>"+ Settings.getSettings().getUnit(DhaatuConstants.ATOMIC_WEIGHT) +"</td></tr>" + 
				"<tr><td><font color=\"blue\">"+ LangService.getLangServices().getMessage("AtomicRadius") + " : "+"</td><td><font color=\"red\">" +
				element.getAtomicRadiusS() + " " +"</td>" +
				"<td>"+ Settings.getSettings().getUnit(DhaatuConstants.ATOMIC_RADIUS) +"</td></tr>" + 
				"<tr><td><font color=\"blue\">"+LangService.getLangServices().getMessage("BoilingPoint") + " : "+"</td><td><font color=\"red\">" +
				element.getBoilingPointS() + " " + "</td>" +
				"<td>"+ Settings.getSettings().getUnit(DhaatuConstants.BOILING_POINT) +"</td></tr>" + 
				"<tr><td><font color=\"blue\">"+LangService.getLangServices().getMessage("MeltingPoint") + " : " + "</td><td><font color=\"red\">" +
				element.getMeltingPointS() + " " + "</td>" +
				"<td>"+ Settings.getSettings().getUnit(DhaatuConstants.MELTING_POINT) +"</td></tr>" + 
				"<tr><td><font color=\"blue\">"+ LangService.getLangServices().getMessage("Density") + " : " +"</td><td><font color=\"red\">" +
				element.getDensityS() + " " + "</td>"+
				"<td>"+ Settings.getSettings().getUnit(DhaatuConstants.DENSITY) +"</td></tr>" +
				"<tr><td><font color=\"blue\">"+ LangService.getLangServices().getMessage("IonizationPotential") + " : " + "</td><td><font color=\"red\">" + 
				element.getIonizationPotentialS() + " " + "</td>"+				
				"<td>"+ Settings.getSettings().getUnit(DhaatuConstants.IONIZATION_POTENTIAL) +"</td></tr>" +
				"<tr><td><font color=\"blue\">"+ LangService.getLangServices().getMessage("2ndIonizationPotential") + " : " + "</td><td><font color=\"red\">" + 
				element.getSecondIonizationPotentialS() + " " + "</td>"+				
				"<td>"+ Settings.getSettings().getUnit(DhaatuConstants.SECOND_IONIZATION_POTENTIAL) +"</td></tr>" + 
				"<tr><td><font color=\"blue\">"+ LangService.getLangServices().getMessage("Electronegativity")  + " : " +
				"</td><td><font color=\"red\">" + element.getElectronegativityS() + " " + "</td>"+
				"<td>"+ "</td></tr>"
				);
		// Collects entries until the array ends, an entry is null, or an entry is shorter than two
		// characters, with a blank line after each kept entry. For {"A metal", "Used in wires",
		// "", null} the loop stops at the empty string and the text holds two paragraphs.
		for(int i=0; (i<propertyUses.length) && (propertyUses[i] != null); i++) {
			if (propertyUses[i].length()<2) 
				break;
			allProperties += propertyUses[i] + "\n\n";			
		}
		tPropertiesAndUses.setText(allProperties);
		
		// Puts the caret at the start so the scroll pane shows the beginning of the new text.
		tPropertiesAndUses.setCaretPosition(0);
		// Same HTML table style as the physical properties, here for configuration, discoverer and
		// year of discovery.
		String otherInfoText = new String(
				"<html>" +
				"<table border=\"0\" width=\"100%\">" +
				"<tr><td><font color=\"blue\">"+ LangService.getLangServices().getMessage("Configuration") + " : "+"</td>"+
				"<td><font color=\"red\">" + element.getElectronicConfiguration() + "</td></tr>" +
				"<tr><td><font color=\"blue\">"+ LangService.getLangServices().getMessage("Discoverer") + " : "+"</td>" +
				"<td><font color=\"red\">" +  element.getDiscoverer() + "</td></tr>" +
				"<tr><td><font color=\"blue\">"+ LangService.getLangServices().getMessage("YearOfDiscovery") + " : "+"</td>" +
				"<td><font color=\"red\">" + element.getYearOfDiscovery() + "</td></tr>"				
				);
		
		lOtherInfo.setText(otherInfoText);
		// Loads the note saved for this atomic number, which the keyReleased handler keeps up to
		// date.
		tCustomInfo.setText(Settings.getSettings().getCustomInfo(element.getAtomicNumber()));
		log.exit(className, threadName(), "refreshData", null);
	}

	/**
	 * gets an instance of this class
	 * @param atomicNumber
	 * @param owner
	 * @return the shared properties window showing the given element
	 */
	public static PropertiesWindow getPropertiesWindow(int atomicNumber, Frame owner) {
		// The owner frame is used only when the dialog is first created; owners passed on later
		// calls are ignored.
		if (instance == null) {
			instance = new PropertiesWindow(owner);		
			instance.setVisible(false);
		}
		// The element must be set before initialize, because initialize calls refreshData, which
		// reads it.
		instance.element = Dhaatu.getElement(atomicNumber);
		instance.initialize();
		instance.setAlwaysOnTop(true);
		return instance;
	}

	/**
	 * 
	 * @return name of the thread
	 */
	private static String threadName() {
		return Thread.currentThread().getName();
	}

	/**
	 * This method initializes lPropertiesPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getLPropertiesPane() {
		log.enter(className, threadName(), "getLPropertiesPane", (String) null);
		if (lPropertiesPane == null) {
			lPropertiesPane = new JTabbedPane();
			lPropertiesPane.setSize(PROPERTY_PANE_WIDTH, PROPERTY_PANE_HEIGHT);
			// Centred: (450 - 400) / 2 = 25, with its top at y = 75, below the name label, which
			// ends at y = 60.
			lPropertiesPane.setLocation((getWidth()-PROPERTY_PANE_WIDTH)/2, 75);
			lPropertiesPane.setBorder(null);
			pPhysicalProperties = new JPanel();
			pPropertiesAndUses = new JPanel();
			pOtherInfo = new JPanel();
			pPhysicalProperties.setBackground(Color.white);
			pPropertiesAndUses.setBackground(Color.white);
			pOtherInfo.setBackground(Color.white);
			lPropertiesPane.addTab(LangService.getLangServices().getMessage("PhysicalProperties"), pPhysicalProperties);
			lPropertiesPane.addTab(LangService.getLangServices().getMessage("PropertiesAndUses"), pPropertiesAndUses);
			lPropertiesPane.addTab(LangService.getLangServices().getMessage("OtherInfo"), pOtherInfo);
			pPhysicalProperties.setLayout(null);
			pPropertiesAndUses.setLayout(null);
			pOtherInfo.setLayout(null);
			pPhysicalProperties.add(getLPhysicalProperties());
			pPropertiesAndUses.add(getPropertiesUses());
			pOtherInfo.add(getLOtherInfo());
			pOtherInfo.add(getTCustomInfo());
			// only the first tab is available while the product is unregistered
			lPropertiesPane.addChangeListener(new ChangeListener() {
			      public void stateChanged(ChangeEvent e) {
			    	  if ((lPropertiesPane.getSelectedIndex() > 0) && (!CS.isRegistered())) {	
			    		  // Switching back to index 0 fires stateChanged again, but that call does
			    		  // nothing because the index test then fails, so the listener does not
			    		  // recurse.
			    		  lPropertiesPane.setSelectedIndex(0);			    		  			    		  
			    		 
			    		// A Yes answer opens the registration web page. Either way the selection
			    		// is forced back to the first tab afterwards.
			    		if (JOptionPane.showConfirmDialog(
			    						 instance, CS.ls.getMessage("NotRegistered"), CS.ls.getMessage("Dhaatu"), 
			    						 JOptionPane.YES_NO_OPTION,
			    						 JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
			    			  CS.openWebPage("http://www.product-site.example/register");
			    		  }
			    		  lPropertiesPane.setSelectedIndex(0);
			    		  
		    		  }

			      }
			    });
		}
		log.exit(className, threadName(), "getLPropertiesPane", null);
		return lPropertiesPane;
	}

	/**
	 * This method initializes lOtherInfo	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLOtherInfo() {
		log.enter(className, threadName(), "getLOtherInfo", (String) null);
		if (lOtherInfo == null) {
			lOtherInfo = new JLabel();
			lOtherInfo.setLocation(10, 10);
			lOtherInfo.setFont(new Font("Dialog", Font.PLAIN, 12));
			// Takes the top half of the tab, 400 by 112 (225 / 2 with integer division), leaving
			// the lower part for the note area.
			lOtherInfo.setSize(PROPERTY_PANE_WIDTH, PROPERTY_PANE_HEIGHT/2);
			lOtherInfo.setVerticalAlignment(SwingConstants.TOP);
		}
		log.exit(className, threadName(), "getLOtherInfo", null);
		return lOtherInfo;
	}

	/**
	 * This method initializes tCustomInfo	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	private JTextArea getTCustomInfo() {
		log.enter(className, threadName(), "getTCustomInfo", (String) null);
		if (tCustomInfo == null) {
			tCustomInfo = new JTextArea();
			// Starts at y = 112 and is 380 wide and 112 - 30 = 82 high, directly under the
			// other-info label.
			tCustomInfo.setLocation(10, PROPERTY_PANE_HEIGHT/2);
			tCustomInfo.setSize(PROPERTY_PANE_WIDTH-20, PROPERTY_PANE_HEIGHT/2-30);
			tCustomInfo.setBorder(BorderFactory.createLineBorder(Color.black));
			tCustomInfo.setForeground(Color.red);
			// Each save is keyed by whichever element is current when the key is released, so
			// every atomic number keeps its own note across navigation.
			tCustomInfo.addKeyListener(new KeyListener() {
				public void keyPressed(KeyEvent e) {					
				}
				public void keyReleased(KeyEvent e) {
					// By now the key's edit (typing, deleting, pasting) is in the text area, so
					// the note is stored as it reads.
					Settings.getSettings().setCustomInfo(element.getAtomicNumber(), 
							tCustomInfo.getText());
				}
				public void keyTyped(KeyEvent e) {
				}
			});
		}
		log.exit(className, threadName(), "getTCustomInfo", null);
		return tCustomInfo;
	}
	
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getPropertiesUses() {
		log.enter(className, threadName(), "getPropertiesUses", (String) null);
		if (jScrollPane == null) {
			tPropertiesAndUses = new JTextArea();			
			tPropertiesAndUses.setLocation(10, 10);
			tPropertiesAndUses.setFont(new Font("Dialog", Font.PLAIN, 12));
			tPropertiesAndUses.setForeground(Color.red);
			// Read-only with word wrapping, so long texts wrap at word boundaries within the fixed
			// width and scroll only vertically.
			tPropertiesAndUses.setEditable(false);
			tPropertiesAndUses.setLineWrap(true);
			tPropertiesAndUses.setWrapStyleWord(true);
			// The scroll pane, not the text area, is what gets added to the tab. It is sized to
			// fill the whole 400 by 225 tab, and the null check on it also guards creation of the
			// text area.
			jScrollPane = new JScrollPane(tPropertiesAndUses);
			jScrollPane.setSize(PROPERTY_PANE_WIDTH, PROPERTY_PANE_HEIGHT);
		}
		log.exit(className, threadName(), "getPropertiesUses", null);
		return jScrollPane;
	}

	/**
	 * This method initializes lPhysicalProperties	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLPhysicalProperties() {
		log.enter(className, threadName(), "getLPhysicalProperties", (String) null);
		if (lPhysicalProperties == null) {
			lPhysicalProperties = new JLabel();
			lPhysicalProperties.setLocation(10, 10);
			lPhysicalProperties.setHorizontalAlignment(SwingConstants.LEFT);
			lPhysicalProperties.setVerticalAlignment(SwingConstants.TOP);
			lPhysicalProperties.setFont(new Font("Dialog", Font.PLAIN, 12));
			// 380 by 205, which leaves room for the 10-pixel offset inside the 400 by 225 tab.
			lPhysicalProperties.setSize(PROPERTY_PANE_WIDTH-20, PROPERTY_PANE_HEIGHT-20);
		}
		log.exit(className, threadName(), "getLPhysicalProperties", null);
		return lPhysicalProperties;
	}

	/**
	 * @return the slideshowTask
	 */
	public TimerTask getSlideshowTask() {
		return slideshowTask;
	}

	/**
	 * @param slideshowTask the slideshowTask to set
	 */
	public void setSlideshowTask(TimerTask slideshowTask) {
		// The task is only stored here. This class never starts it and cancels it when the window
		// is closed or Close is pressed.
		this.slideshowTask = slideshowTask;
	}

	/**
	 * @return the content pane of the shared window
	 */
	public static Component getTopLevelContainer() {
		// Reads instance directly, so getPropertiesWindow must have created the shared dialog
		// before this is called.
		instance.log.enter(className, threadName(), "getTopLevelContainer", (String) null);
		instance.log.exit(className, threadName(), "getTopLevelContainer", null);
		return instance.jContentPane;
	}
}
