package app.model

/**
 * The area a circular reveal covers: it starts at (left, top) and grows to the far corner.
 */
class AnimBounds(val left: Int, val top: Int, val width: Int, val height: Int)
