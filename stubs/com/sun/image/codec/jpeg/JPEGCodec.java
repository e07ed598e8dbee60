package com.sun.image.codec.jpeg;

import java.io.OutputStream;

/**
 * Stand-in for the JPEG codec that the JDK dropped after Java 6. It holds only the member that
 * Dhaatu calls; the encoder hands the work on to javax.imageio.
 */
public class JPEGCodec
{
	public static JPEGImageEncoder createJPEGEncoder(OutputStream dest)
	{
		return new JPEGImageEncoder(dest);
	}
}
