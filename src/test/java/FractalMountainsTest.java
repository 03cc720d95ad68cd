/*
 * These tests run the sketch headless, the way the host's main does: call setup once, then loop
 * for each frame, and set key before each key hook. A subclass records every vertex the sketch
 * draws, so each test can check the frame's geometry and the sketch's public fields. The tests
 * cover the grow key and its depth limit, reset, rotation by arrow keys, and height keys that
 * change only later grows.
 */
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Runs the sketch as the host does, headless, and reads the points that each frame draws.
 */

public class FractalMountainsTest {

	/** The sketch, recording each vertex that it draws */
	static class RecordingSketch extends fractalmountains {
		List<float[]> vertices = new ArrayList<float[]>();

		public void vertex(float x, float y, float z) {
			vertices.add(new float[] { x, y, z });
			// Passing each point on to the host keeps its projection running, as it would in a
			// live frame.
			super.vertex(x, y, z);
		}

		/** Draws one frame and returns its points, four a quad */
		List<float[]> frame() {
			// Starting a new list means points from earlier frames are not counted in this one.
			vertices = new ArrayList<float[]>();
			loop();
			return vertices;
		}

		/**
		 * Release drives the grow and reset keys. Press drives the arrow and height keys.
		 */
		void release(char k) {
			key = k;
			keyReleased();
		}

		void press(char k) {
			key = k;
			keyPressed();
		}
	}

	RecordingSketch sketch;

	@Before
	public void start() {
		sketch = new RecordingSketch();
		sketch.setup();
	}

	static void assertFlatQuad(List<float[]> points) {
		assertEquals(4, points.size());
		for (float[] p : points)
			assertEquals(0, p[1], 0);
		// The quad spans 600 in x from point 0 to point 1, and 600 in z from point 2 to point 1.
		assertEquals(600, points.get(1)[0] - points.get(0)[0], 0);
		assertEquals(600, points.get(1)[2] - points.get(2)[2], 0);
	}

	@Test
	public void startsWithOneFlatQuad() {
		assertFlatQuad(sketch.frame());
		assertEquals(200, sketch.g.lightY[1], 0);
	}

	@Test
	public void growSplitsEveryQuadUpToTheLimit() {
		sketch.release('g');
		List<float[]> points = sketch.frame();
		// One split turns one quad into four, so the frame has 16 points.
		assertEquals(16, points.size());
		for (float[] p : points)
			assertTrue(p[1] <= 0 && p[1] >= -400);
		float[] centre = points.get(2);
		assertTrue(centre[1] < 0);
		// The centre is a corner shared by all four quads. It appears at indices 2, 7, 8 and 13.
		for (int i : new int[] { 7, 8, 13 })
			assertArrayEquals(centre, points.get(i), 0);
		sketch.release('G');
		assertEquals(2, sketch.gDepth);
		assertEquals(64, sketch.frame().size());
		// Six more releases would give depth 8, but the depth stops at 7. That gives 4^7 = 16384
		// quads, each with four points.
		for (int i = 0; i < 6; i++)
			sketch.release('g');
		assertEquals(7, sketch.gDepth);
		assertEquals(4 * 16384, sketch.frame().size());
	}

	@Test
	public void resetMakesItFlatAgain() {
		sketch.release('g');
		sketch.release('g');
		sketch.release('r');
		assertEquals(0, sketch.gDepth);
		assertFlatQuad(sketch.frame());
	}

	@Test
	public void arrowKeysRotate() {
		sketch.press((char) KeyEvent.VK_LEFT);
		assertEquals(0.2f, sketch.gRotY, 1e-6);
		sketch.press((char) KeyEvent.VK_RIGHT);
		assertEquals(0, sketch.gRotY, 1e-6);
		sketch.press((char) KeyEvent.VK_UP);
		assertEquals(0.1f, sketch.gRotX, 1e-6);
		sketch.press((char) KeyEvent.VK_DOWN);
		sketch.press('a');
		assertEquals(0, sketch.gRotX, 1e-6);
		assertEquals(0, sketch.gRotY, 1e-6);
	}

	@Test
	public void heightKeysChangeLaterGrowsOnly() {
		sketch.press('x');
		assertEquals(500, sketch.randomHeight);
		sketch.release('g');
		List<float[]> before = sketch.frame();
		for (int i = 0; i < 5; i++)
			sketch.press('z');
		assertEquals(0, sketch.randomHeight);
		// Changing the height does not move points that already exist.
		assertArrayEquals(before.get(2), sketch.frame().get(2), 0);
		sketch.release('g');
		List<float[]> after = sketch.frame();
		assertArrayEquals(before.get(2), after.get(10), 0);
		float average = (before.get(0)[1] + before.get(1)[1] + before.get(2)[1] + before.get(3)[1]) / 4;
		// With randomHeight at 0, the new point equals the plain average of the old quad's four
		// corners.
		assertEquals(average, after.get(2)[1], 0);
	}
}
