/*
 * Resolves host names over DNS-over-HTTPS. It tries a Google resolver first, then a Cloudflare
 * resolver, then falls back to the system resolver. Both resolvers are built once in the static
 * initializer and share one bootstrap client. Any exception during setup is swallowed and leaves a
 * resolver null, so lookups go straight on to the next option. A resolver that throws or returns
 * no addresses also passes the hostname to the next one.
 */
package com.evroza.app;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

public final class DohDnsProvider implements Dns {
    /**
     * All state is static, so this shared instance behaves like any other instance would.
     */
    public static final DohDnsProvider INSTANCE = new DohDnsProvider();

    private static Dns googleDoh;
    private static Dns cloudflareDoh;

    static {
        try {
            // The bootstrap client uses system DNS and 5-second connect and read timeouts, which
            // bounds how long one resolver attempt can block.
            OkHttpClient bootstrapClient = new OkHttpClient.Builder()
                    .dns(Dns.SYSTEM)
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build();

            googleDoh = new DnsOverHttps.Builder()
                    .client(bootstrapClient)
                    .url(HttpUrl.Companion.get("https://dns.google/dns-query"))
                    .bootstrapDnsHosts(Arrays.asList(
                            InetAddress.getByName("8.8.8.8"),
                            InetAddress.getByName("8.8.4.4")
                    ))
                    .build();

            cloudflareDoh = new DnsOverHttps.Builder()
                    .client(bootstrapClient)
                    .url(HttpUrl.Companion.get("https://cloudflare-dns.com/dns-query"))
                    .bootstrapDnsHosts(Arrays.asList(
                            InetAddress.getByName("1.1.1.1"),
                            InetAddress.getByName("1.0.0.1")
                    ))
                    .build();
        } catch (Exception ignore) {
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname != null) {
            // 1) Try Google DoH
            if (googleDoh != null) {
                try {
                    List<InetAddress> googleResult = googleDoh.lookup(hostname);
                    // An empty list is treated like a failure, so Cloudflare still gets a chance.
                    if (googleResult != null && !googleResult.isEmpty()) {
                        return googleResult;
                    }
                } catch (Exception ignore) {
                }
            }

            // 2) Try Cloudflare DoH
            if (cloudflareDoh != null) {
                try {
                    List<InetAddress> cloudflareResult = cloudflareDoh.lookup(hostname);
                    if (cloudflareResult != null && !cloudflareResult.isEmpty()) {
                        return cloudflareResult;
                    }
                } catch (Exception ignore) {
                }
            }
        }

        // 3) Fallback system DNS
        return Dns.SYSTEM.lookup(hostname);
    }
}
