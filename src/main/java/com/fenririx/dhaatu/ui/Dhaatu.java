package com.fenririx.dhaatu.ui;

import com.fenririx.dhaatu.cs.CS;
import com.fenririx.dhaatu.cs.DhaatuConstants;
import com.fenririx.dhaatu.cs.DhaatuPrinter;
import com.fenririx.dhaatu.cs.ElementData;
import com.fenririx.dhaatu.cs.LangService;
import com.fenririx.dhaatu.cs.Log;
import com.fenririx.dhaatu.cs.Settings;
import com.fenririx.dhaatu.cs.SlideshowTimerTask;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Timer;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * This class is the main class of Dhaatu. This class builds and shows the elements and displays the periodic table.
 */
public class Dhaatu
{
	private JFrame jFrame = null;

	private JPanel jContentPane = null;

	private JMenuBar jJMenuBar = null;

	private JMenu fileMenu = null;

	private JMenu toolsMenu = null;

	private JMenu helpMenu = null;

	private JMenuItem exitMenuItem = null;

	private JMenuItem aboutMenuItem = null;

	private JMenuItem searchMenuItem = null;

	private JMenuItem settingsMenuItem = null;

	private JMenuItem molWtCalculator = null;

	private JMenuItem graphsMenuItem = null;

	private JMenuItem slideshowMenuItem = null;

	private JMenuItem printMenuItem = null;

	private JMenuItem pageSetupMenuItem = null;

	private JMenuItem registerMenuItem = null;

	private JMenuItem enterRegistrationCodeMenuItem = null;

	private JMenuItem helpMenuItem = null;

	private JMenuItem setWallpaperMenuItem = null;

	private JPanel jPanel = null;

	private JLabel lDhaatuImage = null;

	private JLabel lPeriods[] = new JLabel[18];

	private JLabel lGroups[] = new JLabel[10];

	private JPanel pLegend = null;

	private JLabel lMetals = null;

	private JLabel lMetalloids = null;

	private JLabel lNonMetals = null;

	private JLabel lRareGases = null;

	private JLabel lActinides = null;

	private JLabel lLanthanides = null;

	/**
	 * Indexed by atomic number minus one and filled by loadElementInformation.
	 */
	private static Element elements[] = new Element[DhaatuConstants.NUMBER_ELEMENTS];

	private static String className = "Dhaatu";

	private Log log = Log.getLog();

	private Settings settings = Settings.getSettings();

	private LangService ls = LangService.getLangServices();

	/**
	 * Set once in main; the static helpers below log through it.
	 */
	public static Dhaatu application = null;

	/*
	 * Printer used for printing and page setup.
	 */
	private DhaatuPrinter dhaatuPrinter = null;

	/*
	 * Snapshot of the content pane that is saved and set as the desktop wallpaper.
	 */
	private BufferedImage wpImage = null;

	// Set while the content pane is being painted into wpImage.
	private boolean calledFromWallpaper = false;

