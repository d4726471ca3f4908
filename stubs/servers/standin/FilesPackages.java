package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the stand-in for the maker's servers (files family): the package files, made from the
 * data file's game entries when asked for. A runtime game (APPType 2) is a zip that the hall
 * unpacks into its games folder: AppConfig.json (what the hall reads of an installed game; its
 * isSupportCreator is the entry's IsSupportCreator, 1 for a game of the creator engine), its
 * main script and one asset that stays the same across versions; an incremental package holds only
 * what changed between two versions. An APK (APPType 1, and the hall itself) is a zip of the APK's
 * shape that the code hands to the installer. Entries are stored, not compressed, with a fixed
 * time, so the same version always gives the same bytes (and MD5) on any machine.
 */
final class FilesPackages {
    private static final LocalDateTime TIME = LocalDateTime.of(2024, 1, 1, 0, 0);
    /** The download code takes a file's size only from an answer longer than 500 bytes: every package is. */
    private static final String PADDING = "//" + "-".repeat(638) + "\n";

    private FilesPackages() {
    }

    /** The full package of one version of a game. */
    static byte[] game(Map<String, Object> game, Map<String, Object> version) {
        return Store.num(game.get("APPType")) == 2 ? zip(runtimeFiles(game, version, true))
                : apk(Store.str(game.get("PackageName")), Store.str(version.get("VersionNo")));
    }

    /** What a runtime game's version "to" adds over "from": the files that differ. */
    static byte[] increment(Map<String, Object> game, Map<String, Object> to) {
        return zip(runtimeFiles(game, to, false));
    }

    static byte[] apk(String packageName, String version) {
        Map<String, String> files = new LinkedHashMap<>();
        files.put("AndroidManifest.xml", "package=" + packageName + "\nversionName=" + version + "\n");
        files.put("classes.dex", "dex\n" + PADDING);
        return zip(files);
    }

    private static Map<String, String> runtimeFiles(Map<String, Object> game, Map<String, Object> version, boolean full) {
        String abbr = Store.str(game.get("APPCode"));
        Map<String, String> files = new LinkedHashMap<>();
        files.put("AppConfig.json", Json.write(Json.obj("packageName", game.get("PackageName"), "abbr", abbr,
                "appName", game.get("APPName"), "version", version.get("VersionNo"),
                "versionCode", String.valueOf(version.get("VersionCode")),
                "isSupportCreator", game.getOrDefault("IsSupportCreator", 0))));
        files.put("main.js", "// " + abbr + " " + version.get("VersionNo") + "\n" + PADDING);
        if (full) {
            files.put("res/common.txt", abbr + "\n");
        }
        return files;
    }

    private static byte[] zip(Map<String, String> files) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> file : files.entrySet()) {
                byte[] data = file.getValue().getBytes(StandardCharsets.UTF_8);
                CRC32 crc = new CRC32();
                crc.update(data);
                ZipEntry entry = new ZipEntry(file.getKey());
                entry.setMethod(ZipEntry.STORED);
                entry.setSize(data.length);
                entry.setCompressedSize(data.length);
                entry.setCrc(crc.getValue());
                entry.setTimeLocal(TIME);
                zip.putNextEntry(entry);
                zip.write(data);
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The version entry of a game, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> version(Map<String, Object> game, String versionNo) {
        for (Object v : (List<Object>) game.get("Versions")) {
            Map<String, Object> version = (Map<String, Object>) v;
            if (Store.str(version.get("VersionNo")).equals(versionNo)) return version;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> latest(Map<String, Object> game) {
        List<Object> versions = (List<Object>) game.get("Versions");
        return (Map<String, Object>) versions.get(versions.size() - 1);
    }

    /** Dotted version compare: negative when a is older than b; a part that is no number counts 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Store.num(x[i]) : 0, q = i < y.length ? Store.num(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }
}
