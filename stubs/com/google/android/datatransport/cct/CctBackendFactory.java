/*
 * Stand-in for the data-transport library's CctBackendFactory (a transport backend factory):
 * only the members that code paths nobody constructs name; present so the file compiles.
 */
package com.google.android.datatransport.cct;

public class CctBackendFactory {
}
