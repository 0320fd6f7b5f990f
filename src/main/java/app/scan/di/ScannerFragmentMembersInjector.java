/*
 * Static setters that write one dependency each straight into a ScannerFragment field; the class
 * holds no state and serves only to group them. Whatever value is passed, null included, is stored
 * as given.
 */
package app.scan.di;

import dagger.MembersInjector;

import analytics.WorkflowTracker;
import app.featureconfig.FeatureManager;
import app.ui.AppBarInteractions;
import com.brarelix.jalrovia.camera.ui.ScannerFragment;
import scanner.ScanUrlValidator;

public abstract class ScannerFragmentMembersInjector implements MembersInjector {

    public static void injectAppBarInteractions(ScannerFragment scannerFragment, AppBarInteractions appBarInteractions){
        scannerFragment.appBarInteractions=appBarInteractions;
    }

    public static void injectFeatureManager(ScannerFragment scannerFragment, FeatureManager featureManager){
        scannerFragment.featureManager=featureManager;
    }

    public static void injectScanUrlValidator(ScannerFragment scannerFragment, ScanUrlValidator scanUrlValidator){
        scannerFragment.scanUrlValidator=scanUrlValidator;
    }

    /**
     * The WorkflowTracker argument is stored in the field named workflowManager.
     */
    public static void injectWorkflowManager(ScannerFragment scannerFragment, WorkflowTracker workflowManager){
        scannerFragment.workflowManager=workflowManager;
    }
}
