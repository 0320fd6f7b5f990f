package app.identity2;

import android.content.pm.PackageManager;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.util.List;

/**
 * Represents a package identity token.
 */
public final class PackageToken {

  /**
   * Set once in the constructor; instances come only from create.
   */
  private final TokenData token;

  private PackageToken(TokenData token) {
    this.token = token;
  }

  /**
   * Creates a token in the Android runtime that represents the identity of the given package.
   *
   * @param packageName Full package name of the app whose identity should go in the token.
   * @param packageManager Android PackageManager that can be used to get details of the package.
   * @return A token that represents the identity of the given package, {@code null} if package
   *     does not exist, signature could not be extracted or the token could not be created.
   */
  public static PackageToken create(String packageName, PackageManager packageManager) {
    // An unknown package or a failed digest in the lookup gives a null token instead of an
    // exception.
    final List fingerprints = PackageSignatures.getFingerprints(packageName, packageManager);
    if (fingerprints == null) {
      return null;
    }
    try {
      // An IOException from TokenData.create is logged and turned into null, so every failure path
      // returns null.
      return new PackageToken(TokenData.create(packageName, fingerprints));
    } catch (IOException e) {
      SentryLogcatAdapter.e("Token", "Exception when creating token.", e);
      return null;
    }
  }


  /**
   * Returns a serialized byte-array representation of this token.
   */
  public byte[] getBytes() {
    // Each call delegates to token.encode().
    return token.encode();
  }

}
