/**
 * A vector in 3D space.
 */

public class Vector3D {

	/** The x part of the Vector3D */
	public float x;

	/** The y part of the Vector3D */
	public float y;

	/** The z part of the Vector3D */
	public float z;

	/**
	 * The constructor of the Vector3D
	 * 
	 * @param x
	 * @param y
	 * @param z
	 */
	Vector3D(float x, float y, float z) {
		// Values are kept as given; the fields stay public and mutable.
		this.x = x;
		this.y = y;
		this.z = z;
	}

}
