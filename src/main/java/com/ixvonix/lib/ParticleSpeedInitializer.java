package com.ixvonix.lib;

import java.util.Random;

/**
 * Gives a new spark a random speed (px per ms) in [minSpeed, maxSpeed] and a random direction in
 * [minAngle, maxAngle] degrees.
 */
public final class ParticleSpeedInitializer {
    private static final Random RANDOM = new Random();
    public final float minSpeed;
    public final float maxSpeed;
    public final int minAngle;
    public final int maxAngle;

    public ParticleSpeedInitializer(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    public void initialize(Particle particle) {
        float speed = minSpeed + RANDOM.nextFloat() * (maxSpeed - minSpeed);
        double angle = Math.toRadians(minAngle + RANDOM.nextInt(Math.max(1, maxAngle - minAngle)));
        particle.speedX = (float) (speed * Math.cos(angle));
        particle.speedY = (float) (speed * Math.sin(angle));
    }
}