	/**
	 * This method initializes jPanel which contains all the elements in a table format. Calls the method
	 * <code>initialize(int, int, Color)</code> of each element in this class.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel()
	{
		log.enter(className, threadName(), "getJPanel", (String) null);

		// Worked example: an 800 by 600 content pane with the 37 pixel header gives x = 8, y = 40,
		// width = 784 and height = 600 - 37 - 40 - 10 = 513. The legend then starts at y = 553
		// and, being 40 tall, ends at 593.
		int heightSubtractedFromContentPaneToGetPageHeight = 40; // Room left below the table for the legend.
		// Set the Panel Coordinates and Dimensions
		int x = jContentPane.getWidth() / 100;
		// The header label must already have its bounds, because its height decides where the
		// table starts. getJContentPane sets them before the first call.
		int y = lDhaatuImage.getHeight() + 3;
		int width = (int) (0.98 * jContentPane.getWidth());
		int height = jContentPane.getHeight() - lDhaatuImage.getHeight() - heightSubtractedFromContentPaneToGetPageHeight
				- 10;

		// This runs again on every frame resize. The panel is created once; later calls only
		// recompute its bounds and the positions of its children.
		if (jPanel == null)
		{
			jPanel = new JPanel();
			jPanel.setLayout(null);
		}

		jPanel.setBounds(x, y, width, height);

		//Update the Dimentions and Locations of Child Components
		for (int i = 0; i < DhaatuConstants.NUMBER_ELEMENTS; i++)
		{
			log.log(threadName(), "Adding element #" + i);
			// Adding a component whose parent is already this panel moves it instead of adding it
			// twice, so repeating this on each resize keeps one copy of each element.
			jPanel.add(elements[i]);
			// Every slot of elements must have been filled by loadElementInformation; a null entry
			// throws here.
			elements[i].initialize(width, height, jContentPane.getBackground());
		}

		Font font = new Font("Dialog", Font.BOLD, 16);
		//Update the periods
		for (int i = 1; i < 19; i++)
		{
			if (lPeriods[i - 1] == null)
			{
				lPeriods[i - 1] = new JLabel();
				lPeriods[i - 1].setFont(font);
				lPeriods[i - 1].setHorizontalAlignment(SwingConstants.CENTER);
				lPeriods[i - 1].setVerticalAlignment(SwingConstants.BOTTOM);
				lPeriods[i - 1].setText(String.valueOf(i));
				jPanel.add(lPeriods[i - 1]);
			}

			// Period labels 1 to 18 use position ids 501 to 518, and group labels 1 to 7 use 601
			// to 607 below. Labels are created only on the first pass and just moved and resized
			// after that.
			lPeriods[i - 1].setLocation(CS.getLocationInParent(width, height, 500 + i));
			lPeriods[i - 1].setSize(CS.getSizeToFit(width, height, false));
		}

		//Update the groups
		for (int i = 1; i <= 7; i++)
		{
			if (lGroups[i - 1] == null)
			{
				lGroups[i - 1] = new JLabel();
				lGroups[i - 1].setFont(font);
				lGroups[i - 1].setHorizontalAlignment(SwingConstants.RIGHT);
				lGroups[i - 1].setText(String.valueOf(i));
				jPanel.add(lGroups[i - 1]);
			}

			lGroups[i - 1].setLocation(CS.getLocationInParent(width, height, 600 + i));
			lGroups[i - 1].setSize(CS.getSizeToFit(width, height, false));
		}

		//Place the Lanthanides
		if (lLanthanides == null)
		{
			lLanthanides = new JLabel();
			lLanthanides.setText(CS.ls.getMessage("Lanthanides"));
			lLanthanides.setFont(font);
			lLanthanides.setHorizontalAlignment(SwingConstants.RIGHT);
			jPanel.add(lLanthanides);
		}

		// elements[56] is atomic number 57 and elements[88] is atomic number 89, since elements is
		// indexed by atomic number minus one. Their positions are read here, so this must follow
		// the initialize loop above. The label starts 120 pixels left of the element.
		lLanthanides.setLocation(elements[56].getX() - 120, elements[56].getY());
		lLanthanides.setSize(115, CS.getSizeToFit(width, height, false).height); // Padding of 5 is given to the right hand side.

		//Place the Actinides
		if (lActinides == null)
		{
			lActinides = new JLabel();
			lActinides.setText(CS.ls.getMessage("Actinides"));
			lActinides.setFont(font);
			lActinides.setHorizontalAlignment(SwingConstants.RIGHT);
			jPanel.add(lActinides);
		}

		lActinides.setLocation(elements[88].getX() - 120, elements[88].getY());
		lActinides.setSize(115, CS.getSizeToFit(width, height, false).height); // Padding of 5 is given to the right hand side.
		log.exit(className, threadName(), "getJPanel", null);
		return jPanel;
	}

	/**
	 * This method initializes pLegend which contains information about the colour of the background of
	 * various elements like Metals, Non Metals and Rare Gases.
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getPLegend()
	{
		// Set the initial bound.
		final int COMPONENT_WIDTH = 70;

		final int COMPONENT_HEIGHT = 20;

		final int YOFFSET = 15;

		log.enter(className, threadName(), "getPLegend", (String) null);
		if (pLegend == null)
		{
			lRareGases = new JLabel();
			lNonMetals = new JLabel();
			lMetalloids = new JLabel();
			lMetals = new JLabel();
			pLegend = new JPanel();
			pLegend.setLayout(null);
			pLegend.setBorder(new TitledBorder(ls.getMessage("Legend")));
			pLegend.add(lRareGases, null);
			pLegend.add(lNonMetals, null);
			pLegend.add(lMetalloids, null);
			pLegend.add(lMetals, null);
			lRareGases.setText(ls.getMessage("RareGases"));
			lRareGases.setName("lRareGases");
			lRareGases.setOpaque(true);
			lRareGases.setHorizontalAlignment(SwingConstants.CENTER);
			lRareGases.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			lNonMetals.setText(ls.getMessage("NonMetals"));
			lNonMetals.setName("lNonMetals");
			lNonMetals.setOpaque(true);
			lNonMetals.setHorizontalAlignment(SwingConstants.CENTER);
			lNonMetals.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			lMetalloids.setText(ls.getMessage("Metalloids"));
			lMetalloids.setName("lMetalloids");
			lMetalloids.setOpaque(true);
			lMetalloids.setHorizontalAlignment(SwingConstants.CENTER);
			lMetalloids.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			lMetals.setName("lMetals");
			lMetals.setOpaque(true);
			lMetals.setHorizontalAlignment(SwingConstants.CENTER);
			lMetals.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			lMetals.setText(ls.getMessage("Metals"));
		}

		// The labels are 70 wide with 10 pixel gaps, so they sit at x = 10, 90, 170 and 250. The
		// last ends at 320, leaving 10 pixels inside the 330 wide panel. YOFFSET keeps them below
		// the titled border's caption.
		lMetals.setBounds(10, YOFFSET, COMPONENT_WIDTH, COMPONENT_HEIGHT);
		lNonMetals.setBounds(10 + COMPONENT_WIDTH + 10, YOFFSET, COMPONENT_WIDTH, COMPONENT_HEIGHT);
		lMetalloids.setBounds(10 + COMPONENT_WIDTH + 10 + COMPONENT_WIDTH + 10, YOFFSET, COMPONENT_WIDTH, COMPONENT_HEIGHT);
		lRareGases.setBounds(10 + COMPONENT_WIDTH + 10 + COMPONENT_WIDTH + 10 + COMPONENT_WIDTH + 10, YOFFSET, COMPONENT_WIDTH, COMPONENT_HEIGHT);
		// This reads jPanel's bounds, so getJPanel must run first. componentResized and
		// getJContentPane both call the two in that order.
		pLegend.setBounds(jPanel.getX(), jPanel.getY() + jPanel.getHeight(), 330, 40);

		// Colours are applied on every call, not only when the labels are created, so a later call
		// shows changed settings.
		lRareGases.setBackground(settings.getRareGasesBackgroundColor());
		lMetals.setBackground(settings.getMetalsBackgroundColour());
		lMetalloids.setBackground(settings.getMetalloidsBackgroundColor());
		lNonMetals.setBackground(settings.getNonMetalsBackgroundColor());
		log.exit(className, threadName(), "getPLegend", null);
		return pLegend;
	}

	/**
	 * This is the entry point of the application. This method creates the instance <code>application</code>
	 * of this class and opens Dhaatu by calling <code>getJFrame()</code>.
	 * <p>
	 * @param args Does not take any arguments.
	 */
	public static void main(String[] args)
	{
		application = new Dhaatu();
		// Must run before getJFrame, because building the content pane adds and initializes every
		// loaded element.
		application.loadElementInformation();
		try
		{
			application.log.log(application.threadName(), application.settings.LookAndFeelValues.get(application.settings.getLookAndFeel()));
			// Set before any window is created so the components built afterwards use this look
			// and feel. On failure the error is logged and the default stays.
			UIManager.setLookAndFeel(application.settings.LookAndFeelValues.get(application.settings.getLookAndFeel()));
		}
		catch (Exception e)
		{
			application.log.error(application.threadName(), e);
		}
		// Create the properties window in advance, hidden.
		PropertiesWindow.getPropertiesWindow(1, application.jFrame).setVisible(false);
		application.getJFrame().setLocation(Settings.getSettings().getMainWindowLocation());
		application.jFrame.setVisible(true);

		/*
		 * Open the thanks page if its the first time.
		 */
		if (CS.settings.isFirstTime())
		{
			CS.openWebPage("lang" + File.separator + Settings.getSettings().getLanguage() + File.separator + "help"
					+ File.separator + "thanks" + DhaatuConstants.version + ".html");
			// Cleared right after the page is opened, so the thanks page is shown only while the
			// flag is still set.
			CS.settings.setFirstTime(false);
		}

		CS.checkUpdateIfNecessary();
	}

