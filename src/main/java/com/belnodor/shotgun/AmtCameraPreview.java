package com.belnodor.shotgun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The camera arrives already opened from the caller; this view only attaches a preview to it and
 * never releases it.
 */
@SuppressLint("ViewConstructor")
public class AmtCameraPreview extends SurfaceView implements
		SurfaceHolder.Callback{

	private SurfaceHolder Holder;
	private Camera Camera;

	public AmtCameraPreview(Context context, Camera camera) {
		super(context);
		Camera = camera;
		Holder = getHolder();
		Holder.addCallback(this);
		Holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			Camera.setPreviewDisplay(holder);
			Camera.setDisplayOrientation(0);
			Camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Without a surface there is nothing to restart the preview on.
		if (Holder.getSurface() == null) {
			return;
		}

		try {
			// Stopping first is required before changing orientation or display; it throws if no
			// preview is running, which is ignored.
			Camera.stopPreview();
		} catch (Exception e) {

		}

		try {
			Camera.setDisplayOrientation(0);
			Camera.setPreviewDisplay(Holder);
			Camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
	
}
