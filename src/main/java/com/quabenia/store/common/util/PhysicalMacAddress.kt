/*
 * Reads the device's hardware address from its Ethernet or Wi-Fi interface, as "AA:BB:CC:DD:EE:FF",
 * or null when neither has one.
 */
package com.quabenia.store.common.util

import java.net.NetworkInterface

object PhysicalMacAddress {
    private val interfaceNames = listOf("eth0", "wlan0")

    fun getPhoneMac(): String? = interfaceNames.firstNotNullOfOrNull { name ->
        NetworkInterface.getByName(name)?.hardwareAddress?.joinToString(":") { "%02X".format(it) }
    }
}
