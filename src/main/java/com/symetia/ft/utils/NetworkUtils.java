/*
 * Converts IPv4 addresses between Java InetAddress and a 32-bit int whose lowest byte holds the
 * first octet.
 */
package com.symetia.ft.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkUtils {

    /**
     * 把int地址转化为InetAddress地址
     *
     * @param addresses
     * @return
     */
    public static InetAddress intToInetAddress(int addresses) {
        // Example: 0x0101A8C0 gives the bytes C0, A8, 01, 01, which is 192.168.1.1.
        byte[] addressBytes = {(byte) (0xff & addresses), (byte) (0xff & (addresses >> 8)),
                (byte) (0xff & (addresses >> 16)), (byte) (0xff & (addresses >> 24))};

        try {
            return InetAddress.getByAddress(addressBytes);
        } catch (UnknownHostException e) {
            // getByAddress rejects only byte arrays of illegal length, and this array is always
            // four bytes long.
            throw new AssertionError();
        }
    }

    /**
     * 把InetAddress地址转化为int地址
     *
     * @param addr
     * @return
     * @throws IllegalArgumentException
     */
    public static int inetAddressToInt(InetAddress addr)
            throws IllegalArgumentException {
        byte[] addressBytes = addr.getAddress();
        // Inverse of intToInetAddress. An IPv6 address supplies 16 bytes, and only the first four
        // are read.
        return ((addressBytes[3] & 0xff) << 24) | ((addressBytes[2] & 0xff) << 16) | ((addressBytes[1] & 0xff) << 8) | (addressBytes[0] & 0xff);
    }
}
