package com.fenririx.dhaatu.ui;

import com.fenririx.dhaatu.cs.ElementData;
import com.fenririx.dhaatu.cs.LangService;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Helpers for tests that drive the program as a user would. Each test class runs in a JVM of its
 * own (see pom.xml), from the project root.
 */
class TestSupport
{
	/** Removes the settings file and the stand-ins' log, so that the program starts as on its first run. */
	static void firstRun()
	{
		new File("settings").delete();
		new File(STAND_INS_LOG).delete();
	}

	/** Where the host stand-ins of stubs/bin record what they were asked to do. */
	static final String STAND_INS_LOG = "host-stand-ins.log";

	/** Waits until a stand-in has recorded the given text and returns the whole record. */
	static String waitForStandIn(String text) throws Exception
	{
		String log = "";
		for (int i = 0; i < 200 && !log.contains(text); i++)
		{
			Thread.sleep(50);
			if (new File(STAND_INS_LOG).exists())
				log = new String(Files.readAllBytes(Paths.get(STAND_INS_LOG)));
		}
		if (!log.contains(text))
			throw new AssertionError("no stand-in recorded " + text + " in: " + log);
		return log;
	}

	/** Starts the main window as Dhaatu.main does, on a first run, and returns it. */
	static JFrame startDhaatu() throws Exception
	{
		firstRun();
		Dhaatu.main(new String[0]);
		return (JFrame) Dhaatu.getTopLevelContainer();
	}

	/** Keeps the program's System.exit from ending the test's JVM; the exit throws instead. */
	@SuppressWarnings("removal")
	static void forbidExit()
	{
		System.setSecurityManager(new SecurityManager()
		{
			public void checkPermission(java.security.Permission permission)
			{
			}

			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}
		});
	}

	static String caption(String key)
	{
		return LangService.getLangServices().getMessage(key);
	}

	/**
	 * Chooses a button of a window, or an item of the main window's menu, by its caption; it runs
	 * later, on the event thread, so that a modal dialog it opens does not block the test.
	 */
	static void choose(Container root, String captionKey)
	{
		Container where = root instanceof JFrame ? ((JFrame) root).getJMenuBar() : root;
		for (final AbstractButton item : findAll(where, AbstractButton.class))
		{
			if (!(item instanceof JMenu) && item.getText() != null && item.getText().startsWith(caption(captionKey)))
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						item.doClick();
					}
				});
				return;
			}
		}
		throw new AssertionError("nothing to choose named " + captionKey);
	}

	/** Waits for a component of the given class in any showing window. */
	static <T extends Component> T waitForComponent(Class<T> type) throws Exception
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
			{
				List<T> found = findAll(w, type);
				if (w.isShowing() && !found.isEmpty())
					return found.get(0);
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " appeared");
	}

	static void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	/** Waits until the event thread has handled all that was queued before. */
	static void waitForEdt() throws Exception
	{
		onEdt(new Runnable() { public void run() {} });
	}

	/** Waits for a message, confirm or input box and returns it. */
	static JOptionPane waitForOptionPane() throws Exception
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
			{
				if (w instanceof JDialog && w.isShowing())
				{
					List<JOptionPane> panes = findAll(w, JOptionPane.class);
					if (!panes.isEmpty())
						return panes.get(0);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no option pane appeared");
	}

	/** Answers the next option pane with the given value and returns its message. */
	static String answer(Object value) throws Exception
	{
		JOptionPane pane = waitForOptionPane();
		// The dialog shows before the show() that holds the tree lock has queued its "shown"
		// event, whose handler clears the pane's value; the answer must come after that event.
		synchronized (pane.getTreeLock())
		{
		}
		String message = String.valueOf(pane.getMessage());
		if (value instanceof String)
		{
			pane.setInputValue(value);
			value = JOptionPane.OK_OPTION;
		}
		final Object v = value;
		final JOptionPane p = pane;
		onEdt(new Runnable()
		{
			public void run()
			{
				p.setValue(v);
			}
		});
		Thread.sleep(100);
		return message;
	}

	/** Returns the first showing window of the given class. */
	static <T extends Window> T waitForWindow(Class<T> type) throws Exception
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " appeared");
	}

	static <T extends Component> List<T> findAll(Container root, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
		for (Component c : children)
		{
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(findAll((Container) c, type));
		}
		return found;
	}

	/** Returns the component of the given class whose text is the given one. */
	static <T extends Component> T find(Container root, Class<T> type, String text)
	{
		for (T c : findAll(root, type))
		{
			if (text.equals(textOf(c)))
				return c;
		}
		throw new AssertionError("no " + type.getSimpleName() + " " + text);
	}

	static String textOf(Component c)
	{
		if (c instanceof javax.swing.AbstractButton)
			return ((javax.swing.AbstractButton) c).getText();
		if (c instanceof javax.swing.JLabel)
			return ((javax.swing.JLabel) c).getText();
		return null;
	}

	/** The data of iron as the elements file holds it, in the first unit of each property. */
	static ElementData iron()
	{
		ElementData d = new ElementData();
		d.AtomicNumber = 26;
		d.Name = "Iron";
		d.Symbol = "Fe";
		d.AtomicWeight = 55.845F;
		d.AtomicRadius = 1.25F;
		d.BoilingPoint = 3134;
		d.MeltingPoint = 1811;
		d.Density = 7874;
		d.IonizationPotential = 7.903F;
		d.SecondIonizationPotential = 16.188F;
		d.Electronegativity = Float.NaN;
		d.ElementType = "Metals";
		return d;
	}
}
