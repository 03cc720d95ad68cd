import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;

public class fractalmountains extends BApplet {

	/* Parameters */
	static final int SCREEN_HEIGHT = 400;
	static final int SCREEN_WIDTH = 600;
	static final int ROWS = 1;
	static final int COLS = 1;
	static final int SIDE_LENGTH = 600;
	static final int DEPTH = 0;
	static final int RANDOM_HEIGHT = 400;

	/**
	 * Each grow turns every quad into four, so the limit of 7 gives 4^7 = 16384 quads.
	 */
	static final int DEPTH_LIMIT = 7;

	/*
	 * Stores rotation amounts; initial values are set in setup
	 */
	float gRotX;
	float gRotY;
	float gRotZ;
	FractalMountain fm;

	/* dimension for each quad of fractal mountain */
	int sideLength;

	/* depth state to track how deep our model is */
	int gDepth;

	/* Random height for the fractal mountain */
	int randomHeight;

	/**
	 * initializes variables and sets the size of the canvas.
	 * 
	 */
	void setup() {
		/* set size of canvas */
		size(SCREEN_WIDTH, SCREEN_HEIGHT);

		/* fractal mountain dimensions */
		sideLength = SIDE_LENGTH;

		/* set rotate values to 0 by default */
		gRotX = 0;
		gRotY = 0;
		gRotZ = 0;

		/* set beginning depth of the mountain */
		gDepth = DEPTH;

		/* initialize random height for new objects */
		randomHeight = RANDOM_HEIGHT;

		/* initialize mountain */
		fm = new FractalMountain(ROWS, COLS, sideLength);
	}

	/**
	 * - draw the mountain repeatedly
	 */
	void loop() {
		/* refresh background */
		background(255, 255, 255);

		/* Point light */
		push();
		// Puts light 1 at the canvas center, 20 units out in z.
		g.lightX[1] = SCREEN_WIDTH / 2;
		g.lightY[1] = SCREEN_HEIGHT / 2;
		g.lightZ[1] = 20;
		pop();

		/* translate if neccesary */
		translate(SCREEN_WIDTH / 2, 360, -340);

		/* apply the current rotation */
		push();
		rotateX(gRotX);
		rotateY(gRotY);
		/* if rotating move back to where we started before rotating */
		translate(-SCREEN_WIDTH / 2, 0, SCREEN_WIDTH / 2);

		fm.draw();
		pop();
	}

	/**
	 * - when the g key is released then grow the model by using the action
	 * specified.
	 */
	void keyReleased() {
		/* if in key is released then grow the model */
		if (key == 'g' || key == 'G') {
			// Stops growth once DEPTH_LIMIT grows have happened, which keeps the quad count
			// bounded.
			if (gDepth < DEPTH_LIMIT) {
				fm.grow(randomHeight);
				gDepth++;
			}
		}

		/* reset the model if r is released */
		if (key == 'r') {
			fm = new FractalMountain(ROWS, COLS, sideLength);
			// The new mountain is flat, so the depth count restarts at DEPTH to match it.
			gDepth = DEPTH;
		}
	}

	/**
	 * Called when a key is pressed. The value of key is the last key that was
	 * pressed.
	 */
	void keyPressed() {
		/* check arrow key input for rotation (left, right, up, down) */
		if (key == KeyEvent.VK_LEFT)
			gRotY += 0.1f;
		if (key == KeyEvent.VK_RIGHT)
			gRotY -= 0.1f;
		if (key == KeyEvent.VK_UP)
			gRotX += 0.1f;
		if (key == KeyEvent.VK_DOWN)
			gRotX -= 0.1f;

		/* calculate rotation */
		if (key == KeyEvent.VK_LEFT)
			gRotY += .1f;
		if (key == KeyEvent.VK_RIGHT)
			gRotY -= .1f;

		/* change randomHeight */
		if (key == 'z') {
			// Changes only the height used for later grows; quads that already exist keep their
			// shape.
			randomHeight -= 100;
		}

		if (key == 'x') {
			randomHeight += 100;
		}
	}

	public class FractalMountain {

		private ArrayList quads;
		private int depth = 1;
		private int rows;
		private int cols;
		private int quadLength;

