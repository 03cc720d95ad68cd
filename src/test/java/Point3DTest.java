/*
 * Point3D's vectors move the point in place, and equals compares all three coordinates. Given a
 * point, distance is expected to measure x and y only, sqrt(9+16)=5. Given three floats, it also
 * measures z, sqrt(9+16+144)=13.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class Point3DTest {

	@Test
	public void vectorsMoveThePointInPlace() {
		Point3D p = new Point3D(1, 2, 3);
		p.addVector(new Vector3D(1, 1, 1));
		assertTrue(p.equals(new Point3D(2, 3, 4)));
		p.subtractVector(new Vector3D(2, 3, 4));
		assertTrue(p.equals(new Point3D(0, 0, 0)));
		p.setAll(0, 0, 1);
		assertFalse(p.equals(new Point3D(0, 0, 0)));
	}

	@Test
	public void distanceIn2DAnd3D() {
		Point3D p = new Point3D(0, 0, 0);
		assertEquals(5, p.distance(new Point3D(3, 4, 12)), 0);
		assertEquals(13, p.distance(3, 4, 12), 0);
	}
}
