/*
 * Tags returned by getType so callers can tell object kinds apart.
 */
package com.bradano.muteurs.Object;

public enum ObjectSpriteType {
    STRIPE, EDGE, SPIKE, DOUBLE_SPIKE, CANDY, BUBBLE, SHURIKEN, STICKLOLLI, LONG_SPIKE, LONG_SPIKE_MOVER;
}
