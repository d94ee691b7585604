// Stand-in for the engine's placed object: a position, an orientation and an axis-aligned collision box.
package wildtangent.webdriver;

public class WTContainer extends WTObject {
	float[] at = new float[3];
	float[] forward = {0, 0, 1};
	float[] up = {0, 1, 0};
	float[] box;

	WTContainer(WT wt) {
		super(wt);
	}

	public void setPosition(float x, float y, float z) {
		at = new float[] {x, y, z};
	}

	WTVector3D parentPosition() {
		return parent == null ? new WTVector3D(0, 0, 0) : parent.getAbsolutePosition();
	}

	public WTVector3D getAbsolutePosition() {
		WTVector3D base = parentPosition();
		return new WTVector3D(base.x + at[0], base.y + at[1], base.z + at[2]);
	}

	public void setAbsolutePosition(float x, float y, float z) {
		WTVector3D base = parentPosition();
		setPosition(x - base.x, y - base.y, z - base.z);
	}

	public void setOrientationVector(float fx, float fy, float fz, float ux, float uy, float uz) {
		forward = new float[] {fx, fy, fz};
		up = new float[] {ux, uy, uz};
	}

	/**
	 * This stub keeps absolute and local orientation as one value, so no parent turn is applied,
	 * unlike the engine's world-space absolute orientation.
	 */
	public void setAbsoluteOrientationVector(float fx, float fy, float fz, float ux, float uy, float uz) {
		setOrientationVector(fx, fy, fz, ux, uy, uz);
	}

	public WTVector3D getOrientationVector() {
		return new WTVector3D(forward[0], forward[1], forward[2]);
	}

	public WTVector3D getAbsoluteOrientationVector() {
		return getOrientationVector();
	}

	public WTVector3D getAbsoluteOrientationUp() {
		return new WTVector3D(up[0], up[1], up[2]);
	}

	public void setPickPriority(int priority) {
	}

	public void setCollisionBox(float minX, float maxX, float minY, float maxY, float minZ, float maxZ) {
		box = new float[] {minX, maxX, minY, maxY, minZ, maxZ};
	}

	/**
	 * The first other box on this stage that this box, moved to x, y, z, would overlap. The normal
	 * is the axis of the smallest overlap, pointing away from what was hit.
	 */
	public WTCollisionInfo checkCollision(float x, float y, float z, boolean flag, int mode, int method) {
		// Only axis-aligned boxes are tested here, and the flag, mode and method arguments are
		// ignored.
		WTGroup top = parent;
		while(top != null && top.parent != null) {
			top = top.parent;
		}
		if(box == null || top == null || top.stage == null) {
			return null;
		}
		return top.hit(this, new float[] {x, y, z});
	}

	WTCollisionInfo collide(WTContainer mover, float[] to) {
		if(mover == this || box == null) {
			return null;
		}
		WTVector3D p = getAbsolutePosition();
		float[] mine = {p.x, p.y, p.z};
		float least = Float.MAX_VALUE;
		float[] normal = new float[3];
		for(int i = 0; i < 3; i++) {
			float aMin = to[i] + mover.box[2 * i], aMax = to[i] + mover.box[2 * i + 1];
			float bMin = mine[i] + box[2 * i], bMax = mine[i] + box[2 * i + 1];
			float overlap = Math.min(aMax, bMax) - Math.max(aMin, bMin);
			if(overlap <= 0) {
				return null;
			}
			if(overlap < least) {
				least = overlap;
				normal = new float[3];
				normal[i] = aMin + aMax >= bMin + bMax ? 1 : -1;
			}
		}
		return new WTCollisionInfo(this, mover.getAbsolutePosition(), new WTVector3D(normal[0], normal[1], normal[2]));
	}
}
