package com.cyneno.horror_pack.utils.ViewZoom;

/**
 * Gesture state held in Zooming.mode, which starts as NONE.
 */
public enum Mode {
	/**  No gesture in progress. */
	NONE,
	/**  Drag state. */
	DRAG,
	/**  Zoom state. */
	ZOOM
}
