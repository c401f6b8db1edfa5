// Stand-in for the 2D engine's camera (no drawing).
package org.andengine.b.a;

public class a_2 {
}
