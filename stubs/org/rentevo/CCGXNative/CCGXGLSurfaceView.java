/*
 * STAND-IN for the game's GL view in layout main: it makes the renderer stand-in and sets it as
 * NexusGLRenderer.m_renderer, which the controller hands its key events.
 */
package org.rentevo.CCGXNative;

import android.content.Context;
import android.util.AttributeSet;

import com.rentevo.nexus2.NexusGLRenderer;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CCGXGLSurfaceView extends Cocos2dxGLSurfaceView {

	public CCGXGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		NexusGLRenderer.m_renderer = new NexusGLRenderer();
	}
}
