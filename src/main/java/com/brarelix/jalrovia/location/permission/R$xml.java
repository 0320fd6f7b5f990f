/*
 * Holds constant int identifiers for XML entries; the private constructor keeps the class from
 * being instantiated.
 */
package com.brarelix.jalrovia.location.permission;

public final class R$xml {
    private R$xml() {
    }

    public static final int file_provider_paths = 2132213760;
    public static final int ga_ad_services_config = 2132213761;
    public static final int image_share_filepaths = 2132213762;
}
