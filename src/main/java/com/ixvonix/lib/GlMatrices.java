package com.ixvonix.lib;

import android.opengl.Matrix;

public final class GlMatrices {
    public final float[] viewMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public boolean dirty;

    /**
     * Uses only elements 8 and 10. For example, 3 and 4 give projection 5, so [0]=0.8, [2]=0.6,
     * [8]=-0.6, [10]=0.8. If both are zero, the results are NaN.
     */
    public static void setOrientationMatrix(float[] orientationMatrix, float[] gravityVector) {
        Matrix.setIdentityM(orientationMatrix, 0);

        // Rotation about the y axis from the normalized x and z components of the input's third column
        final float projection = (float) Math.sqrt(gravityVector[8] * gravityVector[8] + gravityVector[10] * gravityVector[10]);

        orientationMatrix[0] = gravityVector[10] / projection;
        orientationMatrix[2] = gravityVector[8] / projection;

        orientationMatrix[8] = -orientationMatrix[2];
        orientationMatrix[10] = orientationMatrix[0];
    }

    public final TimedQueue<float[]> matrixQueue = new TimedQueue<>();
}
