package com.hikvision.owner.support;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric answers InetAddresses.isNumericAddress("localhost") with true, unlike Android; the OSS SDK
 * then takes the upload host for an IP address. This answers as Android does: only literal addresses.
 * robolectric.properties applies it to every run.
 */
@Implements(InetAddresses.class)
public class NumericHostShadow {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+") || address.contains(":");
    }
}
