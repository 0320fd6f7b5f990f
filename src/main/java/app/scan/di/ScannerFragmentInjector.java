/*
 * Interface through which the fragment component injects a ScannerFragment's members.
 */
package app.scan.di;

import com.brarelix.jalrovia.camera.ui.ScannerFragment;

public interface ScannerFragmentInjector {
    void injectScannerFragment(ScannerFragment fragment);
}
