// Stand-in for the engine's read-only vector.
package wildtangent.webdriver;

public class WTVector3D {
	float x, y, z;

	public WTVector3D(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getZ() {
		return z;
	}
}
