// Stand-in for the CalleBex vendor SDK, which no registry here serves: hex text of bytes.
package com.callebex.sdk.core.util;

public final class HexCodec {
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
