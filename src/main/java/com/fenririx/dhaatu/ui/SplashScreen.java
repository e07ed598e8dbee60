/*
 * Shows an undecorated splash window while the Dhaatu application starts. The window is built in a
 * fixed order: the constructor calls initialize, which sizes and centres the window and adds the
 * panel from setupJContentPane. That panel holds the two images, a title label and a version
 * label. Positions are worked out from the window's size, so the size must be set before the panel
 * is built. main shows the splash, runs Dhaatu.main, and disposes of the splash only after that
 * call returns.
 */
package com.fenririx.dhaatu.ui;

import com.fenririx.dhaatu.cs.CS;
import com.fenririx.dhaatu.cs.DhaatuConstants;
import com.fenririx.dhaatu.cs.LangService;
import com.fenririx.dhaatu.cs.Log;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JLabel;

/**
 * This class creates a splash screen for the Dhaatu app.
 */

public class SplashScreen extends Window {
        private static final long serialVersionUID = 1L;
        private Panel jContentPane = null;
        private JLabel lDhaatuImage = null;
        private Label lDhaatuText = null;
        private Label lVersion = null;
        private JLabel lDhaatuIcon = null;
        private Log log = Log.getLog();
        private LangService ls = LangService.getLangServices();
        private Image splashImage = null;
        private Image dhaatuIcon = null;
        private static String className = "SplashScreen";
	/**
	 * These fixed splash dimensions drive both the centring on screen and every position computed
	 * from the window's width and height.
	 */
	private static int SPLASH_WIDTH = 500;
	private static int SPLASH_HEIGHT = 300;

        // Friend method to allow Dhaatu to be run with splash window
        static public void main(String[] args) {
                SplashScreen ss = new SplashScreen(new Frame());
                ss.log.enter(className, CS.threadID(), "main", args);
                ss.setVisible(true);
                // The splash stays visible for as long as this call runs; it is not closed by a
                // timer or by any event.
                Dhaatu.main(args);
                ss.dispose();
                // The frame that owns the splash was made displayable with it.
                ss.getOwner().dispose();
                ss.log.exit(className, CS.threadID(), "main", null);
        }

	/**
	 * This is the constructor.
	 * This splash is not a singleton
	 */
	public SplashScreen(Frame owner) {
		// A Window needs an owning Frame, which is why main passes in a fresh, unshown Frame.
		super(owner);
                log.enter(className, CS.threadID(), "SplashScreen", (String) null);
                initialize();
                log.exit(className, CS.threadID(), "SplashScreen", null);
	}

	/**
	 * This method initializes this
	 * 	
	 * @return void
	 */
	private void initialize() {
		log.enter(className, CS.threadID(), "initialize", (String) null);
                this.setBackground(new java.awt.Color(255, 255, 128));
                // The screen size is read once, here, and used only to centre the window.
                int width = Toolkit.getDefaultToolkit().getScreenSize().width;
                int height = Toolkit.getDefaultToolkit().getScreenSize().height;
		log.log(CS.threadID(), "Screen width = " + width +
			";Screen height = " + " " + height);
                this.setSize(SplashScreen.SPLASH_WIDTH,SplashScreen.SPLASH_HEIGHT);
                this.add(setupJContentPane());
                // With a 1920x1080 screen this gives x = (1920-500)/2 = 710 and y = (1080-300)/2 =
                // 390.
                this.setLocation((width - SplashScreen.SPLASH_WIDTH)/2, (height -  SplashScreen.SPLASH_HEIGHT)/2);
		log.exit(className, CS.threadID(), "initialize",null);
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return java.awt.Panel
	 */
	private Panel setupJContentPane() {
		log.enter(className, CS.threadID(), "setupJContentPane", (String) null);
                        jContentPane = new Panel();
                        jContentPane.setLayout(null);// so that we can size various things.
                        jContentPane.setBackground(new java.awt.Color(255, 255, 128));
                        jContentPane.setSize(558,303);

                        // dhaatuicon
                        lDhaatuIcon = new JLabel()
			{
				// The label draws its image at its own origin instead of calling super.paint, so
				// no label text or border is painted. Passing the label as the image observer lets
				// it repaint as more image data arrives.
				public void paint(Graphics g)
				{
					g.drawImage(dhaatuIcon,0,0,this);
				}
			};
                        lDhaatuImage = new JLabel()
			{
				public void paint(Graphics g)
				{
					g.drawImage(splashImage,0,0,this);
				}
			};
                        lDhaatuImage.setSize(220,75);
                        lDhaatuIcon.setSize(128,128);
			// relative position to parent via setLocation
			lDhaatuImage.setLocation(200, (int)((this.getHeight() - lDhaatuImage.getHeight())*0.4));
                        lDhaatuIcon.setLocation(40, (int)((this.getHeight() - lDhaatuImage.getHeight())*0.4));

			// get two trackers and images - one for the text, and the second for
			// the icon
			MediaTracker mtImage = new MediaTracker(lDhaatuImage);
			MediaTracker mtIcon = new MediaTracker(lDhaatuIcon);
			splashImage = Toolkit.getDefaultToolkit().createImage("img/splashscreen.gif");
			dhaatuIcon = Toolkit.getDefaultToolkit().createImage("img/dhaatu_icon_128.gif");
			// attach two images to MediaTrackers
			mtImage.addImage(splashImage,0);
			mtIcon.addImage(dhaatuIcon,0);
			// Blocks until both GIFs have finished loading, so the first paint shows the full
			// images and not a partial draw.
			try {
				// and wait
				mtImage.waitForID(0);
				mtIcon.waitForID(0);
			} catch (Exception e) {
				e.printStackTrace();
			}

                        lDhaatuText = new Label();
			// Sits 20 pixels below the text image: x = 200, y = 90 + 75 + 20 = 185, with the full
			// window width of 500.
			lDhaatuText.setBounds(lDhaatuImage.getX(), lDhaatuImage.getY()+lDhaatuImage.getHeight()+20,this.getWidth(),20);
                        lDhaatuText.setForeground(Color.blue);
                        lDhaatuText.setFont(new java.awt.Font("Comic Sans", Font.BOLD | Font.ITALIC, 18));
                        lDhaatuText.setText(ls.getMessage("PeriodicTable"));

                        lVersion = new Label();
			// x = 0.6 * 500 = 300, y = 185 + 20 + 20 = 225, width = 0.37 * 500 = 185.
			lVersion.setBounds((int)(0.6*this.getWidth()), lDhaatuText.getHeight()+lDhaatuText.getY()+20,
					   (int)(0.37*this.getWidth()),25);
                        // The localized label text is joined straight onto the version constant
                        // with no separator added.
                        lVersion.setText(ls.getMessage("Version")+DhaatuConstants.version);
                        lVersion.setForeground(Color.red);
                        lVersion.setFont(new java.awt.Font("Dialog", Font.BOLD, 13));
                        // Although I can wrap text, I prefer to setAlignment right
                        lVersion.setAlignment(Label.RIGHT);
                        // Every component has explicit bounds because the panel uses no layout
                        // manager.
                        jContentPane.add(lDhaatuImage, null);
                        jContentPane.add(lDhaatuText, null);
                        jContentPane.add(lVersion, null);
                        jContentPane.add(lDhaatuIcon, null);

                log.exit(className, CS.threadID(), "setupJContentPane",null);
                return jContentPane;
	}
}
