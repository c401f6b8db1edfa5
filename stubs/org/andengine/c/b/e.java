// Stand-in for the 2D engine's scene (no drawing): the root entity, which hands touches to its touch areas.
package org.andengine.c.b;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.a_2;

public class e extends a_2 {
	private final List<d> touchAreas = new ArrayList<>();

	/** Registers a touch area. */
	public void a(d area) {
		touchAreas.add(area);
	}

	/**
	 * Hands the event to every area containing its point, in registration order, with the point
	 * relative to the area. Returns whether any area took it.
	 */
	public boolean onSceneTouchEvent(org.andengine.e.b.a_2 event) {
		boolean handled = false;
		for (d area : new ArrayList<>(touchAreas)) {
			if (area.contains(event.getX(), event.getY())) {
				float areaX = area instanceof a_2 ? ((a_2) area).getSceneX() : 0;
				float areaY = area instanceof a_2 ? ((a_2) area).getSceneY() : 0;
				handled |= area.a(event, event.getX() - areaX, event.getY() - areaY);
			}
		}
		return handled;
	}
}
