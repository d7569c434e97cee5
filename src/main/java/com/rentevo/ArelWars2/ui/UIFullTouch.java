/*
 * Covers the whole display and forwards press, move and release to Cocos2dxRenderer, first
 * rescaling each position from the controller view's size to the game screen size.
 */
package com.rentevo.ArelWars2.ui;

import android.graphics.Canvas;

import com.rentevo.nexus2.NexusGLActivity;
import com.rentevo.nexus2.ui.NeoUIArea;
import com.rentevo.nexus2.ui.NeoUIControllerView;

import org.cocos2dx.lib.Cocos2dxRenderer;

public class UIFullTouch extends NeoUIArea {

	@Override
	public void initialize()
	{
		setPosition(0, 0, NexusGLActivity.displayWidth, NexusGLActivity.displayHeight);
	}
	@Override
	public void releaseAll()
	{

	}

	public void onDraw(Canvas _canvas)
	{
	}

	public int convertScreenX(int _x)
	{
		// Multiplies before dividing so integer division loses less: gameScreenWidth 800, view
		// width 1600 and x 400 give 800*400/1600 = 200.
		return ((NexusGLActivity.gameScreenWidth*_x)/NeoUIControllerView.width);
	}

	public int convertScreenY(int _y)
	{
		return ((NexusGLActivity.gameScreenHeight*_y)/NeoUIControllerView.height);
	}

	/**
	 * mStatus becomes 1 on ACTION_PRESS and 0 on ACTION_RELEASE. ACTION_MOVE leaves it unchanged,
	 * and any other action is ignored.
	 */
	public void onAction(int _uiAreaAction, float _px, float _py, int _pointerId)
	{
		int _x = convertScreenX((int)_px);
		int _y = convertScreenY((int)_py);

		if(_uiAreaAction == NeoUIControllerView.ACTION_PRESS)
		{
			// Press, move and release go out as 23, 25 and 24.
			Cocos2dxRenderer.setTouchEvent(23,_x, _y, _pointerId);
			mStatus = 1;
		}
		else if(_uiAreaAction==NeoUIControllerView.ACTION_MOVE)
		{
			Cocos2dxRenderer.setTouchEvent(25,_x,_y,_pointerId);
		}
		else if(_uiAreaAction ==NeoUIControllerView.ACTION_RELEASE)
		{
			Cocos2dxRenderer.setTouchEvent(24,_x,_y,_pointerId);
			mStatus = 0;
		}


	}


}
