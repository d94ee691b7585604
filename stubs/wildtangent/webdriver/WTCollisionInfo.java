// Stand-in for the engine's collision result: what was hit, where the mover is, and the hit's normal.
package wildtangent.webdriver;

public class WTCollisionInfo {
	WTContainer hit;
	WTVector3D position, normal;

	WTCollisionInfo(WTContainer hit, WTVector3D position, WTVector3D normal) {
		this.hit = hit;
		this.position = position;
		this.normal = normal;
	}

	public WTContainer getHitObject() {
		return hit;
	}

	public WTVector3D getNewPosition() {
		return position;
	}

	public WTVector3D getImpactNormal() {
		return normal;
	}
}
