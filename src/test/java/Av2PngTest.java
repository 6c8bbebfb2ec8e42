/*
 * Tests the conversion entry points by drawing a known PNG in a temporary folder, passing its path
 * to Av2Png or Application.main, and checking the returned or printed JSON status together with
 * the written file's first byte and dimensions. Each test calls picture() for its own input, so
 * the TemporaryFolder rule keeps every test's files apart.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.teldatro.system.Av2Png;

public class Av2PngTest {
	static final String SUCCESS = "{\"errno\":\"comm_success\",\"msg\":\"convert success\"}";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	// A 64 x 48 blue picture with a red 20 x 12 rectangle at 30, 10.
	String picture() throws Exception {
		BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.BLUE);
		g.fillRect(0, 0, 64, 48);
		g.setColor(Color.RED);
		g.fillRect(30, 10, 20, 12);
		File file = dir.newFile("in.png");
		ImageIO.write(image, "png", file);
		return file.getPath();
	}

	// Checks the first byte (0xFF: JPEG, 0x89: PNG) and the size.
	BufferedImage read(File file, int first, int width, int height) throws Exception {
		// The cast is needed because readAllBytes returns signed bytes: 0xff is 255 as an int but
		// -1 as a byte.
		assertEquals((byte) first, Files.readAllBytes(file.toPath())[0]);
		BufferedImage image = ImageIO.read(file);
		// Comparing one "WxH" string reports both sizes in a single failure message, e.g. "64x48".
		assertEquals(width + "x" + height, image.getWidth() + "x" + image.getHeight());
		return image;
	}

	@Test
	public void applicationWritesJpeg() throws Exception {
		File output = new File(dir.getRoot(), "out.jpg");
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Standard output is swapped for a buffer so the line main prints can be checked;
		// autoflush makes println reach the buffer at once.
		System.setOut(new PrintStream(printed, true));
		Application.main(new String[] { picture(), output.getPath() });
		// Put back before asserting so later output goes to the console again.
		System.setOut(out);
		assertEquals("Go says: " + SUCCESS, printed.toString().trim());
		read(output, 0xff, 64, 48);
	}

	@Test
	public void av2PngWritesPng() throws Exception {
		File output = new File(dir.getRoot(), "frame.png");
		assertEquals(SUCCESS, Av2Png.Av2PNG(picture(), output.getPath(), 10));
		read(output, 0x89, 64, 48);
	}

	@Test
	public void trimmingCropsRectangle() throws Exception {
		File output = new File(dir.getRoot(), "part.png");
		assertEquals(SUCCESS, Av2Png.Trimming(picture(), output.getPath(), 30, 10, 20, 12));
		BufferedImage part = read(output, 0x89, 20, 12);
		// Walks all 240 pixels in row order: column i % 20, row i / 20, so i = 25 is pixel (5, 1).
		for (int i = 0; i < 20 * 12; i++) {
			// The mask drops the alpha byte that getRGB adds, leaving pure red 0xff0000.
			assertEquals(0xff0000, part.getRGB(i % 20, i / 20) & 0xffffff);
		}
	}

	@Test
	public void missingInputFails() {
		String missing = new File(dir.getRoot(), "missing.mp4").getPath();
		// A missing input gives the comm_err JSON rather than throwing.
		assertEquals("{\"errno\":\"comm_err\",\"msg\":\"convert failed\"}", Av2Png.Av2JPG(missing, missing + ".jpg", 10));
	}
}
