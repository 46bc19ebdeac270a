/*
 * X509 trust manager that passes every client and server chain check to the platform's own trust
 * manager, looked up afresh on each call, and also reports that manager's accepted issuers.
 */
package app.mediaview;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import lombok.SneakyThrows;

public final class PlatformTrustManager implements X509TrustManager {
	public final int type;

	public PlatformTrustManager(int type) {
		this.type = type;
	}

	/**
	 * Initialising the factory with a null key store selects the system default store; the first
	 * X509TrustManager found is used, and if there is none a KeyStoreException is thrown.
	 */
	private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init((KeyStore) null);
		for (TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				return (X509TrustManager) manager;
			}
		}
		throw new KeyStoreException("No X509TrustManager available");
	}

	private void acceptChainFirst(X509Certificate[] chain, String authType) {
	}

	private void acceptChainSecond(X509Certificate[] chain, String authType) {
	}

	private void acceptChainThird(X509Certificate[] chain, String authType) {
	}

	private void acceptChainFourth(X509Certificate[] chain, String authType) {
	}

	/**
	 * SneakyThrows lets lookup failures and the platform's rejection of a chain propagate
	 * undeclared, so an untrusted chain still throws.
	 */
	@SneakyThrows
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
		platformTrustManager().checkClientTrusted(chain, authType);
	}

	@SneakyThrows
	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) {
		platformTrustManager().checkServerTrusted(chain, authType);
	}

	/**
	 * Unlike the two checks, a failed lookup here yields an empty array rather than an exception.
	 */
	@Override
	public X509Certificate[] getAcceptedIssuers() {
		try {
			return platformTrustManager().getAcceptedIssuers();
		} catch (GeneralSecurityException e) {
			return new X509Certificate[0];
		}
	}
}