		/**
		 * - splits every quad into four around a jittered center point whose height
		 * is raised by a random amount
		 * 
		 * @param maxHeight - the random height the model can have
		 */
		public void grow(int maxHeight) {
			/* go over all the quads */
			ArrayList newQuads = new ArrayList();
			/* quads in one column share one x split and quads in one row one z split */
			HashMap<Float, Float> splitX = new HashMap<Float, Float>();
			HashMap<Float, Float> splitZ = new HashMap<Float, Float>();
			for (int i = 0; i < quads.size(); i++) {
				/* take the x and z midpoints, offset by a random amount */
				Quad tempQuad = (Quad) quads.get(i);
				// The jitter is in [-15, 15) divided by depth, so it is up to 15 at depth 1 and up
				// to 7.5 at depth 2.
				float newX = splitX.computeIfAbsent(tempQuad.p1.x, k -> (tempQuad.p1.x + tempQuad.p2.x) / 2
						+ (15 - random(30)) / depth);
				float newZ = splitZ.computeIfAbsent(tempQuad.p2.z, k -> (tempQuad.p2.z + tempQuad.p3.z) / 2
						+ (15 - random(30)) / depth);

				/* calculate the average height and offset it with a random amount */
				float avgHeight = (tempQuad.p1.y + tempQuad.p2.y + tempQuad.p3.y + tempQuad.p4.y) / 4;

				// maxHeight / depth is integer division and the result is divided by depth again.
				// With 400 at depth 1 the raise is up to 400; at depth 3 it is random(133) / 3, so
				// under about 44.
				float newY = (depth == 0) ? avgHeight - (70 + random(maxHeight / depth) / depth) : avgHeight - random(maxHeight / depth) / depth;

				/* add the first side of mountain */
				Point3D p1 = new Point3D(tempQuad.p1.x, tempQuad.p1.y, tempQuad.p1.z);
				// Edge points are computed from the same parent corners in each sub-quad that
				// shares them, so the four children meet without gaps.
				Point3D p2 = new Point3D(newX, (tempQuad.p1.y + tempQuad.p2.y) / 2, tempQuad.p1.z);
				Point3D p3 = new Point3D(newX, newY, newZ);
				Point3D p4 = new Point3D(tempQuad.p1.x, (tempQuad.p1.y + tempQuad.p4.y) / 2, newZ);
				Quad quad1 = new Quad(p1, p2, p3, p4);
				newQuads.add(quad1);

				/* add the second side of mountain */
				p1 = new Point3D(newX, (tempQuad.p1.y + tempQuad.p2.y) / 2, tempQuad.p1.z);
				p2 = new Point3D(tempQuad.p2.x, tempQuad.p2.y, tempQuad.p2.z);
				p3 = new Point3D(tempQuad.p2.x, (tempQuad.p2.y + tempQuad.p3.y) / 2, newZ);
				p4 = new Point3D(newX, newY, newZ);
				Quad quad2 = new Quad(p1, p2, p3, p4);
				newQuads.add(quad2);

				/* add the third side of mountain */
				p1 = new Point3D(newX, newY, newZ);
				p2 = new Point3D(tempQuad.p2.x, (tempQuad.p2.y + tempQuad.p3.y) / 2, newZ);
				p3 = new Point3D(tempQuad.p3.x, tempQuad.p3.y, tempQuad.p3.z);
				p4 = new Point3D(newX, (tempQuad.p3.y + tempQuad.p4.y) / 2, tempQuad.p3.z);
				Quad quad3 = new Quad(p1, p2, p3, p4);
				newQuads.add(quad3);

				/* add the fourth side of mountain */
				p1 = new Point3D(tempQuad.p1.x, (tempQuad.p1.y + tempQuad.p4.y) / 2, newZ);
				p2 = new Point3D(newX, newY, newZ);
				p3 = new Point3D(newX, (tempQuad.p3.y + tempQuad.p4.y) / 2, tempQuad.p3.z);
				p4 = new Point3D(tempQuad.p4.x, tempQuad.p4.y, tempQuad.p4.z);
				Quad quad4 = new Quad(p1, p2, p3, p4);
				newQuads.add(quad4);
			}

			/* switch the arrays around */
			quads = newQuads;

			/* increment depth */
			depth++;
		}

		/**
		 * - draw each quad in the arrayList of quads
		 */
		public void draw() {
			for (int i = 0; i < quads.size(); i++) {
				Quad quad = (Quad) quads.get(i);
				quad.draw();
			}
		}

		public FractalMountain(int rows, int cols, int quadLength) {
			this.rows = rows;
			this.cols = cols;
			this.quadLength = quadLength;

			/* create model using simple quads */
			quads = new ArrayList(this.rows * this.cols);
			for (int i = 0; i < this.rows * this.cols; i++) {
				/* calculate position of new quad */
				int px = (i + this.rows) % this.rows;
				int pz = -(int) floor(i / this.rows);

				/* Create quad1, add it to the list */
				Point3D p1 = new Point3D(px * this.quadLength, 0, pz * this.quadLength);
				Point3D p2 = new Point3D(px * this.quadLength + this.quadLength, 0, pz
						* this.quadLength);
				Point3D p3 = new Point3D(px * this.quadLength + this.quadLength, 0, pz
						* this.quadLength - this.quadLength);
				Point3D p4 = new Point3D(px * this.quadLength, 0, pz * this.quadLength
						- this.quadLength);

				Quad newQuad = new Quad(p1, p2, p3, p4);

				quads.add(newQuad);
			}

		}
	}

	class Quad {
		public Point3D p1;
		public Point3D p2;
		public Point3D p3;
		public Point3D p4;

		/**
		 * - draw the quad model with vertices set to p1, p2, p3, p4
		 */
		public void draw() {
			/* 256 is the quad shape kind */
			beginShape(256);
			vertex(p1.x, p1.y, p1.z);
			vertex(p2.x, p2.y, p2.z);
			vertex(p3.x, p3.y, p3.z);
			vertex(p4.x, p4.y, p4.z);
			endShape();
		}

		public Quad(Point3D p1, Point3D p2, Point3D p3, Point3D p4) {
			this.p1 = p1;
			this.p2 = p2;
			this.p3 = p3;
			this.p4 = p4;
		}
	}

}
