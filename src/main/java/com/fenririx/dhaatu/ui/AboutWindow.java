/*
 * Shows a small fixed-size dialog with the program's name in large blue type, its version in red
 * below it, and a Close button. The constructor calls initialize, which sizes and titles the
 * dialog and installs the panel from getJContentPane. That method builds the two labels and takes
 * the button from getBClose. Each piece is built only on its first request, and every caption
 * comes from the language service, so the dialog follows the chosen language. Each builder writes
 * an enter line and an exit line to the log, tagged with the current thread's name.
 */
package com.fenririx.dhaatu.ui;

import com.fenririx.dhaatu.cs.DhaatuConstants;
import com.fenririx.dhaatu.cs.LangService;
import com.fenririx.dhaatu.cs.Log;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Dialog showing the name and the version of Dhaatu.
 */
public class AboutWindow extends JDialog
{
	private static final long serialVersionUID = 1L;
	private static final String className = "AboutWindow";
	private JPanel jContentPane = null;
	private JLabel lName = null;
	private JLabel lVersion = null;
	private JButton bClose = null;
	/**
	 * Field initialisers run before the constructor body, so the service is already set when
	 * initialize asks it for the title.
	 */
	private LangService ls = LangService.getLangServices();
	private Log log = Log.getLog();

	public AboutWindow(Frame owner)
	{
		super(owner);
		initialize();
	}

	private void initialize()
	{
		log.enter(className, threadID(), "initialize", (String) null);
		// The 300 by 180 size holds the fixed bounds below: the labels span x 10 to 280, and the
		// button ends at y 120, which leaves room for the title bar.
		this.setSize(300, 180);
		this.setResizable(false);
		this.setTitle(ls.getMessage("About"));
		this.setContentPane(getJContentPane());
		log.exit(className, threadID(), "initialize", null);
	}

	private JPanel getJContentPane()
	{
		log.enter(className, threadID(), "getJContentPane", (String) null);
		// Only the first call builds the panel; any later call returns the same panel with the
		// same labels.
		if (jContentPane == null)
		{
			lName = new JLabel();
			lName.setBounds(10, 15, 270, 30);
			lName.setFont(new Font("Dialog", Font.BOLD, 20));
			lName.setForeground(Color.blue);
			lName.setHorizontalAlignment(SwingConstants.CENTER);
			lName.setText(ls.getMessage("Dhaatu"));
			lVersion = new JLabel();
			lVersion.setBounds(10, 55, 270, 20);
			lVersion.setForeground(Color.red);
			lVersion.setHorizontalAlignment(SwingConstants.CENTER);
			// The caption and the version constant are joined with nothing between them, so any
			// space before the number must be part of the caption.
			lVersion.setText(ls.getMessage("Version") + DhaatuConstants.version);
			jContentPane = new JPanel();
			// With no layout manager, the setBounds calls above fix where each component sits; a
			// layout manager would replace those positions.
			jContentPane.setLayout(null);
			jContentPane.add(lName, null);
			jContentPane.add(lVersion, null);
			jContentPane.add(getBClose(), null);
		}
		log.exit(className, threadID(), "getJContentPane", null);
		return jContentPane;
	}

	private JButton getBClose()
	{
		log.enter(className, threadID(), "getBClose", (String) null);
		if (bClose == null)
		{
			bClose = new JButton();
			bClose.setBounds(100, 95, 100, 25);
			bClose.setText(ls.getMessage("Close"));
			// Alt+C presses Close from the keyboard.
			bClose.setMnemonic(KeyEvent.VK_C);
			bClose.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Closes the dialog and releases its window resources.
					dispose();
				}
			});
		}
		log.exit(className, threadID(), "getBClose", null);
		return bClose;
	}

	/**
	 * The log uses the thread's name to tell apart calls made on different threads.
	 */
	private String threadID()
	{
		return Thread.currentThread().getName();
	}
}