	/**
	 * This method creates a new element for every element in the periodic table from the element data
	 * stored for the current language.
	 * 
	 * @see Element
	 */
	private void loadElementInformation()
	{
		log.enter(className, threadName(), "loadElementInformation", (String) null);
		ElementData[] data = null;
		// Load the element data
		try (FileInputStream file = new FileInputStream("lang" + File.separatorChar + settings.getLanguage()
					+ File.separatorChar + "elements"); ObjectInputStream ois = new ObjectInputStream(file))
		{
			// The file must hold an ElementData array with at least NUMBER_ELEMENTS entries.
			// Otherwise the exception is logged and the slots not yet filled stay null.
			data = (ElementData[]) ois.readObject();
			// The elements can only be created after reading from the file.
			for (int i = 0; i < DhaatuConstants.NUMBER_ELEMENTS; i++)
			{
				elements[i] = new Element(data[i]);
			}
		}
		catch (Exception e)
		{
			log.error(threadName(), e);
		}
		finally
		{
			log.exit(className, threadName(), "loadElementInformation", null);
		}
	}

	/**
	 * This method initializes jFrame which is the main window for this application. It contains the description
	 * of Dhaatu, the elements, legend, menu and the icon for the application amongst other information.
	 * 
	 * @return javax.swing.JFrame
	 */
	private JFrame getJFrame()
	{
		log.enter(className, threadName(), "getJFrame", (String) null);
		if (jFrame == null)
		{
			jFrame = new JFrame();
			// JFrame passes the closing event to the listeners added below before it applies
			// EXIT_ON_CLOSE, so closeActions runs before the process exits.
			jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			jFrame.setJMenuBar(getJJMenuBar());
			jFrame.setSize(Settings.getSettings().getMainWindowSize());
			jFrame.setExtendedState(settings.getMainWindowState());
			jFrame.setTitle(ls.getMessage("Dhaatu"));
			jFrame.setIconImage(new ImageIcon("img" + File.separatorChar + "dhaatu_icon_128.gif").getImage());
			// The content pane is built before the frame is laid out, so it takes its size from
			// settings.
			jFrame.setContentPane(getJContentPane());
			jFrame.addComponentListener(new ComponentListener()
			{
				public void componentResized(ComponentEvent e)
				{
					log.enter(className, threadName(), "componentResized", (String) null);
					// Every layout here is null, so nothing is repositioned on resize unless it
					// happens here. The table is laid out before the legend, which reads its
					// bounds.
					getJPanel();
					getPLegend();
					log.exit(className, threadName(), "componentResized", null);
				}

				public void componentMoved(ComponentEvent e)
				{
				}

				public void componentShown(ComponentEvent e)
				{
				}

				public void componentHidden(ComponentEvent e)
				{
				}
			});
			jFrame.addWindowListener(new WindowListener()
			{

				public void windowClosing(WindowEvent e)
				{
					closeActions();
				}

				public void windowOpened(WindowEvent e)
				{
				}

				public void windowClosed(WindowEvent e)
				{
				}

				public void windowIconified(WindowEvent e)
				{
				}

				public void windowDeiconified(WindowEvent e)
				{
				}

				public void windowActivated(WindowEvent e)
				{
				}

				public void windowDeactivated(WindowEvent e)
				{
				}

			});
		}
		log.exit(className, threadName(), "getJFrame", null);
		return jFrame;
	}

