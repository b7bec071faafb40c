// Stand-in for Catnip's Pointing: which way an on-screen hint points.
package net.createmod.catnip.api.math;

public enum Pointing {
    RIGHT,
    DOWN
}
