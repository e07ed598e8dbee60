package com.fenririx.dhaatu.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenririx.dhaatu.cs.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.junit.Test;

/**
 * Graphs (job 7, registered): created directly, behind the registration check.
 */
public class GraphsWindowTest
{
	@Test(timeout = 60000)
	public void plotsTheChosenPropertyTitledWithItsUnit() throws Exception
	{
		TestSupport.startDhaatu();
		GraphsWindow graphs = GraphsWindow.getGraphsWindow();
		JComboBox data = TestSupport.findAll(graphs, JComboBox.class).get(1);
		final JPanel area = TestSupport.findAll(graphs, JPanel.class).get(1);
		String[] units = { "g/mole", "\u00C5ngstr\u00F6m", "K", "K", "kg/m\u00B3", "eV", "eV" };
		File trace = File.createTempFile("graph", ".log");
		final Log log = Log.getLog();
		for (int choice = 0; choice < 8; choice++)
		{
			data.setSelectedIndex(choice);
			log.setLogFile(new FileOutputStream(trace));
			// on the event thread, so that no painting of the shown window runs beside it
			TestSupport.onEdt(new Runnable()
			{
				public void run()
				{
					log.setEnabled(true);
					area.paint(new BufferedImage(area.getWidth(), area.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
					log.setEnabled(false);
				}
			});
			String painted = new String(Files.readAllBytes(trace.toPath()));
			int id = choice + 1;
			assertTrue(painted.contains("{ Dhaatu:getPropertyValue (" + id + ")"));
			assertFalse(painted.contains("getPropertyValue (" + choice + ")"));
			assertTrue(painted.contains("} Element:getPropertyName (" + data.getSelectedItem() + ")"));
			if (choice < 7)
				assertTrue(painted.contains("} Settings:getUnit (" + units[choice] + ")"));
			else
				assertFalse(painted.contains("getUnit"));
		}
		trace.delete();

		// Electronegativity, unknown (NaN) past element 104: no line or bar of an element after
		// the 19th, where none has the largest value, reaches the top rows
		JComboBox type = TestSupport.findAll(graphs, JComboBox.class).get(0);
		final JPanel graph = TestSupport.findAll(graphs, GraphsWindow.GraphArea.class).get(0);
		for (int kind = 0; kind < 2; kind++)
		{
			type.setSelectedIndex(kind);
			final BufferedImage image = new BufferedImage(graph.getWidth(), graph.getHeight(), BufferedImage.TYPE_INT_RGB);
			// the graph keeps the Graphics it paints with in a field, so it is painted on one thread
			TestSupport.onEdt(new Runnable()
			{
				public void run()
				{
					graph.paint(image.getGraphics());
				}
			});
			for (int x = 19 * (graph.getWidth() / 116) + 10; x < image.getWidth(); x++)
				for (int y = 0; y < 2; y++)
					assertFalse(type.getSelectedItem() + " at " + x, (image.getRGB(x, y) & 0xffff00) == 0 && (image.getRGB(x, y) & 0xff) > 0);
		}
	}

	@Test(timeout = 60000)
	public void savesAJpeg() throws Exception
	{
		TestSupport.startDhaatu();
		GraphsWindow graphs = GraphsWindow.getGraphsWindow();
		graphs.setVisible(true);
		final File jpeg = File.createTempFile("graph", ".jpg");
		TestSupport.choose(graphs, "SaveGraph");
		final javax.swing.JFileChooser chooser = TestSupport.waitForComponent(javax.swing.JFileChooser.class);
		// on the event thread, where the dialog is still laying out its list of files
		TestSupport.onEdt(new Runnable()
		{
			public void run()
			{
				chooser.setSelectedFile(jpeg);
				chooser.approveSelection();
			}
		});
		for (int i = 0; i < 100 && jpeg.length() == 0; i++)
			Thread.sleep(50);
		BufferedImage saved = ImageIO.read(jpeg);
		assertTrue(saved.getWidth() == 640 && saved.getHeight() == 480);
		jpeg.delete();
	}
}
