package app.identity2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import io.sentry.android.core.SentryLogcatAdapter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fingerprints are SHA-256 digests of signing certificates, returned as raw byte arrays.
 */
abstract class PackageSignatures {

    /**
     * Wrapper for getting package signatures across Android API versions.
     */
    interface SignatureFetcher {
        /**
         * Throws NameNotFoundException when the package is not found by packageManager.
         */
        List fetchSignatures(String packageName, PackageManager packageManager) throws PackageManager.NameNotFoundException;
    }

    /**
     * Returns null when no provider supplies the "SHA256" algorithm, so callers must handle a null
     * digest.
     */
    static byte[] sha256(Signature signature) {
        try {
            return MessageDigest.getInstance( "SHA256" ).digest( signature.toByteArray() );
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * @return A list of SHA-256 fingerprints for the given package, or {@code null} if an error occurred.
     */
    static List getFingerprints(String packageName, PackageManager packageManager) {
        // An unknown package is logged and gives null. A fetcher may also return null itself.
        try {
            return createFetcher().fetchSignatures(packageName, packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            SentryLogcatAdapter.e("PackageIdentity", "Could not get fingerprint for package.", e);
            return null;
        }
    }

    /** Returns a new {@link SignatureFetcher} suited to the API version. */
    private static SignatureFetcher createFetcher() {
        // Build.VERSION_CODES.P is API 28, the first level with signingInfo and
        // GET_SIGNING_CERTIFICATES.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new ApiLevel28SignatureFetcher();
        } else {
            return new LegacySignatureFetcher();
        }
    }

    /**
     * SignatureFetcher for pre- API 28 devices. Used to fetch SHA-256 signatures of a package.
     */
    static class LegacySignatureFetcher implements SignatureFetcher {
        @Override
        public List fetchSignatures(String packageName, PackageManager packageManager)
                throws PackageManager.NameNotFoundException {
            PackageInfo info =
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Pre-sized to the number of signatures, giving one fingerprint per signature in the
            // same order.
            List fingerprints = new ArrayList<>(info.signatures.length);
            for (Signature signature : info.signatures) {
                final byte[] fingerprint = sha256(signature);
                // A failed digest aborts the whole lookup with null instead of returning a partial
                // list.
                if (fingerprint == null) {
                    return null;
                }
                fingerprints.add(fingerprint);
            }
            return fingerprints;
        }
    }

    /**
     * SignatureFetcher for API 28 and above devices. Used to fetch SHA-256 signatures of a package.
     */
    static class ApiLevel28SignatureFetcher implements SignatureFetcher {
        @Override
        public List fetchSignatures(String packageName, PackageManager packageManager)
                throws PackageManager.NameNotFoundException {
            final PackageInfo packageInfo =
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            final List fingerprints = new ArrayList();
            final SigningInfo signingInfo = packageInfo.signingInfo;
            // With several signers, every current signer contributes one fingerprint, in the order
            // returned.
            if (signingInfo.hasMultipleSigners()) {
                for (Signature signature : signingInfo.getApkContentsSigners()) {
                    fingerprints.add(sha256(signature));
                }
            } else {
                // Single signer: use the first entry of the signing certificate history.
                fingerprints.add(sha256(signingInfo.getSigningCertificateHistory()[0]));
            }
            return fingerprints;
        }
    }
}
