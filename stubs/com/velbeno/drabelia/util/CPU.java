/*
 * Stand-in, not the app's code: the app signs each API request with a native library that can't
 * be had here. This replacement computes a deterministic signature of the same input (the sorted
 * "key=value" params as UTF-8 bytes): the hex SHA-256 of the package name, the SDK level and the
 * bytes. The stand-in API server does not check it.
 */
package com.velbeno.drabelia.util;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CPU {

    private CPU() {
    }

    public static String computeSignature(Context context, byte[] params, int sdkInt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            if (context != null) {
                digest.update(context.getPackageName().getBytes(StandardCharsets.UTF_8));
            }
            digest.update(String.valueOf(sdkInt).getBytes(StandardCharsets.UTF_8));
            byte[] hash = digest.digest(params);
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
