package com.fenririx.dhaatu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fenririx.dhaatu.cs.CS;
import com.fenririx.dhaatu.cs.LangService;
import com.fenririx.dhaatu.cs.Settings;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * On a first run, with no settings file, the classes load in the order of Dhaatu.main, or of
 * SplashScreen.main, and the captions are read in the language that lang.ini names.
 */
public class FirstRunTest
{
	private static final Path ini = Paths.get("lang.ini");
	private static final File language = new File("lang/xx_XX");
	private static byte[] iniAsItWas;

	@BeforeClass
	public static void nameALanguageOfItsOwnInLangIni() throws Exception
	{
		iniAsItWas = Files.readAllBytes(ini);
		language.mkdir();
		Files.write(new File(language, "captions").toPath(), "Lanthanides=Lanthanides (xx)\n".getBytes());
		Files.write(ini, "Language=xx_XX\n".getBytes());
	}

	@AfterClass
	public static void putLangIniBack() throws Exception
	{
		Files.write(ini, iniAsItWas);
		new File(language, "captions").delete();
		language.delete();
	}

	@Test(timeout = 30000)
	public void oneSettingsWithRoomForEveryElement() throws Exception
	{
		TestSupport.firstRun();
		// Dhaatu's static fields are the first that Dhaatu.main loads, then its settings
		Class.forName("com.fenririx.dhaatu.ui.Dhaatu");
		assertEquals("Enter any information you want to store here", Settings.getSettings().getCustomInfo(116));
		assertSame(Settings.getSettings(), CS.settings);
		assertEquals("xx_XX", Settings.getSettings().getLanguage());
		assertEquals("Lanthanides (xx)", LangService.getLangServices().getMessage("Lanthanides"));
		assertEquals("Lanthanides (xx)", CS.ls.getMessage("Lanthanides"));
	}

	@Test(timeout = 30000)
	public void theSplashStartReadsTheCaptionsInLangIniLanguageToo() throws Exception
	{
		TestSupport.firstRun();
		// the program's classes loaded afresh; SplashScreen asks for the language services first
		URL classes = Settings.class.getProtectionDomain().getCodeSource().getLocation();
		ClassLoader fresh = new URLClassLoader(new URL[] { classes }, ClassLoader.getPlatformClassLoader());
		Object ls = fresh.loadClass(LangService.class.getName()).getMethod("getLangServices").invoke(null);
		Class<?> cs = fresh.loadClass(CS.class.getName());
		Method getMessage = ls.getClass().getMethod("getMessage", String.class);
		assertEquals("Lanthanides (xx)", getMessage.invoke(ls, "Lanthanides"));
		assertEquals("Lanthanides (xx)", getMessage.invoke(cs.getField("ls").get(null), "Lanthanides"));
		assertSame(fresh.loadClass(Settings.class.getName()).getMethod("getSettings").invoke(null), cs.getField("settings").get(null));
	}
}
