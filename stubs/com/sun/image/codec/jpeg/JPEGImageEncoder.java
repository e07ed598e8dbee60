package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the JPEG encoder that the JDK dropped after Java 6: writes the image as a JPEG
 * through javax.imageio.
 */
public class JPEGImageEncoder
{
	private OutputStream dest;

	JPEGImageEncoder(OutputStream dest)
	{
		this.dest = dest;
	}

	public void encode(BufferedImage image) throws IOException
	{
		// JPEG holds no alpha, so the image is drawn onto an RGB one first.
		BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
		rgb.getGraphics().drawImage(image, 0, 0, null);
		ImageIO.write(rgb, "jpeg", dest);
		dest.flush();
	}
}
