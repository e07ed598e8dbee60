/*
 * Plots one element property against atomic number, as a line or bar graph, and can save the plot
 * as a JPEG file. getGraphsWindow lazily creates one shared dialog with no owner, and initialize
 * builds a null-layout content pane holding two combo boxes, a save button and the inner GraphArea
 * panel. Changing either combo box or resizing the dialog asks GraphArea to repaint. Its paint
 * reads the current selections, fetches each element's value and the maximum from Dhaatu, and
 * draws the grid, the data, the axis labels and the scale. The save button renders the same panel
 * into an image and encodes it to the chosen file.
 */
package com.fenririx.dhaatu.ui;

import com.fenririx.dhaatu.cs.DhaatuConstants;
import com.fenririx.dhaatu.cs.LangService;
import com.fenririx.dhaatu.cs.Log;
import com.fenririx.dhaatu.cs.Settings;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GraphsWindow extends JDialog{
	
	private static final long serialVersionUID = 1L;
	/**
	 * The one dialog handed out by getGraphsWindow; getTopLevelContainer also reads it and returns
	 * null while it is unset.
	 */
	private static GraphsWindow instance = null;
	private javax.swing.JPanel jContentPane = null;
	private GraphArea pGraph = null;
	private JLabel lGraphType = null;
	private JComboBox cGraphType = null;
	private JLabel lGraphData = null;
	private JComboBox cGraphData = null;
	private LangService ls = LangService.getLangServices();
	private Log log = Log.getLog();
	private static final String className = "GraphsWindow";
	private JButton bSave = null;

	/**
	 *Creates the graphs window with the given owner
	 */
	public GraphsWindow(Frame owner) {
		super(owner);
		initialize();
	}

	/**
	 *This method returns an instance of the graphs window
	 */
	public static GraphsWindow getGraphsWindow()
	{
		// The first call builds the dialog with a null owner, and every later call returns that
		// same object.
		if(instance==null)
			instance = new GraphsWindow(null);
		return instance;
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		log.enter(className, threadID(), "initialize", (String) null);
		this.setSize(800, 600);
		this.setBackground(Color.white);
		// The content pane must be built before the resize listener is added, because the listener
		// calls pGraph.
		this.setContentPane(getJContentPane());
		this.setTitle(ls.getMessage("Graphs"));
		this.setResizable(true);
		((Frame)this.getOwner()).setIconImage(new ImageIcon("img"+File.separatorChar+"graph.png").getImage());
		
		this.addComponentListener(new ComponentListener()
		{
			public void componentHidden(ComponentEvent e) {
			}

			public void componentMoved(ComponentEvent e) {
			}

			public void componentResized(ComponentEvent e) {
				// Keeps the graph at 80% of the dialog size. At the initial 800x600 this is
				// 640x480, the same as the starting bounds of pGraph. The top-left corner stays at
				// (80, 50).
				pGraph.setSize((int)(0.8*getWidth()), (int)(0.8*getHeight()));
				// repaint(500) asks for a repaint within 500 milliseconds rather than at once, so
				// a burst of resize events can be served by fewer paints.
				pGraph.repaint(500);
			}

			public void componentShown(ComponentEvent e) {
			}
			
		});
		log.exit(className, threadID(), "initialize", null);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJContentPane() {
		log.enter(className, threadID(), "getJContentPane", (String) null);
		// Built only once; later calls return the same panel and its children.
		if (jContentPane == null) {
			lGraphData = new JLabel();
			lGraphData.setBounds(258, 13, 217, 20);
			lGraphData.setFont(new Font("Dialog", Font.PLAIN, 12));
			lGraphData.setText(ls.getMessage("GraphOf"));
			// Because setLabelFor links the label to the property box, Alt+P moves focus to that
			// box.
			lGraphData.setDisplayedMnemonic(KeyEvent.VK_P);
			// This creates the property combo box before pGraph exists; that is harmless because
			// its listener touches pGraph only when the user changes the selection.
			lGraphData.setLabelFor(getCGraphData());
			lGraphData.setHorizontalAlignment(JLabel.RIGHT);
			lGraphType = new JLabel();
			lGraphType.setBounds(26, 13, 102, 20);
			lGraphType.setFont(new Font("Dialog", Font.PLAIN, 12));
			lGraphType.setText(ls.getMessage("GraphType"));
			lGraphType.setDisplayedMnemonic(KeyEvent.VK_G);
			lGraphType.setLabelFor(getCGraphType());
			lGraphType.setHorizontalAlignment(JLabel.RIGHT);
			pGraph = new GraphArea();
			pGraph.setBackground(Color.black);
			pGraph.setBounds(80, 50, 640, 480);
			jContentPane = new javax.swing.JPanel();
			// With a null layout every child needs explicit bounds, and only pGraph is resized
			// afterwards.
			jContentPane.setLayout(null);
			jContentPane.setBackground(Color.white);
			jContentPane.add(pGraph, null);
			jContentPane.add(lGraphType, null);
			// These getters return the boxes already created by the setLabelFor calls above, not
			// new ones.
			jContentPane.add(getCGraphType(), null);
			jContentPane.add(lGraphData, null);
			jContentPane.add(getCGraphData(), null);
			jContentPane.add(getBSave(), null);
		}
		log.exit(className, threadID(), "getJContentPane", null);
		return jContentPane;
	}

	/**
	 * This method initializes cGraphType	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCGraphType() {
		log.enter(className, threadID(), "getCGraphType", (String) null);
		if (cGraphType == null) {
			cGraphType = new JComboBox();
			cGraphType.setBounds(135, 13, 103, 20);
			// paint picks the graph kind by comparing the selection with the "Line" message, so
			// these texts and that check must use the same keys.
			cGraphType.addItem(ls.getMessage("Line"));
			cGraphType.addItem(ls.getMessage("Bar"));
			cGraphType.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e) {
					pGraph.repaint(500);
				}
			});
		}
		log.exit(className, threadID(), "getCGraphType", null);
		return cGraphType;
	}

	/**
	 * This method initializes cGraphData	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCGraphData() {
		log.enter(className, threadID(), "getCGraphData", (String) null);
		if (cGraphData == null) {
			cGraphData = new JComboBox();
			cGraphData.setBounds(480, 13, 125, 20);
			// The order of these items fixes the property ids, since getPropertyID adds 1 to the
			// selected index; reordering them changes which property is drawn.
			cGraphData.addItem(ls.getMessage("AtomicWeight"));
			cGraphData.addItem(ls.getMessage("AtomicRadius"));
			cGraphData.addItem(ls.getMessage("BoilingPoint"));
			cGraphData.addItem(ls.getMessage("MeltingPoint"));
			cGraphData.addItem(ls.getMessage("Density"));
			cGraphData.addItem(ls.getMessage("IonizationPotential"));
			cGraphData.addItem(ls.getMessage("2ndIonizationPotential"));
			cGraphData.addItem(ls.getMessage("Electronegativity"));
			cGraphData.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e) {
					pGraph.repaint(500);
				}
			});
		}
		log.exit(className, threadID(), "getCGraphData", null);
		return cGraphData;
	}

	/**
	 * This method initializes bSave	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBSave() {
		log.enter(className, threadID(), "getBSave", (String) null);
		if (bSave == null) {
			bSave = new JButton();
			bSave.setBounds(new Rectangle(629, 13, 110, 25));
			bSave.setFont(new Font("Dialog", Font.PLAIN, 12));
			bSave.setMnemonic(KeyEvent.VK_S);
			bSave.setToolTipText("");
			bSave.setText(ls.getMessage("SaveGraph"));
			bSave.addActionListener(new java.awt.event.ActionListener()
					{
						public void actionPerformed(java.awt.event.ActionEvent e)
						{
							log.enter("bSave", threadID(),"actionPerformed", (String) null);
							try {

								JFileChooser fc = new JFileChooser();
								fc.setMultiSelectionEnabled(false);


								if(fc.showSaveDialog(pGraph)==JFileChooser.APPROVE_OPTION)
								{
									log.log(threadID(), "Saving to file: "+fc.getSelectedFile().getAbsolutePath());
									// The image is as large as the panel is now, and paintAll
									// draws the panel into it, so the file holds what is on screen
									// at that size.
									BufferedImage img = (BufferedImage)pGraph.createImage(pGraph.getWidth(), pGraph.getHeight());
									pGraph.paintAll(img.getGraphics());
									// try-with-resources closes the stream even when encoding
									// throws; the outer catch then logs the exception.
									try (FileOutputStream out = new FileOutputStream(fc.getSelectedFile()))
									{
										// The data is always written as JPEG, whatever extension
										// the chosen file name has.
										JPEGImageEncoder jpg = JPEGCodec.createJPEGEncoder(out);
										jpg.encode(img);
									}
								}
							}
							catch(Exception ex)
							{
								// Any failure, from the chooser to the write, is only logged;
								// nothing is shown to the user.
								log.error(threadID(),ex);
							}
							log.exit("bSave", threadID(),"actionPerformed",null);
						}} );
		}
		log.exit(className, threadID(), "getBSave", null);
		return bSave;
	}
	
	/**
	 * The current thread's name, passed with every log call in this class.
	 */
	private String threadID()
	{
		return Thread.currentThread().getName();
	}
	
	/**
	 * Returns the content pane of the graphs window, or null if the window was never created
	 */
	public static Component getTopLevelContainer()
	{
		if(instance==null)
			return null;
		else
		{
		instance.log.enter(className, instance.threadID(), "getTopLevelContainer", (String) null);
		instance.log.exit(className, instance.threadID(), "getTopLevelContainer",null);
		return instance.jContentPane;
		}
	}
	
	/**
	 * Draws the graph; as an inner class it reads the dialog's combo boxes, log and language
	 * service directly.
	 */
	class GraphArea extends JPanel
	{
		private static final String className = "GraphArea";
		private static final int gridLineDensity = 8;
		/**
		 * Holds the Graphics of the paint call in progress; drawLineGraph and drawBarGraph draw
		 * through it, so they work only when called from paint after it is set.
		 */
		Graphics2D g2d = null;
		
		public void paint(Graphics g)
		{
			
			// Used only for the scale labels; each draw method fetches the maximum again for
			// itself.
			float maxValue = Dhaatu.getMaxPropertyValue(log, threadID(),getPropertyID());
			log.enter(className, threadID(), "paint", (String) null);
			g2d = (Graphics2D)g;
			g2d.setColor(Color.black);
			g2d.fillRoundRect(0 ,0, this.getWidth(), this.getHeight(), 15,15);
			g2d.setColor(Color.darkGray);
			// The grid step is width/8 in integer division; with a width of 645 the step is 80,
			// giving lines at 0, 80, … 640, nine in all.
			for(int i=0; i<getWidth(); i+=(getWidth()/gridLineDensity))
				g2d.drawLine(i, 0, i, getHeight());
			for(int i=0; i<getHeight(); i+=(getHeight()/gridLineDensity))
				g2d.drawLine(0, i, getWidth(), i);
			g2d.setColor(Color.blue);
			// Any selection other than the "Line" text draws bars.
			if(((String)cGraphType.getSelectedItem()).equalsIgnoreCase(ls.getMessage("Line")))
			{
				g2d.setStroke(new BasicStroke(1.5F));
				drawLineGraph();
			}
			else
				drawBarGraph();
			g2d.setColor(Color.white);
			g2d.drawString(ls.getMessage("AtomicNumber"), this.getWidth()-100, this.getHeight()-10);
			// Electronegativity, the last property, has no row of units
			String unit = (getPropertyID() < DhaatuConstants.ListOfUnits.length) ? " ("+Settings.getSettings().getUnit(getPropertyID())+")" : "";
			g2d.drawString(Element.getPropertyName(log, threadID(), getPropertyID())+unit
					, 10, 20);
			// Labels go at i = 0, 2, 4 and 6: the value maxValue*i/8 is placed at y =
			// (8−i)*height/8. With a height of 480 and a maximum of 200 this gives "0.0" at 480,
			// "50.0" at 360, "100.0" at 240 and "150.0" at 120; the top is not labelled.
			for(int i=0;i<gridLineDensity;i+=2)
			{
				log.log(threadID(),(gridLineDensity-i)*this.getHeight()/gridLineDensity);
				g2d.drawString(String.valueOf(maxValue*i/gridLineDensity), 5,(gridLineDensity-i)*this.getHeight()/gridLineDensity);
			}
			
			log.exit(className, threadID(), "paint", null);
		}
		
		/**
		 * The DhaatuConstants id of the chosen property: the choices run from ATOMIC_WEIGHT (1) to
		 * ELECTRONEGATIVITY (8) in order.
		 */
		private int getPropertyID()
		{
			return cGraphData.getSelectedIndex() + 1;
		}
		
		/**
		 * The chosen property's value of an element, with an unknown value (NaN) as 0, so that it
		 * is drawn at the base and not at the top.
		 */
		private float getValueToDraw(int atomicNumber)
		{
			float value = Dhaatu.getPropertyValue(log, threadID(), getPropertyID(), atomicNumber);
			return Float.isNaN(value) ? 0 : value;
		}
		
		/**
		 * The horizontal slot given to each element, in the width right of the 10-pixel shift.
		 * Element 1 has the first slot.
		 */
		private float getSlotWidth()
		{
			// Dividing by a float keeps the fractions, so the slots span the whole width instead
			// of losing a rounded pixel per element.
			return (this.getWidth()-10)/(float)DhaatuConstants.NUMBER_ELEMENTS;
		}
		
		private void drawLineGraph()
		{
			log.enter(className, threadID(), "drawLineGraph", (String) null);
			float maxValue = Dhaatu.getMaxPropertyValue(log, threadID(),getPropertyID());
			float width = getSlotWidth();
			float value = getValueToDraw(1);
			// Values map to y = (max − value)*height/max, so 0 lands at the bottom and the maximum
			// at the top; with a maximum of 200, a value of 50 and a height of 480, y is 360.
			// Element 1 starts at x = 0.
			int preX = 0, preY = (int)((maxValue-value)*this.getHeight()/maxValue);
			// Each pass joins element i+1 to element i+2, so there is one segment fewer than there
			// are elements. Element k sits at x = (k−1)*slot, shifted right by 10 when drawn.
			for(int i=0;i<DhaatuConstants.NUMBER_ELEMENTS-1;i++)
			{
				value = getValueToDraw(i+2);
				int currX = (int)((i+1)*width);
				int currY = (int)((maxValue-value)*this.getHeight()/maxValue);
				g2d.drawLine(preX+10, preY, currX+10, currY);
				preX = currX;
				preY = currY;
			}
			log.exit(className, threadID(), "drawLineGraph", null);
		}
		
		private void drawBarGraph()
		{
			log.enter(className, threadID(), "drawBarGraph", (String) null);
			float maxValue = Dhaatu.getMaxPropertyValue(log, threadID(),getPropertyID());
			float width = getSlotWidth();
			// Bars fill 95% of a slot, truncated to whole pixels, which leaves a gap between
			// neighbours.
			int barWidth = (int)(width*0.95);
			for(int i=0; i<DhaatuConstants.NUMBER_ELEMENTS; i++)
			{
				float value = getValueToDraw(i+1);
				int x = (int)(i*width);
				int y = (int)((maxValue-value)*this.getHeight()/maxValue);
				// The height is value/max of the panel height, so y + height reaches about the
				// panel bottom. With a maximum of 200, a value of 50 and a height of 480, y is 360
				// and the height is 120.
				int height = (int)(value/maxValue*this.getHeight());
				g2d.fill3DRect(x+10, y, barWidth, height, true);
				log.log(threadID(), String.valueOf(x)+" : "+String.valueOf(y)+" : "+String.valueOf(barWidth)+" : "+String.valueOf(height));
			}
			log.exit(className, threadID(), "drawBarGraph", null);
		}

	}
	
	
}
