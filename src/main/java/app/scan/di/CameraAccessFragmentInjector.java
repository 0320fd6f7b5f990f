/*
 * Interface through which the fragment component injects a CameraAccessFragment's members.
 */
package app.scan.di;

import com.brarelix.jalrovia.camera.ui.CameraAccessFragment;

public interface CameraAccessFragmentInjector {
    void injectCameraAccessFragment(CameraAccessFragment fragment);
}
