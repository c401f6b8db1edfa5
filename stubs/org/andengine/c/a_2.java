// Stand-in for the 2D engine's entity (no drawing): position, size, scale, rotation, colour, children, modifiers.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.a.BaseModifier;

public class a_2 implements b_2 {
	private float x, y, width, height;
	private float rotationCenterX, rotationCenterY, scaleCenterX, scaleCenterY;
	private float scaleX = 1, scaleY = 1, rotation;
	private float alpha = 1, red = 1, green = 1, blue = 1;
	private boolean visible = true;
	private a_2 parent;
	private final List<a_2> children = new ArrayList<>();
	private final List<BaseModifier> modifiers = new ArrayList<>();

	public a_2() {
	}

	public a_2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Sets the position. */
	public void a_(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** X position. */
	public float g() {
		return x;
	}

	/** Y position. */
	public float h() {
		return y;
	}

	/** Sets width and height. */
	public void h(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** Sets the width. */
	public void h(float width) {
		this.width = width;
	}

	/** Sets the height. */
	public void i(float height) {
		this.height = height;
	}

	/** Width. */
	public float t() {
		return width;
	}

	/** Height. */
	public float u() {
		return height;
	}

	/** Sets the rotation centre. */
	public void c(float x, float y) {
		rotationCenterX = x;
		rotationCenterY = y;
	}

	/** Sets the scale centre. */
	public void e(float x, float y) {
		scaleCenterX = x;
		scaleCenterY = y;
	}

	/** Sets the scale centre's y. */
	public void f(float y) {
		scaleCenterY = y;
	}

	/** Sets the scale on both axes. */
	public void e(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getScaleX() {
		return scaleX;
	}

	/** Scale on y. */
	public float j() {
		return scaleY;
	}

	/** Sets the rotation in degrees. */
	public void d(float rotation) {
		this.rotation = rotation;
	}

	/** Rotation in degrees. */
	public float i() {
		return rotation;
	}

	/** Sets the alpha. */
	public void b(float alpha) {
		this.alpha = alpha;
	}

	public float getAlpha() {
		return alpha;
	}

	/** Sets the colour. */
	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/** Sets the colour and alpha. */
	public void a(float red, float green, float blue, float alpha) {
		a(red, green, blue);
		this.alpha = alpha;
	}

	/** Sets the blend function; nothing is drawn, so it is ignored. */
	public void a(int sourceFactor, int destinationFactor) {
	}

	/** Shows or hides the entity. */
	public void a(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public a_2 getParent() {
		return parent;
	}

	/** X in the scene: this position plus the ancestors' positions. */
	public float getSceneX() {
		return parent == null ? x : x + parent.getSceneX();
	}

	/** Y in the scene: this position plus the ancestors' positions. */
	public float getSceneY() {
		return parent == null ? y : y + parent.getSceneY();
	}

	/** Attaches a child. */
	public void b(a_2 child) {
		child.parent = this;
		children.add(child);
	}

	/** Registers a modifier; it starts on the next onUpdate. */
	public void a(BaseModifier modifier) {
		modifiers.add(modifier);
	}

	/** Stops and removes all modifiers. */
	public void l() {
		for (BaseModifier modifier : modifiers) {
			modifier.stopModifier();
		}
		modifiers.clear();
	}

	/** Steps the modifiers, then the children. */
	public void onUpdate(float seconds) {
		for (BaseModifier modifier : new ArrayList<>(modifiers)) {
			modifier.runModifier(seconds, this);
			if (modifier.isModifierFinished()) {
				modifiers.remove(modifier);
			}
		}
		for (a_2 child : new ArrayList<>(children)) {
			child.onUpdate(seconds);
		}
	}
}
