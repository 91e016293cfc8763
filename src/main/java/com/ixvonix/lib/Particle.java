package com.ixvonix.lib;

/**
 * One spark: where and when it was emitted, its speed (px per ms), and how it looks now.
 */
public final class Particle {
    public float startX;
    public float startY;
    public long bornAt;
    public float speedX;
    public float speedY;
    public float x;
    public float y;
    public int alpha = 255;
    public float scale = 1.0f;
    public boolean alive = true;
}
