/*
 * Flips the torch once per run and records the new state in the activity's torchOn flag. It uses
 * CameraManager.setTorchMode on Android M and later and the camera parameters before that. It
 * relies on startBlinking having set cameraManager and cameraId, or camera and cameraParams. Any
 * exception is ignored and leaves torchOn unchanged.
 */
package star.child.app.activity;

import android.hardware.Camera.Parameters;
import android.os.Build;

class TorchToggleTask implements Runnable
{
    final CodesFlashlightActivity activity;

	TorchToggleTask(CodesFlashlightActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		try 
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
			{
				if (!activity.torchOn)
				{
					activity.cameraManager.setTorchMode(activity.cameraId, true);
					activity.torchOn = true;
				} 
				else
				{
					activity.cameraManager.setTorchMode(activity.cameraId, false);
					activity.torchOn = false;
				}
			} 
			else 
			{
				if(!activity.torchOn)
				{
					activity.cameraParams.setFlashMode(Parameters.FLASH_MODE_TORCH);
					activity.camera.setParameters(activity.cameraParams);
					activity.torchOn = true;
				} 
				else
				{
					activity.cameraParams.setFlashMode(Parameters.FLASH_MODE_OFF);
					activity.camera.setParameters(activity.cameraParams);
					activity.torchOn = false;
				}
			}
		} 
		catch (Exception e) {}
	}
}
