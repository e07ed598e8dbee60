package com.fenririx.dhaatu.ui;

import com.fenririx.dhaatu.cs.DhaatuConstants;
import com.fenririx.dhaatu.cs.LangService;
import com.fenririx.dhaatu.cs.Log;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class implements a window to enable searching for an element.
 * It is a dialog that pops up and asks for a string to search for, and
 * opens the properties window of the element found.
 * <P>
 * A SearchWindow follows the singleton pattern
 * <P>
 * @see com.fenririx.dhaatu.ui.Dhaatu
 **/

public class SearchWindow extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JLabel lEnterSearchString = null;
	private JTextField tSearchText = null;
	private JButton bSearch = null;
	private LangService ls = LangService.getLangServices();
	private Log log = Log.getLog();
	private static String className = "SearchWindow";
	private static SearchWindow instance = null;
	private Frame owner = null;

	/**
	 * This constructor is private, since this is a singleton.
	 */
	private SearchWindow(Frame owner) {
		super(owner);
		this.owner = owner;
		initialize();
	}

	/**
	 * Returns the one shared dialog. The owner is used only on the first call. Later calls get the
	 * existing dialog, whatever owner they pass.
	 */
	public static SearchWindow getSearchWindow(Frame owner) {
		if (instance == null) {
			instance = new SearchWindow(owner);
			instance.log.log(instance.threadID(), "Search window created");
		}
		return instance;
	}

	private void initialize() {
		log.enter(className, threadID(), "initialize", (String) null);


		this.setSize(302, 142);
		this.setLocation(100,100);
		this.setTitle(ls.getMessage("SearchForElement"));        
		// The content pane has a null layout with fixed bounds, so a resized dialog would not
		// reflow its children.
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		this.setModal(true);
		// Not shown here: the caller shows it, now that its content and modality are set.
		log.exit(className, threadID(), "initialize",null);
	}

	private String threadID() {
		return Thread.currentThread().getName();
	}

	private JPanel getJContentPane() {
		log.enter(className, threadID(), "getJContentPane", (String) null);
		if (jContentPane == null) {                                                                                                           
			lEnterSearchString = new JLabel();                                                                                            
			lEnterSearchString.setBounds(new Rectangle(11+2, 14+4, 263, 40)); // width of label                                                   
			lEnterSearchString.setText(LangService.getLangServices().getMessage("EnterSearchString")); 
			jContentPane = new JPanel();
			// With a null layout, every child must be given explicit bounds or it is laid out at
			// zero size.
			jContentPane.setLayout(null);
			jContentPane.add(lEnterSearchString, null);
			jContentPane.add(getTSearchText(), null);
			jContentPane.add(getBSearch(), null);
		}
		log.exit(className, threadID(), "getJContentPane", null);
		return jContentPane;
	}

	/**
	 * This method initializes tSearchText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTSearchText() {
		log.enter(className, threadID(), "getTSearchText", (String) null);
		if (tSearchText == null) {
			tSearchText = new JTextField();              

			// The field spans x 13 to 196, which leaves room for the button starting at x 207.
			tSearchText.setBounds(new Rectangle(11+2, 67, 183, 25)); // some 2 added 
		}
		log.exit(className, threadID(), "getTSearchText", null);
		return tSearchText;
	}

	/**
	 * This method initializes bSearch	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBSearch() {
		log.enter(className, threadID(), "getBSearch", (String) null);
		if (bSearch == null) {
			bSearch = new JButton();
			// The button spans x 207 to 286, inside the 302 pixel wide dialog. Its top sits 3
			// pixels below the field's top at y 67.
			bSearch.setBounds(new Rectangle(202+5, 67+3, 79, 23)); // some 5 added                                                                                                               
			bSearch.setText(LangService.getLangServices().getMessage("Search"));
			// Alt+S triggers the search.
			bSearch.setMnemonic(KeyEvent.VK_S);

			bSearch.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// this method checks to see if the string 
					// is a number, and if so checks the range, defaulting to 0
					// If a non integer string, it does a case insensitive 
					// compare to every element and stops at the first match.
					// If nothing is found, it returns 0, which is an error.
					// This default behaviour works fine, since we do not
					// expect anyone to have an element numbered 0, so 0 will
					// default to an error unless the match is found.
					log.enter("bSearch", threadID(), "actionPerformed",tSearchText.getText());
					String s = tSearchText.getText();
					int i = 0;

					try {
						// parseInt rejects surrounding spaces and decimals, so such input falls
						// through to the name and symbol search. "26" gives 26. "0" or a number
						// above NUMBER_ELEMENTS becomes 0 and is reported not found, without
						// trying a name match.
						i = Integer.parseInt(s);
						// if a valid integer, catch out of range
						if (i< 1 || i > DhaatuConstants.NUMBER_ELEMENTS) i = 0;  // invalid range
					} catch (NumberFormatException e) {
						// not an integer, i is already zero.
						log.log(threadID(),"String is not an integer. Move on");
						// Element numbers run from 1 to NUMBER_ELEMENTS, hence j + 1. The first
						// element whose symbol or name matches, ignoring case, wins.
						for (int j=0;j<DhaatuConstants.NUMBER_ELEMENTS;++j) { 
							if (s.compareToIgnoreCase(Dhaatu.getElement(j+ 1).getSymbol()) == 0 || 
									s.compareToIgnoreCase(Dhaatu.getElement(j+ 1).getName()) == 0) {
								/* match found */
								i = j + 1;
								break;
							}
						}
						// if not found, i is already zero.
					}
					// Now, we have a zero if we have not found it, else
					// an integer. At this point, I will have to retrieve the
					// element properties and open a new window
					if (i == 0) {
						// The warning is parented to the search dialog so it appears over it. The
						// dialog stays open so the text can be corrected.
						JOptionPane.showMessageDialog(instance,
								ls.getMessage("ElementNotFound"),
								ls.getMessage("Dhaatu"),
								JOptionPane.WARNING_MESSAGE);
					} else {
						// The search dialog is closed only after a match has been found.
						PropertiesWindow w = PropertiesWindow.getPropertiesWindow(i, owner);
						w.setVisible(true);
						dispose();
					}
					log.exit("bSearch", threadID(), "actionPerformed",String.valueOf(i));
				}
			} );

		}
		log.exit(className, threadID(), "getBSearch", null);
		return bSearch;
	}

	/**
	 * Utility method to return the top level panel in this window	
	 * 	
	 * @return java.awt.Component
	 */
	public static Component getTopLevelContainer() {
		// Requires getSearchWindow to have been called first, since instance is null before that.
		instance.log.enter(className, instance.threadID(), "getTopLevelContainer", (String) null);
		instance.log.exit(className, instance.threadID(), "getTopLevelContainer", null);
		return instance.jContentPane;
	}
}
