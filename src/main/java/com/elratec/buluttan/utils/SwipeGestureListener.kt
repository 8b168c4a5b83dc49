/*
 * Turns a fling into one of four directions plus vertical distance and speed, and hands these to
 * the subclass's onSwipe. onFling builds the angle from the start point to the end point, and
 * SwipeDirection maps that angle to a direction through fixed degree bands.
 */
package com.elratec.buluttan.utils

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs
import kotlin.math.atan2

abstract class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Without a start event nothing is reported, and false leaves the fling unconsumed.
        if(e1 != null && e2 != null) {
            val startX = e1.x
            val startY = e1.y
            val endX = e2.x
            val endY = e2.y

            // Distance and speed are vertical only, even for a LEFT or RIGHT swipe.
            val swipeDistance = abs(startY - endY)
            val swipeVelocity = abs(velocityY)
            return onSwipe(
                getSwipeDirection(startX, startY, endX, endY),
                swipeDistance,
                swipeVelocity
            )
        }
        return false
    }

    /**
     * Returns the angle of the swipe from (x1, y1) to (x2, y2) in degrees, in the range [0, 360).
     */
    private fun calculateAngle(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        // Screen y grows downward, so y1 - y2 makes upward positive. Example: a straight upward
        // swipe gives atan2 = π/2; adding π gives 270°, adding 180 gives 450, and mod 360 gives
        // 90, which fromAngle reads as UP.
        val angle = atan2(
            y1 - y2.toDouble(),
            x2 - x1.toDouble()
        ) + Math.PI

        return (angle * 180 / Math.PI + 180) % 360
    }

    private fun getSwipeDirection(x1: Float, y1: Float, x2: Float, y2: Float): SwipeDirection {
        val angle = calculateAngle(x1, y1, x2, y2)
        return SwipeDirection.fromAngle(angle)
    }

    enum class SwipeDirection {
        UP, DOWN, LEFT, RIGHT;

        companion object SwipeDirectionFactory {
            fun fromAngle(angle: Double): SwipeDirection {
                // UP and DOWN bands are only 20° wide, so a 45° diagonal counts as RIGHT.
                return when {
                    isInRange(angle, 80f, 100f) -> UP
                    isInRange(angle, 0f, 80f) || isInRange(angle, 281f, 360f) -> RIGHT
                    isInRange(angle, 260f, 280f) -> DOWN
                    else -> LEFT
                }
            }

            private fun isInRange(angle: Double, init: Float, end: Float): Boolean {
                return angle >= init && angle < end
            }
        }
    }

    abstract fun onSwipe(direction: SwipeDirection?, distance: Float, velocity: Float): Boolean
}
