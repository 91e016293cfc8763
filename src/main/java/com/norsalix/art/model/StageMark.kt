/*
 * Describes one marked region of a stage: a rectangle or an oval with position and size taken from
 * regionShape, rotated by degree about its centre. Only regionType, regionShape and degree carry
 * JSON keys. containsPoint is a hit test: unrotated shapes use plain geometry, and rotated shapes
 * are mapped or rasterized first.
 */
package com.norsalix.art.model

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class StageMark(
  @JsonField(name = ["t"])
  var regionType: Int = Rectangle,
  @JsonField(name = ["r"])
  var regionShape: RegionShape = RegionShape(),
  @JsonField(name = ["d"])
  var degree: Float = 0f
) {

  /**
   * These flags have no JSON key, so StageMark$$JsonObjectMapper never reads or writes them.
   */
  var found = false
  var hint = false

  // 判断图形是否包含该点
  fun containsPoint(point: PointF): Boolean {
    val rect = RectF(
      regionShape.x.toFloat(),
      regionShape.y.toFloat(),
      regionShape.x + regionShape.width.toFloat(),
      regionShape.y + regionShape.height.toFloat()
    )
    return when (regionType) {
      Rectangle -> if (degree == 0f) {
        rect.contains(point.x, point.y)
      } else {
        val matrix = Matrix()
        // Rotating the touch point by the opposite angle around the centre undoes the shape's
        // rotation, so an axis-aligned contains check is enough.
        matrix.setRotate(-degree, rect.centerX(), rect.centerY())
        val src = floatArrayOf(point.x, point.y)
        matrix.mapPoints(src)
        rect.contains(src[0], src[1])
      }

      Oval -> if (degree == 0f) {
        // Ellipse test relative to the centre. For example, with width 100, height 50 and origin
        // (0,0), the point (100,25) gives x=50, a=50, so xx=1, and y=0, so yy=0; the sum 1 is on
        // the edge and counts as inside.
        val x = point.x - (regionShape.width / 2 + regionShape.x)
        val y = point.y - (regionShape.height / 2 + regionShape.y)
        val a = regionShape.width / 2
        val xx = x * x / (a * a)
        val b = regionShape.height / 2
        val yy = y * y / (b * b)
        xx + yy <= 1
      } else {
        // For a rotated oval, the path itself is rotated, not the point, and then rasterized into
        // a Region clipped to its rotated bounds. Point coordinates are truncated to ints before
        // the lookup.
        val path = Path()
        path.addOval(rect, Path.Direction.CW)
        val matrix = Matrix()
        matrix.setRotate(degree, rect.centerX(), rect.centerY())
        path.transform(matrix)
        val region = Region()
        val bounds = RectF()
        path.computeBounds(bounds, true);
        val clip =
          Region(
            bounds.left.toInt(),
            bounds.top.toInt(),
            bounds.right.toInt(),
            bounds.bottom.toInt(),
          )
        region.setPath(path, clip);
        region.contains(point.x.toInt(), point.y.toInt());
      }

      else -> false
    }
  }

  companion object {
    /**
     * Any regionType other than these two codes makes containsPoint return false.
     */
    const val Rectangle = 1
    const val Oval = 2
  }
}