	/**
	 * Stores the window location, size, extended state and content pane size, then serializes the
	 * settings to a file named "settings" in the working directory. A write failure is only
	 * logged.
	 */
	public void closeActions()
	{
		log.enter(className, threadName(), "closeActions", (String) null);
		settings.setMainWindowLocation(jFrame.getLocation());
		settings.setMainWindowSize(jFrame.getSize());
		settings.setMainWindowState(jFrame.getExtendedState());
		settings.setContentPaneSize(jContentPane.getSize());

		try
		{
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream("settings"));
			oos.writeObject(settings);
			oos.close();
		}
		catch (Exception e)
		{
			log.error(threadName(), e);
		}
		log.exit(className, threadName(), "closeActions", null);
	}

	/**
	 * This method initializes jContentPane which is the main child component for jFrame. This method uses
	 * getJPanel and getPLegend.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		log.enter(className, threadName(), "getJContentPane", (String) null);
		if (jContentPane == null)
		{
			lDhaatuImage = new JLabel();
			// These bounds are set before getJPanel is called below, which uses this label's
			// height of 37 to place the table.
			lDhaatuImage.setIcon(new ImageIcon("img" + File.separatorChar + "dhaatu_header.gif"));
			lDhaatuImage.setBounds(101, 1, 563, 37);
			jContentPane = new JPanel()
			{
				public void paint(Graphics g)
				{
					// While the wallpaper snapshot is taken, wpImage is drawn over the top-left
					// 1024 by 768 area and the children are painted on top. Ordinary painting
					// takes the other branch.
					if (calledFromWallpaper)
					{
						Graphics2D g2d = (Graphics2D) g.create(0, 0, 1024, 768);
						g2d.drawImage(wpImage, 0, 0, 1024, 768, null);
						super.paint(g2d);
					}
					else
					{
						super.paint(g);
					}
				}
			};

			jContentPane.setLayout(null);
			// getJPanel sizes the table from this stored size on the first build, since the frame
			// has no real size yet.
			jContentPane.setBounds(0, 0, settings.getContentPaneSize().width, settings.getContentPaneSize().height);
			jContentPane.add(lDhaatuImage, null);
			jContentPane.add(getJPanel(), null);
			jContentPane.add(getPLegend(), null);
		}
		log.exit(className, threadName(), "getJContentPane", null);
		return jContentPane;
	}

	/**
	 * Responsible for initializing the menu on the main window
	 * 
	 * @return Returns a fully functional main window menu
	 */
	private JMenuBar getJJMenuBar()
	{
		if (jJMenuBar == null)
		{
			jJMenuBar = new JMenuBar();
			jJMenuBar.add(getFileMenu());
			jJMenuBar.add(getToolsMenu());
			jJMenuBar.add(getHelpMenu());
		}
		return jJMenuBar;
	}

	/**
	 * This method initializes fileMenu which is the file menu for this application.
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getFileMenu()
	{
		if (fileMenu == null)
		{
			fileMenu = new JMenu();
			fileMenu.setText(ls.getMessage("File"));
			fileMenu.setMnemonic(KeyEvent.VK_F);
			fileMenu.add(getSettingsMenuItem());
			fileMenu.addSeparator();
			fileMenu.add(getPageSetupMenuItem());
			fileMenu.add(getPrintMenuItem());
			fileMenu.addSeparator();
			fileMenu.add(getExitMenuItem());
		}
		return fileMenu;
	}

	/**
	 * This method initializes printMenuItem which is the menu item that shall be used to print the periodic table.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getPrintMenuItem()
	{
		if (printMenuItem == null)
		{
			printMenuItem = new JMenuItem();
			printMenuItem.setText(ls.getMessage("PrintThePeriodicTable"));
			// The true argument makes Ctrl+P act on key release rather than press. Ctrl+F and
			// Ctrl+S below do the same, while Ctrl+M acts on press.
			printMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK, true));
			printMenuItem.setMnemonic(KeyEvent.VK_P);
			printMenuItem.setIcon(new ImageIcon("img" + File.separatorChar + "print.png"));
			printMenuItem.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					if (dhaatuPrinter == null)
					{
						// Print and page setup share one printer over the table panel, created by
						// whichever of the two is chosen first.
						dhaatuPrinter = new DhaatuPrinter(application.jPanel, PageFormat.LANDSCAPE);
					}
					dhaatuPrinter.print();
				}
			});
		}
		return printMenuItem;
	}

	/**
	 * This method initializes the pageSetupMenuItem
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getPageSetupMenuItem()
	{
		if (pageSetupMenuItem == null)
		{
			pageSetupMenuItem = new JMenuItem();
			pageSetupMenuItem.setText(ls.getMessage("PageSetup"));
			pageSetupMenuItem.setMnemonic(KeyEvent.VK_G);
			pageSetupMenuItem.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					if (dhaatuPrinter == null)
					{
						dhaatuPrinter = new DhaatuPrinter(application.jPanel, PageFormat.LANDSCAPE);
					}
					dhaatuPrinter.showPageSetup();
				}
			});
		}
		return pageSetupMenuItem;
	}

	/**
	 * This method initializes toolsMenu which shall enable the user to carry out tasks in this application
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getToolsMenu()
	{
		if (toolsMenu == null)
		{
			toolsMenu = new JMenu();
			toolsMenu.setText(ls.getMessage("Tools"));
			toolsMenu.setMnemonic(KeyEvent.VK_T);
			toolsMenu.add(getSearchMenuItem());
			toolsMenu.add(getMolWtCalculator());
			toolsMenu.add(getGraphsMenuItem());
			toolsMenu.add(getSlideshowMenuItem());
			toolsMenu.addSeparator();
			toolsMenu.add(getSetWallpaperMenuItem());
		}
		return toolsMenu;
	}

	/**
	 * This method initializes the setWallpaperMenuItem that sets a snapshot of Dhaatu as the Windows desktop
	 * wallpaper.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSetWallpaperMenuItem()
	{
		CS.log.enter(className, CS.threadID(), "getSetWallpaperMenuItem", (String) null);
		if (setWallpaperMenuItem == null)
		{
			setWallpaperMenuItem = new JMenuItem();
			setWallpaperMenuItem.setText(ls.getMessage("SetWallpaper"));
			setWallpaperMenuItem.setMnemonic(KeyEvent.VK_W);
			setWallpaperMenuItem.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					CS.log.enter("setWallpaperMenuItem", CS.threadID(), "actionPerformed", (String) null);

					try
					{
						wpImage = (BufferedImage) jContentPane.createImage(jContentPane.getWidth(), jContentPane.getHeight());
						// The flag is set only around paintAll so that normal repaints are not
						// affected.
						calledFromWallpaper = true;
						jContentPane.paintAll(wpImage.getGraphics()); //Paint the content pane into the image.
						calledFromWallpaper = false;

						File file = new File("DhaatuScreenshot.bmp");
						// Saved as BMP in the working directory; the registry value written next
						// holds its absolute path.
						ImageIO.write(wpImage, "BMP", file); //Save it to disk.
						String command[] = { "reg", "add", "\"hkcu\\control panel\\desktop\"", "/v", "wallpaper", //Path to the key.
								"/t", "REG_SZ", "/d", "\"" + file.getAbsolutePath() + "\"", //Location of the wallpaper image.
								"/f" //This is to force the operation without prompting.
						};
						// These are Windows programs. Where they cannot be started, exec throws
						// and the failure dialog is shown.
						Process changeDesktopProcess = Runtime.getRuntime().exec(command);
						// The desktop refresh must not start before the registry value is written,
						// hence the wait before the second command.
						changeDesktopProcess.waitFor(); //Wait for the registry change to complete.
						String command2[] = { "RUNDLL32.EXE", "user32.dll,UpdatePerUserSystemParameters" };
						Process changeDesktopProcess2 = Runtime.getRuntime().exec(command2);
						changeDesktopProcess2.waitFor(); //Wait for the desktop to be refreshed.
						JOptionPane.showMessageDialog(null, ls.getMessage("WallpaperChangedSuccessfully"));
					 }
					 catch (Exception e1)
					 {
						 JOptionPane.showMessageDialog(null, ls.getMessage("WallpaperNotChanged"));
						 CS.log.error(CS.threadID(), e1);
					 }
					 CS.log.exit("setWallpaperMenuItem", CS.threadID(), "actionPerformed", null);
				}
			});
		}
		CS.log.exit(className, CS.threadID(), "getSetWallpaperMenuItem", null);
		return setWallpaperMenuItem;
	}

	/**
	 * This method initializes helpMenu which is used to display help the user of this application.
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getHelpMenu()
	{
		if (helpMenu == null)
		{
			helpMenu = new JMenu();
			helpMenu.setText(ls.getMessage("Help"));
			helpMenu.setMnemonic(KeyEvent.VK_H);
			helpMenu.add(getHelpMenuItem());
			helpMenu.addSeparator();
			helpMenu.add(getRegisterMenuItem());
			helpMenu.add(getEnterRegistrationCodeMenuItem());
			helpMenu.addSeparator();
			helpMenu.add(getAboutMenuItem());
		}
		return helpMenu;
	}

	/**
	 * This method initializes helpMenuItem.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getHelpMenuItem()
	{
		if (helpMenuItem == null)
		{
			helpMenuItem = new JMenuItem();
			helpMenuItem.setText(ls.getMessage("Help"));
			helpMenuItem.setMnemonic(KeyEvent.VK_H);
			helpMenuItem.setIcon(new ImageIcon("img" + File.separatorChar + "help.png"));
			helpMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
			helpMenuItem.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					CS.log.enter("getHelpMenuItem", CS.threadID(), "actionPerformed", (String) null);
					CS.openWebPage("lang" + File.separator + settings.getLanguage() + File.separator + "help" + File.separator + "index.html");
					CS.log.exit("getHelpMenuItem", CS.threadID(), "actionPerformed", null);
				}
			});
		}
		return helpMenuItem;
	}

	private JMenuItem getEnterRegistrationCodeMenuItem()
	{
		if (enterRegistrationCodeMenuItem == null)
		{
			enterRegistrationCodeMenuItem = new JMenuItem();
			enterRegistrationCodeMenuItem.setText(ls.getMessage("EnterRegistrationCode"));
			enterRegistrationCodeMenuItem.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					log.enter("enterRegistrationCodeMenuItem", CS.threadID(), "actionPerformed", (String) null);
					if (CS.isRegistered())
					{
						JOptionPane.showMessageDialog(jFrame, ls.getMessage("AlreadyRegistered"), ls.getMessage("Dhaatu"),
								JOptionPane.INFORMATION_MESSAGE);
						log.exit("enterRegistrationCodeMenuItem", CS.threadID(), "actionPerformed", "Already Registered");
						return;
					}

					// An empty or cancelled name ends the dialog. The email may be empty, but
					// cancelling it or the code also ends the dialog with nothing stored.
					String name = JOptionPane.showInputDialog(ls.getMessage("EnterName"), settings.getRegisteredName());
					if (name == null || name.length() == 0)
					{
						log.exit("enterRegistrationCodeMenuItem", CS.threadID(), "actionPerformed", "Name is null");
						return;
					}

					String email = JOptionPane.showInputDialog(ls.getMessage("EnterEmail"), settings.getRegisteredEmailID());
					if (email == null)
					{
						log.exit("enterRegistrationCodeMenuItem", CS.threadID(), "actionPerformed", "Email is null");
						return;
					}

					String regCode = JOptionPane.showInputDialog(ls.getMessage("EnterRegCode"));
					if (regCode == null)
					{
						log.exit("enterRegistrationCodeMenuItem", CS.threadID(), "actionPerformed", "regCode is null");
						return;
					}

					try
					{
						log.log(CS.threadID(), name);
						log.log(CS.threadID(), email);

						// Name and email are stored before the code is parsed. A code that is not
						// a number therefore shows the failure message but still leaves them in
						// settings.
						settings.setRegisteredName(name);
						settings.setRegisteredEmailID(email);
						// Integer.valueOf rejects blanks, letters and values beyond the int range.
						settings.setRegistrationCode(Integer.valueOf(regCode));
					}
					catch (Exception e1)
					{
						log.error(CS.threadID(), e1);
						log.exit("enterRegistrationCodeMenuItem", CS.threadID(), "actionPerformed", "Exception caught.");
						JOptionPane.showMessageDialog(jFrame, ls.getMessage("RegistrationFailed"), ls.getMessage("Dhaatu"),
								JOptionPane.WARNING_MESSAGE);
						return;
					}
					// Success is decided only by CS.isRegistered after the values are stored, not
					// by the parse succeeding.
					if (CS.isRegistered())
					{
						JOptionPane.showMessageDialog(jFrame, ls.getMessage("RegistrationSuccessful"));
						log.exit("enterRegistrationCodeMenuItem", CS.threadID(), "actionPerformed", "Registration successful");
					}
					else
					{
						JOptionPane.showMessageDialog(jFrame, ls.getMessage("RegistrationFailed"), ls.getMessage("Dhaatu"),
								JOptionPane.WARNING_MESSAGE);
						log.exit("enterRegistrationCodeMenuItem", CS.threadID(), "actionPerformed", "Wrong RegCode.");
					}
				}
			});
		}
		return enterRegistrationCodeMenuItem;
	}

	/**
	 * This method initializes registerMenuItem
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getRegisterMenuItem()
	{
		if (registerMenuItem == null)
		{
			registerMenuItem = new JMenuItem();
			registerMenuItem.setMnemonic(KeyEvent.VK_R);
			registerMenuItem.setText(ls.getMessage("RegisterDhaatu"));
			registerMenuItem.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					CS.openWebPage("http://www.elements-table.example/register");
				}
			});
		}
		return registerMenuItem;
	}

	/**
	 * This method initializes exitMenuItem that is used to exit the application.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getExitMenuItem()
	{
		if (exitMenuItem == null)
		{
			exitMenuItem = new JMenuItem();
			exitMenuItem.setText(ls.getMessage("Exit"));
			exitMenuItem.setMnemonic(KeyEvent.VK_X);
			exitMenuItem.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					// System.exit does not fire windowClosing, so the settings are saved here
					// before exiting.
					closeActions();
					System.exit(0);
				}
			});
		}
		return exitMenuItem;
	}

	/**
	 * This method initializes the JMenuItem that displays the 'About Dhaatu' window.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getAboutMenuItem()
	{
		if (aboutMenuItem == null)
		{
			aboutMenuItem = new JMenuItem();
			aboutMenuItem.setText(ls.getMessage("About"));
			aboutMenuItem.setMnemonic(KeyEvent.VK_A);
			aboutMenuItem.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					AboutWindow aw = new AboutWindow(null);
					aw.setLocation(100, 100);
					aw.setVisible(true);
				}
			});
		}
		return aboutMenuItem;
	}

	/**
	 * This method initializes searchMenuItem which shall be used to search for various information on
	 * various elements in the periodic table.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSearchMenuItem()
	{
		log.enter(className, threadName(), "getSearchMenuItem", (String) null);
		if (searchMenuItem == null)
		{
			searchMenuItem = new JMenuItem();
			searchMenuItem.setText(ls.getMessage("Search"));
			searchMenuItem.setMnemonic(KeyEvent.VK_S);
			searchMenuItem.setIcon(new ImageIcon("img" + File.separatorChar + "search.png"));
			searchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK, true));
			searchMenuItem.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					log.enter("SearchMenuItem", threadName(), "actionPerformed", (String) null);
					SearchWindow.getSearchWindow(application.jFrame).setVisible(true);
					log.exit("SearchMenuItem", threadName(), "actionPerformed", null);
				}
			});
		}
		log.exit(className, threadName(), "getSearchMenuItem", null);
		return searchMenuItem;
	}

	/**
	 * This method initializes the JMenuItem that opens the Molecular Weight Calculator.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getMolWtCalculator()
	{
		log.enter(className, threadName(), "getMolWtCalculator", (String) null);
		if (molWtCalculator == null)
		{
			molWtCalculator = new JMenuItem();
			molWtCalculator.setText(ls.getMessage("MolecularWeightCalculator"));
			molWtCalculator.setMnemonic(KeyEvent.VK_M);
			molWtCalculator.setIcon(new ImageIcon("img" + File.separatorChar + "calculator.png"));
			molWtCalculator.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
			molWtCalculator.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					if (CS.isRegistered())
					{
						MolecularWeightCalculator.getMolWtCalc().setVisible(true);
					}
					else
					{
						// Choosing Yes only opens the registration page; the feature stays closed
						// until registered.
						if (JOptionPane.showConfirmDialog(jFrame, CS.ls.getMessage("NotRegistered"), CS.ls.getMessage("Dhaatu"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION)
						{
							CS.openWebPage("http://www.elements-table.example/register");
						}
					}
				}
			});
		}
		log.exit(className, threadName(), "getMolWtCalculator", null);
		return molWtCalculator;
	}

	/**
	 * This method initializes the JMenuItem that opens the GraphsWindow.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getGraphsMenuItem()
	{
		log.enter(className, threadName(), "getGraphsMenuItem", (String) null);
		if (graphsMenuItem == null)
		{
			graphsMenuItem = new JMenuItem();
			graphsMenuItem.setText(ls.getMessage("Graphs"));
			graphsMenuItem.setMnemonic(KeyEvent.VK_G);
			graphsMenuItem.setIcon(new ImageIcon("img" + File.separatorChar + "graph_16.png"));
			graphsMenuItem.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					if (CS.isRegistered())
					{
						GraphsWindow.getGraphsWindow().setVisible(true);
					}
					else
					{
						if (JOptionPane.showConfirmDialog(jFrame, CS.ls.getMessage("NotRegistered"), CS.ls.getMessage("Dhaatu"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION)
						{
							CS.openWebPage("http://www.elements-table.example/register");
						}
					}
				}
			});
		}
		log.exit(className, threadName(), "getGraphsMenuItem", null);
		return graphsMenuItem;
	}

	/**
	 * This method initializes the StartSlideShow menu item. Once the item is used, a slideshow task is
	 * scheduled to run repeatedly at the period entered by the user, in seconds.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSlideshowMenuItem()
	{
		log.enter(className, threadName(), "getSlideshowMenuItem", (String) null);
		if (slideshowMenuItem == null)
		{
			slideshowMenuItem = new JMenuItem();
			slideshowMenuItem.setText(ls.getMessage("StartSlideshow"));
			slideshowMenuItem.setMnemonic(KeyEvent.VK_L);
			slideshowMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
			slideshowMenuItem.addActionListener(new java.awt.event.ActionListener()
			{
				private static final String className = "slideshowMenuItem";

				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					log.enter(className, threadName(), "actionPerformed", (String) null);
					boolean isInputCorrect = false; // Ask again until a valid time is entered.
					while (isInputCorrect == false)
					{
						try
						{
							// The time may be set here.
							String input = JOptionPane.showInputDialog(ls.getMessage("EnterTime"), "5");
							// Cancel returns null and ends the question without a slideshow.
							if (input == null)
								break;

							/*
							 * The time entered is in seconds.
							 */
							SlideshowTimerTask slideshowTimerTask = new SlideshowTimerTask();
							// Seconds become milliseconds, so the default "5" gives a period of
							// 5000 ms, with the first run at once. parseLong rejects text that is
							// not a whole number, and Timer rejects a period of zero or less. Both
							// cases show the error and ask again. Each accepted entry starts a new
							// Timer.
							new Timer().schedule(slideshowTimerTask, 0, Long.parseLong(input) * 1000);
							isInputCorrect = true;
						}
						catch (Exception e1)
						{
							log.error(threadName(), e1);
							JOptionPane.showMessageDialog(application.jFrame, ls.getMessage("IncorrectInput"),
									ls.getMessage("Dhaatu"), JOptionPane.ERROR_MESSAGE);
						}
					}
					log.exit(className, threadName(), "actionPerformed", null);
				}
			});
		}
		log.exit(className, threadName(), "getSlideshowMenuItem", null);
		return slideshowMenuItem;
	}

	/**
	 * This method intializes the SetingsWindow which shall enable the user to change the settings of Dhaatu.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSettingsMenuItem()
	{
		if (settingsMenuItem == null)
		{
			settingsMenuItem = new JMenuItem();
			settingsMenuItem.setText(ls.getMessage("Settings") + "...");
			settingsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, true));
			settingsMenuItem.setMnemonic(KeyEvent.VK_S);
			settingsMenuItem.setIcon(new ImageIcon("img" + File.separatorChar + "settings.png"));
			settingsMenuItem.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					SettingsWindow.getSettingsWindow(jFrame).setVisible(true);
				}
			});
		}
		return settingsMenuItem;
	}

	/**
	 * This is used to get the thread name
	 * 
	 * @return java.lang.String
	 */
	private String threadName()
	{
		return Thread.currentThread().getName();
	}

	/**
	 * atomicNumber is 1-based; values outside 1 to NUMBER_ELEMENTS throw
	 * ArrayIndexOutOfBoundsException. Like the other static helpers, this needs main to have set
	 * application, because it logs through it.
	 */
	public static Element getElement(int atomicNumber)
	{
		application.log.enter(className, CS.threadID(), "getElement", String.valueOf(atomicNumber));
		application.log.exit(className, CS.threadID(), "getElement", null);
		return elements[atomicNumber - 1];
	}

	/**
	 * Returns the atomic number of the symbol, compared ignoring case, or 0 when none matches. The
	 * loop does not stop at a match, so with duplicate symbols the last one wins.
	 */
	public static int doesSymbolExist(String symbol)
	{
		application.log.enter(className, application.threadName(), "doesSymbolExist", symbol);
		int position = -1;
		for (int i = 0; i < DhaatuConstants.NUMBER_ELEMENTS; i++)
		{
			if (elements[i].getSymbol().equalsIgnoreCase(symbol))
			{
				position = i;
			}
		}
		application.log.exit(className, application.threadName(), "doesSymbolExist", String.valueOf(position + 1));
		return position + 1;
	}

	/**
	 * This method returns the maximum value over all elements of the property specified by propertyID.
	 * It can be any one of the following
	 * <ol>
	 *   <li>AtomicWeight
	 *   <li>AtomicRadius
	 *   <li>BoilingPoint
	 *   <li>MeltingPoint
	 *   <li>Density
	 *   <li>IonizationPotential
	 *   <li>SecondIonizationPotential
	 *   <li>Electronegativity
	 * </ol>
	 * 
	 * @param logGenerator -- The Log instance used for the calling thread.
	 * @param threadName  -- The name of the thread from which this method is called.
	 * @param propertyID  -- This value shall be used to determine the property of which the maximum value
	 *                       shall be returned.
	 * @return the maximum value of the property.
	 */
	public static float getMaxPropertyValue(Log logGenerator, String threadName, int propertyID)
	{
		logGenerator.enter(className, threadName, "getMaxPropertyValue", String.valueOf(propertyID));
		// An unknown propertyID never sets temp, so the result is negative infinity. NaN values
		// never compare greater and are skipped.
		float max = Float.NEGATIVE_INFINITY;
		float temp = Float.NEGATIVE_INFINITY;
		for (int i = 0; i < DhaatuConstants.NUMBER_ELEMENTS; i++)
		{
			switch (propertyID)
			{
			case DhaatuConstants.ATOMIC_WEIGHT:
				temp = elements[i].getAtomicWeight();
				break;
			case DhaatuConstants.ATOMIC_RADIUS:
				temp = elements[i].getAtomicRadius();
				break;
			case DhaatuConstants.BOILING_POINT:
				temp = elements[i].getBoilingPoint();
				break;
			case DhaatuConstants.MELTING_POINT:
				temp = elements[i].getMeltingPoint();
				break;
			case DhaatuConstants.DENSITY:
				temp = elements[i].getDensity();
				break;
			case DhaatuConstants.IONIZATION_POTENTIAL:
				temp = elements[i].getIonizationPotential();
				break;
			case DhaatuConstants.SECOND_IONIZATION_POTENTIAL:
				temp = elements[i].getSecondIonizationPotential();
				break;
			case DhaatuConstants.ELECTRONEGATIVITY:
				temp = elements[i].getElectronegativity();
				break;
			}
			if (temp > max)
			{
				max = temp;
			}
		}
		logGenerator.exit(className, threadName, "getMaxPropertyValue", String.valueOf(max));
		return max;
	}

	/**
	 * This method returns the numerical property value of an element. The property and the atomic number
	 * of the element must be specified. The properties can be :
	 * <ol>
	 *   <li>AtomicWeight
	 *   <li>AtomicRadius
	 *   <li>BoilingPoint
	 *   <li>MeltingPoint
	 *   <li>Density
	 *   <li>IonizationPotential
	 *   <li>SecondIonizationPotential
	 *   <li>Electronegativity
	 * </ol>
	 * 
	 * @param logGenerator -- The Log instance used for the calling thread.
	 * @param threadName-- The name of the thread from which this method is called.
	 * @param propertyID -- This value shall be used to determine the property of which the value
	 *                      shall be returned.
	 * @param atomicNumber   -- The atomic number of the Element.
	 * @return the value of the specified property of the element.
	 */
	public static float getPropertyValue(Log logGenerator, String threadName, int propertyID, int atomicNumber)
	{
		logGenerator.enter(className, threadName, "getPropertyValue", String.valueOf(propertyID));
		// An unknown propertyID returns negative infinity. atomicNumber is 1-based, as in
		// getElement.
		float result = Float.NEGATIVE_INFINITY;
		switch (propertyID)
		{
		case DhaatuConstants.ATOMIC_WEIGHT:
			result = elements[atomicNumber - 1].getAtomicWeight();
			break;
		case DhaatuConstants.ATOMIC_RADIUS:
			result = elements[atomicNumber - 1].getAtomicRadius();
			break;
		case DhaatuConstants.BOILING_POINT:
			result = elements[atomicNumber - 1].getBoilingPoint();
			break;
		case DhaatuConstants.MELTING_POINT:
			result = elements[atomicNumber - 1].getMeltingPoint();
			break;
		case DhaatuConstants.DENSITY:
			result = elements[atomicNumber - 1].getDensity();
			break;
		case DhaatuConstants.IONIZATION_POTENTIAL:
			result = elements[atomicNumber - 1].getIonizationPotential();
			break;
		case DhaatuConstants.SECOND_IONIZATION_POTENTIAL:
			result = elements[atomicNumber - 1].getSecondIonizationPotential();
			break;
		case DhaatuConstants.ELECTRONEGATIVITY:
			result = elements[atomicNumber - 1].getElectronegativity();
			break;
		}
		logGenerator.exit(className, threadName, "getPropertyValue", String.valueOf(result));
		return result;
	}

	public static Component getTopLevelContainer()
	{
		application.log.enter(className, application.threadName(), "getTopLevelContainer", (String) null);
		application.log.exit(className, application.threadName(), "getTopLevelContainer", null);
		// Null until main has called getJFrame.
		return application.jFrame;
	}

	/**
	 * Passes the same index to every element.
	 */
	public void setCustomInfo(int index)
	{
		log.enter(className, threadName(), "setCustomInfo", String.valueOf(index));
		for (int i = 0; i < DhaatuConstants.NUMBER_ELEMENTS; i++)
		{
			elements[i].setCustomInfo(index);
		}
		log.exit(className, threadName(), "setCustomInfo", null);
	}
} //  Dhaatu
