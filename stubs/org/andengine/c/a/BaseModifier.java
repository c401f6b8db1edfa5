// Stand-in for the 2D engine's modifier base (no drawing): runs for a duration, then calls a(entity) once.
package org.andengine.c.a;

import org.andengine.c.a_2;
import org.andengine.c.b_2;
import org.andengine.g.h.a.Easing;

/**
 * Subclasses in the app override a(entity) in anonymous classes that use their outer class's
 * members unqualified, so every field here is private and every other method has a distinct name.
 */
public abstract class BaseModifier {
	private final float duration;
	private final Easing easing;
	private float elapsed;
	private boolean started, finished, stopped;

	protected BaseModifier(float duration, Easing easing) {
		this.duration = duration;
		this.easing = easing;
	}

	/** Finish callback, called once when the modifier ends. */
	protected void a(b_2 entity) {
	}

	public boolean isModifierFinished() {
		return finished;
	}

	/** Stops the modifier for good, without its callback. */
	public void stopModifier() {
		stopped = true;
	}

	/**
	 * Advances by the given seconds. Returns the seconds left over once it has finished (0 while it
	 * still runs), so a sequence or loop can carry them into its next part.
	 */
	public float runModifier(float seconds, b_2 entity) {
		if (finished || stopped) {
			return seconds;
		}
		float left = advanceModifier(seconds, entity);
		if (left < 0 || stopped) {
			return 0;
		}
		finished = true;
		a(entity);
		return left;
	}

	/** Makes the modifier ready to run again from its start. */
	public void resetModifier() {
		elapsed = 0;
		started = false;
		finished = false;
	}

	boolean isModifierStopped() {
		return stopped;
	}

	/** Steps the modifier; returns the seconds left over when done, or -1 while it still runs. */
	float advanceModifier(float seconds, b_2 entity) {
		a_2 target = (a_2) entity;
		if (!started) {
			started = true;
			startModifier(target);
		}
		elapsed += seconds;
		float progress = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		applyModifier(target, easing.ease(progress));
		return elapsed >= duration ? elapsed - duration : -1;
	}

	/** Called on the first step, before any value is applied. */
	void startModifier(a_2 entity) {
	}

	/** Sets the entity's values at the given eased progress (0..1). */
	void applyModifier(a_2 entity, float progress) {
	}

	/** The value between from and to at the given progress. */
	static float lerp(float from, float to, float progress) {
		return from + (to - from) * progress;
	}
}
