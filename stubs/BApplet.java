import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Random;

/**
 * A stand-in for the sketch host: it draws plainly, with no lighting and no depth buffer.
 * Shapes are drawn as white polygons with a black outline, in the order drawn.
 */

public class BApplet extends Canvas {

	/** The key of the last key event, or its key code for a key with no character */
	public char key;

	/** The graphics state; it keeps the light slots and does no lighting */
	public BGraphics g = new BGraphics();

	/** The frame being drawn */
	private BufferedImage image;
	private Graphics2D canvas;

	/** The eye's distance from the canvas, for a 60 degree field of view */
	private float eye;

	/** The current transform, three rows of a 4x4 matrix, and the saved ones */
	private float[] m = new float[12];
	private ArrayDeque<float[]> saved = new ArrayDeque<float[]>();

	/** The shape being drawn */
	private Path2D.Float shape;

	private Random random = new Random();

	/**
	 * The light slots of the graphics state
	 */
	public static class BGraphics {
		public float[] lightX = new float[8];
		public float[] lightY = new float[8];
		public float[] lightZ = new float[8];
	}

	/* the hooks that a sketch overrides */
	void setup() {
	}

	void loop() {
	}

	void keyPressed() {
	}

	void keyReleased() {
	}

	/**
	 * Sets the size of the canvas
	 * 
	 * @param width
	 * @param height
	 */
	public void size(int width, int height) {
		setPreferredSize(new Dimension(width, height));
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		canvas = image.createGraphics();
		eye = height / 2f / (float) Math.tan(Math.PI / 6);
	}

	/**
	 * Clears the frame to the given colour and starts the frame's transform anew
	 */
	public void background(int r, int g, int b) {
		canvas.setColor(new Color(r, g, b));
		canvas.fillRect(0, 0, image.getWidth(), image.getHeight());
		m = new float[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0 };
	}

	public void push() {
		saved.push(m.clone());
	}

	public void pop() {
		m = saved.pop();
	}

	public void translate(float x, float y, float z) {
		for (int row = 0; row < 12; row += 4)
			m[row + 3] += m[row] * x + m[row + 1] * y + m[row + 2] * z;
	}

	public void rotateX(float angle) {
		rotate(1, 2, angle);
	}

	public void rotateY(float angle) {
		rotate(2, 0, angle);
	}

	/**
	 * Turns the transform by the angle in the plane of the two axes a and b
	 */
	private void rotate(int a, int b, float angle) {
		float c = (float) Math.cos(angle);
		float s = (float) Math.sin(angle);
		for (int row = 0; row < 12; row += 4) {
			float ma = m[row + a];
			float mb = m[row + b];
			m[row + a] = c * ma + s * mb;
			m[row + b] = c * mb - s * ma;
		}
	}

	/**
	 * The kind is ignored in this stub, so every vertex up to endShape joins one polygon. The host
	 * draws by the kind given.
	 */
	public void beginShape(int kind) {
		shape = new Path2D.Float();
	}

	/**
	 * Puts the point through the current transform and projects it in perspective
	 * from an eye in front of the canvas centre, with a 60 degree field of view
	 */
	public void vertex(float x, float y, float z) {
		float cx = image.getWidth() / 2f;
		float cy = image.getHeight() / 2f;
		float scale = eye / (eye - (m[8] * x + m[9] * y + m[10] * z + m[11]));
		float px = cx + (m[0] * x + m[1] * y + m[2] * z + m[3] - cx) * scale;
		float py = cy + (m[4] * x + m[5] * y + m[6] * z + m[7] - cy) * scale;
		if (shape.getCurrentPoint() == null)
			shape.moveTo(px, py);
		else
			shape.lineTo(px, py);
	}

	public void endShape() {
		shape.closePath();
		canvas.setColor(Color.WHITE);
		canvas.fill(shape);
		canvas.setColor(Color.BLACK);
		canvas.draw(shape);
	}

	/**
	 * @return - a float in [0, high)
	 */
	public float random(float high) {
		return random.nextFloat() * high;
	}

	public float floor(float value) {
		return (float) Math.floor(value);
	}

	public void update(Graphics screen) {
		paint(screen);
	}

	public void paint(Graphics screen) {
		screen.drawImage(image, 0, 0, null);
	}

	/**
	 * Starts the sketch class named by args[0] in a window
	 */
	public static void main(String[] args) throws Exception {
		BApplet sketch = (BApplet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		sketch.setup();
		sketch.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				sketch.key = keyOf(e);
				sketch.keyPressed();
			}

			public void keyReleased(KeyEvent e) {
				sketch.key = keyOf(e);
				sketch.keyReleased();
			}
		});
		Frame frame = new Frame(args[0]);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.add(sketch);
		frame.pack();
		frame.setVisible(true);
		sketch.requestFocus();
		new javax.swing.Timer(33, e -> {
			sketch.loop();
			sketch.repaint();
		}).start();
	}

	private static char keyOf(KeyEvent e) {
		return e.getKeyChar() == KeyEvent.CHAR_UNDEFINED ? (char) e.getKeyCode() : e.getKeyChar();
	}
}
