/*
 * Grows a bounding box as points arrive. bounds is the caller's array and is changed in place, so
 * its starting values count as part of the box.
 */
package ui;

/**
 * Widens bounds (minX, maxX, minY, maxY) with points transformed by a column-major 4x4 matrix,
 * dividing by w when the matrix is not affine.
 */
public final class BoundsTracker {
    public final boolean isAffine;
    public final double[] matrix;
    public final double[] bounds;

    public BoundsTracker(boolean isAffine, double[] matrix, double[] bounds) {
        this.isAffine = isAffine;
        this.matrix = matrix;
        this.bounds = bounds;
    }

    public void addPoint(double x, double y) {
        double[] m = matrix;
        // For example, with an identity matrix translated by 10 and 20 (m[12] and m[13]), the
        // point (1, 2) maps to (11, 22). When the matrix is not affine, a zero w gives infinite or
        // NaN coordinates.
        double w = isAffine ? 1.0d : m[3] * x + m[7] * y + m[15];
        double tx = (m[0] * x + m[4] * y + m[12]) / w;
        double ty = (m[1] * x + m[5] * y + m[13]) / w;
        bounds[0] = Math.min(bounds[0], tx);
        bounds[1] = Math.max(bounds[1], tx);
        bounds[2] = Math.min(bounds[2], ty);
        bounds[3] = Math.max(bounds[3], ty);
    }
}
