/*
 * Shows a live camera preview on a SurfaceView. The view registers itself for its own surface
 * events: when the surface is created the camera is attached and the preview starts, and on every
 * size or format change the preview is stopped and started again. The Camera is opened and passed
 * in by the caller.
 */
package com.belnodor.shotgun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

@SuppressLint("ViewConstructor")
public class AmtCameraPreview extends SurfaceView implements
		SurfaceHolder.Callback{

	private SurfaceHolder mHolder;
	private Camera mCamera;

	public AmtCameraPreview(Context context, Camera camera) {
		super(context);
		mCamera = camera;
		mHolder = getHolder();
		mHolder.addCallback(this);
		// Push-buffer surfaces are what camera previews need on older Android releases; newer
		// releases ignore this setting.
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			mCamera.setPreviewDisplay(holder);
			mCamera.setDisplayOrientation(0);
			mCamera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// A change event can arrive before a surface exists, and attaching the camera to no
		// surface would fail.
		if (mHolder.getSurface() == null) {
			return;
		}

		try {
			// The preview has to stop before the display is reattached; the error is ignored
			// because the preview may not be running yet.
			mCamera.stopPreview();
		} catch (Exception e) {

		}

		try {
			mCamera.setDisplayOrientation(0);
			mCamera.setPreviewDisplay(mHolder);
			mCamera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
	
}
