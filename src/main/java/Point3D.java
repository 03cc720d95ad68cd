/**
 * A point in 3D space.
 */

public class Point3D {

	/** The x position of the Point3D */
	public float x;

	/** The y position of the Point3D */
	public float y;

	/** The z position of the Point3D */
	public float z;

	/**
	 * The constructor of the Point3D
	 * 
	 * @param x
	 * @param y
	 * @param z
	 */
	Point3D(float x, float y, float z) {
		// Coordinates are stored as given, with no range check; the point is mutable through these
		// public fields.
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * This method can be used to set all values to something new at the same time
	 * 
	 * @param x - the new x
	 * @param y - the new y
	 * @param z - the new z
	 */
	public void setAll(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * This method adds a vector to the the Point3D
	 * 
	 * @param vt
	 */
	public void addVector(Vector3D vt) {
		// Moves this point in place; no new point is returned.
		x += vt.x;
		y += vt.y;
		z += vt.z;
	}
	
	/**
	 * This method subtracts a vector to the the Point3D
	 * @param vt
	 */
	public void subtractVector(Vector3D vt) {
		// Moves this point in place by the negated vector.
		x -= vt.x;
		y -= vt.y;
		z -= vt.z;
	}

	/**
	 * This method will find the distance between the Point3D and another Point3D in
	 * 2D space.
	 * 
	 * @param pt - the other point
	 * @return - distance
	 */
	public double distance(Point3D pt) {
		// Uses only x and y, so two points that differ only in z give 0.
		return Math.sqrt(Math.pow(this.x - pt.x, 2) + Math.pow(this.y - pt.y, 2));
	}
	
	/**
	 * This method will find the distance between the Point3D and another point in
	 * 3D space.
	 * 
	 * @param x - x position of the other point
	 * @param y - y position of the other point
	 * @param z - z position of the other point
	 * @return - distance
	 */
	public double distance(float x, float y, float z) {
		// Full 3D Euclidean distance, for example from (0,0,0) to (3,4,12) gives 13.
		return Math.sqrt(Math.pow(this.x - x, 2) + Math.pow(this.y - y, 2) + Math.pow(this.z - z, 2));
	}

	/**
	 * This method checks if the given Point3D has the same coordinates as the
	 * Point3D
	 * 
	 * @param pt - the point to check
	 * @return - true if the same, false otherwise
	 */
	public boolean equals(Point3D pt) {
		// Exact float comparison, so values that differ by rounding count as different.
		if (this.x == pt.x && this.y == pt.y && this.z == pt.z)
			return true;
		return false;
	}

}
