/*
 * Runs root-detection checks on the device: installed packages, binaries on search paths, system
 * properties, mount options, build tags, a shell lookup and native checks. isRooted ORs most of
 * them, and the binary checks share one directory list. Failures in file, process or reflection
 * access are caught and count as no sign found.
 */
package com.jaltarix

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

/**
 * The root checks that the root detection report runs, each true when it finds a sign of root.
 * The native checks go through RootBeerNative when its library is loaded.
 */
class RootBeer(private val context: Context) {

    /**
     * Rebuilt on each access. PATH entries come first, then the fixed directories. Empty entries
     * are dropped and each entry gets a trailing slash, so "/system/bin" and "/system/bin/"
     * collapse into one. With PATH unset, only the fixed list remains.
     */
    private val binaryDirs: List<String>
        get() = (System.getenv("PATH").orEmpty().split(':') + BINARY_DIRS)
            .filter { it.isNotEmpty() }
            .map { if (it.endsWith("/")) it else "$it/" }
            .distinct()

    /**
     * The || chain stops at the first true, so the later checks, including the process launch and
     * native calls, run only when every earlier one found nothing.
     */
    fun isRooted(): Boolean =
        detectRootManagementApps() || detectPotentiallyDangerousApps() || checkForSuBinary() ||
            checkForDangerousProps() || checkForRWPaths() || detectTestKeys() || checkSuExists() ||
            checkForRootNative() || checkForMagiskBinary()

    fun detectRootManagementApps(): Boolean = anyPackageInstalled(ROOT_MANAGEMENT_PACKAGES)

    fun detectPotentiallyDangerousApps(): Boolean = anyPackageInstalled(DANGEROUS_PACKAGES)

    fun checkForSuBinary(): Boolean = checkForBinary("su")

    fun checkForBusyBoxBinary(): Boolean = checkForBinary("busybox")

    fun checkForMagiskBinary(): Boolean = checkForBinary("magisk")

    fun checkForMagiskNative(): Boolean {
        val native = RootBeerNative()
        return native.isLibraryLoaded() && native.checkForMagiskUDS() > 0
    }

    fun checkForDangerousProps(): Boolean =
        DANGEROUS_PROPS.any { (name, badValue) -> systemProperty(name) == badValue }

    /** True when one of the system paths is mounted read-write. */
    fun checkForRWPaths(): Boolean {
        val mounts = runCatching { File("/proc/mounts").readLines() }.getOrDefault(emptyList())
        return mounts.any { line ->
            val fields = line.split(' ')
            // A mounts line splits on spaces into device, mount point, type and options. For
            // example, "x /system ext4 rw,seclabel 0 0" matches because "/system" is listed and
            // "rw" is among its options. Lines with fewer than four fields are skipped.
            fields.size >= 4 && fields[1] in READ_ONLY_PATHS && "rw" in fields[3].split(',')
        }
    }

    fun detectTestKeys(): Boolean = Build.TAGS?.contains("test-keys") == true

    /** True when the shell finds an su command. */
    fun checkSuExists(): Boolean = runCatching {
        val process = Runtime.getRuntime().exec(arrayOf("which", "su"))
        try {
            // Any first line of output counts as found. No output, or a failed exec, gives false,
            // and the process is destroyed either way.
            process.inputStream.bufferedReader().readLine() != null
        } finally {
            process.destroy()
        }
    }.getOrDefault(false)

    fun checkForRootNative(): Boolean {
        val native = RootBeerNative()
        if (!native.isLibraryLoaded()) return false
        // Each directory gets "su" appended, so "/system/xbin/" becomes "/system/xbin/su". Only a
        // positive native result counts as true.
        val paths = binaryDirs.map { "${it}su" }.toTypedArray<Any>()
        return native.checkForRoot(paths) > 0
    }

    private fun checkForBinary(name: String): Boolean = binaryDirs.any { File(it, name).exists() }

    private fun anyPackageInstalled(packages: List<String>): Boolean = packages.any { name ->
        try {
            context.packageManager.getPackageInfo(name, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Read by reflection on the platform's hidden class. Any failure yields null, which never
     * equals a listed value, so that property then counts as clean.
     */
    private fun systemProperty(name: String): String? = runCatching {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, name) as String?
    }.getOrNull()

    private companion object {
        val BINARY_DIRS = listOf("/sbin/", "/su/bin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/")
        val ROOT_MANAGEMENT_PACKAGES = listOf("com.topjohnwu.magisk", "eu.chainfire.supersu", "com.koushikdutta.superuser", "com.noshufou.android.su")
        val DANGEROUS_PACKAGES = listOf("de.robv.android.xposed.installer", "com.saurik.substrate", "com.devadvance.rootcloak")
        val DANGEROUS_PROPS = listOf("ro.debuggable" to "1", "ro.secure" to "0")
        val READ_ONLY_PATHS = setOf("/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc")
    }
}
