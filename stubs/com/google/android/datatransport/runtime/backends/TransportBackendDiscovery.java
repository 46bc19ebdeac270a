/*
 * Stand-in for the data-transport library's TransportBackendDiscovery (the component whose
 * manifest meta-data lists transport backends): only the members that code paths nobody
 * constructs name; present so the file compiles.
 */
package com.google.android.datatransport.runtime.backends;

public final class TransportBackendDiscovery {
}
