/*
 * Maps one X509 certificate to another through a single map method.
 */
package app.security;

import java.security.cert.X509Certificate;

public interface CertificateMapper {

    X509Certificate map(X509Certificate cert);
}
