/*
 * Starts the whole program through launch/start.sh twice on a new workspace, with the check bundle
 * from target/test-classes added. Each run writes a properties report and closes itself. The first
 * run passes width 150: the bundle pins the palette, reports, and only then stores the width. So
 * the first report still shows the default 130, and the second run, given no width, must find 150
 * stored and in use.
 */
package designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The program started as the README does, twice on a new workspace, with the check bundle
 * target/test-classes (designer.check.Activator).
 */
public class WorkbenchIT {

	private static final File WORKSPACE = new File("target/launch/workspace").getAbsoluteFile();

	@Test
	public void editorShowsPaletteAndDiagramAndKeepsPaletteWidth() throws Exception {
		// Removing the workspace makes the first run start from the default palette width.
		new ProcessBuilder("rm", "-rf", WORKSPACE.getPath()).start().waitFor();
		Properties first = run(1, "150");
		assertEquals("editor", "designer.VlspecTreeEditor", first.getProperty("editor"));
		List<String> palette = list(first, "palette");
		assertTrue("palette " + palette, palette.containsAll(Arrays.asList("node symbol type",
				"edge symbol type", "attribute type", "generalize", "containement")));
		List<String> diagram = list(first, "diagram");
		assertTrue("diagram " + diagram,
				diagram.containsAll(Arrays.asList("State", "Region", "FinalState", "name:String")));
		assertFalse("not shown yet, diagram " + diagram, diagram.contains("InitialState"));
		assertEquals("stored width by default", "130", first.getProperty("storeWidth"));
		assertEquals("palette width", "130", first.getProperty("paletteWidth"));
		Properties second = run(2, null);
		assertEquals("stored width after restart", "150", second.getProperty("storeWidth"));
		assertEquals("palette width after restart", "150", second.getProperty("paletteWidth"));
	}

	private static List<String> list(Properties report, String key) {
		// A report value is a TreeSet's text, such as "[A, B]"; splitting on "[", ", " or "]"
		// gives "", "A", "B", with a leading empty string. A missing key gives just "".
		return Arrays.asList(report.getProperty(key, "").split("\\[|, |\\]"));
	}

	/**
	 * Runs the program until the check bundle closes it; returns the bundle's report.
	 */
	private static Properties run(int n, String width) throws Exception {
		File report = new File("target/workbench" + n + ".properties").getAbsoluteFile();
		File log = new File("target/workbench" + n + ".log");
		// Deleted first, so that a report from an earlier run can't pass the check.
		report.delete();
		ProcessBuilder builder = new ProcessBuilder("bash", "launch/start.sh").redirectErrorStream(true)
				.redirectOutput(log);
		builder.environment().put("DESIGNER_SKIP_BUILD", "1");
		// The reference URL ending in @start installs the test classes as a bundle and starts it,
		// so its Activator runs.
		builder.environment().put("DESIGNER_EXTRA_BUNDLES", "reference:file:"
				+ new File("target/test-classes").getAbsolutePath() + "/@start");
		builder.environment().put("DESIGNER_CHECK_REPORT", report.getPath());
		if (width != null)
			builder.environment().put("DESIGNER_CHECK_WIDTH", width);
		Process process = builder.start();
		// A run that doesn't close within 180 s is killed. Its log is read in either case and goes
		// into the failure messages.
		boolean ended = process.waitFor(180, TimeUnit.SECONDS);
		if (!ended)
			process.destroyForcibly().waitFor();
		String output = " run " + n + ", " + log + ":\n" + new String(Files.readAllBytes(log.toPath()));
		assertTrue("no report from" + output, report.exists());
		assertTrue("still running after 180 s:" + output, ended);
		Properties result = new Properties();
		try (InputStream in = new FileInputStream(report)) {
			result.load(in);
		}
		return result;
	}
}
