package app.identity2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * An {@link Intent} bundled with the {@link Uri}s that need to be granted to that Intent's target.
 */
public final class UriGrantingIntent {
  private final Intent intent;
  /**
   * Expected to hold only Uri elements; the cast in grantUriPermissions fails on anything else.
   */
  private final List uris;

  UriGrantingIntent(Intent intent, List uris) {
    this.intent = intent;
    this.uris = uris;
  }

  private void grantUriPermissions(Context context) {
    for (Uri uri : (List<Uri>) uris) {
      // Grants read access only, and only to the package the intent names.
      context.grantUriPermission(
          intent.getPackage(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
  }

  /**
   * Returns the Intent whose URIs will be granted read permission when running through this class.
   */
  public Intent getIntent() {
    return intent;
  }

  /**
   * Grants read permission to the Intent's target app and then opens the Intent.
   */
  public void launch(Context context) {
    // Grants must come before startActivity so the target can already read the URIs when it
    // starts.
    grantUriPermissions(context);
    ContextCompat.startActivity(context, intent, null);
  }

}
