/*
 * A ModelLoader that holds the CallFactory passed to its constructor.
 */
package network;

import http.CallFactory;

import loader.ModelLoader;

public final class NetworkUrlLoader implements ModelLoader {
    public final CallFactory callFactory;

    public NetworkUrlLoader(CallFactory callFactory) {
        this.callFactory = callFactory;
    }
}
