/*
 * Opens properties windows on a main window started once for the class, and checks three
 * behaviours. Next and Previous must stop at the last and first elements. The second and third
 * tabs must prompt while unregistered and fall back to the first. A Backspace in the editable note
 * must reach the settings as shown. The test keeps the window returned by the first
 * getPropertiesWindow call and expects later calls with other numbers to change that same window's
 * title.
 */
package com.fenririx.dhaatu.ui;

import static org.junit.Assert.assertEquals;

import com.fenririx.dhaatu.cs.Settings;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.text.DefaultEditorKit;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The properties window (jobs 3 and 4).
 */
public class PropertiesWindowTest
{
	/**
	 * The one main window shared by all tests of the class, so state left by one test is seen by
	 * the next.
	 */
	private static JFrame frame;

	@BeforeClass
	public static void start() throws Exception
	{
		frame = TestSupport.startDhaatu();
	}

	@Test(timeout = 60000)
	public void nextAndPreviousStopAtTheEnds() throws Exception
	{
		// Worked: from 115, the first Next reaches Livermorium, number 116 and the last of the 116
		// boxes; the second Next must leave it there.
		PropertiesWindow pw = PropertiesWindow.getPropertiesWindow(115, frame);
		TestSupport.choose(pw, "Next");
		TestSupport.choose(pw, "Next");
		// choose only queues the click, so the title is read after the event thread has handled
		// both clicks.
		TestSupport.waitForEdt();
		assertEquals("Elemental Properties of Livermorium", pw.getTitle());
		// Worked: from 2, the first Previous reaches Hydrogen, and the second must not move below
		// number 1.
		PropertiesWindow.getPropertiesWindow(2, frame);
		TestSupport.choose(pw, "Previous");
		TestSupport.choose(pw, "Previous");
		TestSupport.waitForEdt();
		assertEquals("Elemental Properties of Hydrogen", pw.getTitle());
	}

	@Test(timeout = 60000)
	public void unregisteredTheOtherTabsPromptAndReturnToTheFirst() throws Exception
	{
		PropertiesWindow pw = PropertiesWindow.getPropertiesWindow(26, frame);
		final JTabbedPane tabs = TestSupport.findAll(pw, JTabbedPane.class).get(0);
		TestSupport.waitForEdt();
		// in one row, the tabs leave the first tab room for all eight physical properties
		assertEquals(1, tabs.getTabRunCount());
		for (final int tab : new int[] { 1, 2 })
		{
			// Lets the previous round's prompt and its handling finish before the next tab is
			// selected.
			TestSupport.waitForEdt();
			// invokeLater, not onEdt: selecting a locked tab opens a modal prompt, which would
			// block an invokeAndWait, so the prompt is answered on this thread instead.
			javax.swing.SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					tabs.setSelectedIndex(tab);
				}
			});
			assertEquals(TestSupport.caption("NotRegistered"), TestSupport.answer(JOptionPane.NO_OPTION));
			assertEquals(0, tabs.getSelectedIndex());
		}
	}

	@Test(timeout = 60000)
	public void aNoteEditedWithBackspaceIsStoredAsShown() throws Exception
	{
		PropertiesWindow pw = PropertiesWindow.getPropertiesWindow(26, frame);
		// The last editable text area found is taken as the note.
		JTextArea note = null;
		for (JTextArea area : TestSupport.findAll(pw, JTextArea.class))
			if (area.isEditable())
				note = area;
		note.setText("Rusts");
		// what a Backspace does: the key binding deletes, then the listeners hear of the typed key
		note.setCaretPosition(5);
		note.getActionMap().get(DefaultEditorKit.deletePrevCharAction).actionPerformed(new java.awt.event.ActionEvent(note, 0, null));
		// The listeners get a typed '\b' and a released Backspace after the text has already
		// changed, so the stored note must be read from the text and equal "Rust", not "Rus".
		for (KeyListener l : note.getKeyListeners())
		{
			l.keyTyped(new KeyEvent(note, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\b'));
			l.keyReleased(new KeyEvent(note, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_BACK_SPACE, KeyEvent.CHAR_UNDEFINED));
		}
		assertEquals("Rust", note.getText());
		assertEquals("Rust", Settings.getSettings().getCustomInfo(26));
	}
}
