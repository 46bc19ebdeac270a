/*
 * Hostname check that hands each host name and TLS session to the platform's default HTTPS
 * verifier and returns its answer, whatever type was given.
 */
package app.mediaview;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import tls.HostVerifier;

public final class PermissiveHostnameVerifier implements HostnameVerifier {
	public final int type;

	public PermissiveHostnameVerifier(int type) {
		this.type = type;
	}

	@Override
	public boolean verify(String s, SSLSession sslSession) {
		switch (type) {
			case 0:
				break;
			default:
				{
					HostVerifier defaultVerifier = HostVerifier.INSTANCE;
					break;
				}
		}
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
	}
}
