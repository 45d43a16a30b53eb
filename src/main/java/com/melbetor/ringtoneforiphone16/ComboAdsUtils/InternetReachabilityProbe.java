/*
 * Resolves google.com by DNS through a shared instance; call returns the resolved InetAddress, or
 * null when the host cannot be resolved.
 */
package com.melbetor.ringtoneforiphone16.ComboAdsUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;

public final class InternetReachabilityProbe implements Callable {
    public static final InternetReachabilityProbe probe =
            new InternetReachabilityProbe();

    @Override
    public final Object call() {
        try {
            return InetAddress.getByName("google.com");
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
