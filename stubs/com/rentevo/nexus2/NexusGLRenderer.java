/*
 * STAND-IN for the engine's renderer: the same as Cocos2dxRenderer, whose setTouchEvent it
 * inherits. m_renderer is the one the game's CCGXGLSurfaceView made.
 */
package com.rentevo.nexus2;

import org.cocos2dx.lib.Cocos2dxRenderer;

public class NexusGLRenderer extends Cocos2dxRenderer {

	public static NexusGLRenderer m_renderer;
}
