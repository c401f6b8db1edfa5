// Stand-in for the 2D engine's entity interface (no drawing): the type modifier callbacks receive.
package org.andengine.c;

public interface b_2 {
}
