/*
 * Validates the host and port of a typed server address; every check is stateless and anchored, so
 * the whole string must match.
 */
package com.symetia.ft.utils

/**
 * Checks the parts of a server address typed on the login screen: host as dotted IPv4 or host
 * name, and an optional port.
 */
object RegexUtil {

    private val IP_REGEX =
        Regex("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$")

    // Labels of letters, digits and inner hyphens (1-63 chars); the last label starts with a
    // letter, so a mistyped IPv4 such as 192.168.1.300 is not taken for a host name.
    private val DOMAIN_REGEX =
        Regex("^([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)*[a-zA-Z]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?$")

    fun matchIpForRegex(str: String): Boolean = IP_REGEX.matches(str)

    fun matchDomainForRegex(str: String): Boolean = str.length <= 253 && DOMAIN_REGEX.matches(str)

    /**
     * Length 1..5 and digits only are tested before toInt, so toInt never overflows or meets a
     * sign; "0" and "65536" then fail the range.
     */
    fun matchPortForRegex(str: String): Boolean =
        str.length in 1..5 && str.all { it in '0'..'9' } && str.toInt() in 1..65535
}
