/*
 * Immutable value holding left, top, flags and scale, with equality and hash code based on all
 * four fields.
 */
package com.ixvonix.lib;

public final class Spec {

    public final int left;

    public final int top;

    public final int flags;

    public final float scale;

    public static final Spec DEFAULT = new Spec(0, 0);

    /**
     * The two-argument form sets flags to 0 and scale to 1.0, the values DEFAULT uses.
     */
    public Spec(int left, int top) {
        this.left = left;
        this.top = top;
        this.flags = 0;
        this.scale = 1.0F;
    }

    @Override
    public boolean equals(Object obj) {
        boolean bool = true;
        if (this == obj)
            return true;
        if (obj instanceof Spec) {
            Spec other = (Spec) obj;
            return this.left != other.left || this.top != other.top || this.flags != other.flags || this.scale != other.scale ? false : bool;
        }
        return false;
    }


    @Override
    public int hashCode() {
        // Example: DEFAULT hashes to ((217·31)·31)·31 = 6464647, plus 1065353216, the raw bits of
        // 1.0f, which gives 1071817863.
        return (((217 + this.left) * 31 + this.top) * 31 + this.flags) * 31 + Float.floatToRawIntBits(this.scale);
    }

    public Spec(int left, int top, int flags, float scale) {
        this.left = left;
        this.top = top;
        this.flags = flags;
        this.scale = scale;
    }
}
