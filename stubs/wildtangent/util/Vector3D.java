// Replacement for the utility library's vector maths, written from its callers.
package wildtangent.util;

import wildtangent.webdriver.WTVector3D;

public class Vector3D {
	public float x, y, z;

	public Vector3D() {
	}

	public Vector3D(float x, float y, float z) {
		setValues(x, y, z);
	}

	public void setValues(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setValues(Vector3D v) {
		setValues(v.x, v.y, v.z);
	}

	public void setValues(WTVector3D v) {
		setValues(v.getX(), v.getY(), v.getZ());
	}

	public static void getCrossProduct(Vector3D a, Vector3D b, Vector3D out) {
		out.setValues(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
	}

	//turns about the y axis; a positive angle turns +z towards +x
	public void rotateY(float radians) {
		float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
		setValues(x * cos + z * sin, y, z * cos - x * sin);
	}

	public void addScaled(Vector3D v, float scale) {
		setValues(x + v.x * scale, y + v.y * scale, z + v.z * scale);
	}

	public float dotProduct(Vector3D v) {
		return x * v.x + y * v.y + z * v.z;
	}

	public float getLength() {
		return (float) Math.sqrt(dotProduct(this));
	}
}
