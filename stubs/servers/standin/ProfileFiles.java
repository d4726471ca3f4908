package standin;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the maker's servers (ProfileHandler): the cloud file store (the ctfile
 * client's upload, multipart with Folder and File, signed in by its Authorization header) and its
 * public files (what was uploaded, and this family's placeholder pictures under Profile/). A
 * picture uploaded into Portrait/ becomes the uploader's portrait, waiting for review.
 */
final class ProfileFiles {
    static final String UPLOAD_HOST = "fds.platform.example";
    static final String FILE_HOST = "fdsfile.platform.example";

    private final ProfileState state;
    /** Uploaded files of this run, by their name in the store ("Portrait/....jpg"). */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    ProfileFiles(ProfileState state) {
        this.state = state;
    }

    boolean serves(Request r) {
        return r.host.equals(UPLOAD_HOST) && r.pathIs("/api/file/upload") || r.host.equals(FILE_HOST);
    }

    Response handle(Request r) {
        if (r.host.equals(FILE_HOST)) return file(r.path.substring(1).replaceAll("/+$", ""));
        Map<String, Object> me = uploader(r.header("Authorization"));
        if (me == null) return Response.json(Json.obj("Code", 401, "Message", "请先登录"));
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return Response.json(Json.obj("Code", 1, "Message", "没有文件"));
        byte[] delimiter = ("--" + type.substring(at + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
        String folder = "";
        byte[] content = null;
        String fileName = "";
        int start = indexOf(r.body, delimiter, 0);
        while (start >= 0) {
            int headEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(r.body, delimiter, start + delimiter.length);
            if (headEnd < 0 || next < 0) break;
            String head = new String(r.body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(r.body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            if (head.contains("name=\"Folder\"")) folder = new String(value, StandardCharsets.UTF_8).trim();
            if (head.contains("name=\"File\"")) {
                content = value;
                int f = head.indexOf("filename=\"");
                if (f >= 0) fileName = head.substring(f + 10, head.indexOf('"', f + 10));
            }
            start = next;
        }
        if (content == null || content.length == 0) return Response.json(Json.obj("Code", 1, "Message", "没有文件"));
        int dot = fileName.lastIndexOf('.');
        String name = folder + UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : fileName.substring(dot).toLowerCase(Locale.ROOT));
        files.put(name, content);
        if (folder.equalsIgnoreCase("Portrait/")) {
            me.put("PortraitUrl", ProfileState.FILE_BASE + name);
            me.put("PortraitStatus", ProfileUsers.PORTRAIT_REVIEWING);
        }
        return Response.json(Json.obj("Code", 0, "Message", "", "Data", Json.obj("FileName", name)));
    }

    /** The account of "CtUserAuth UserID=..&AppID=..&AccessToken=..". */
    private Map<String, Object> uploader(String authorization) {
        if (authorization == null) return null;
        String token = null;
        for (String part : authorization.replaceFirst("^\\S+\\s+", "").split("&")) {
            if (part.startsWith("AccessToken=")) token = part.substring(12);
        }
        return state.store().accountByToken(token);
    }

    private Response file(String name) {
        byte[] bytes = files.get(name);
        String placeholder = name.startsWith("Profile/") ? name.substring("Profile/".length()) : "";
        if (bytes == null && placeholder.matches("profile_[a-z_]+\\.png")) {
            try {
                bytes = Store.resource(placeholder);
            } catch (IllegalStateException e) {
                return null;
            }
        }
        if (bytes == null) return null;
        String lower = name.toLowerCase(Locale.ROOT);
        return Response.bytes(lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : "image/jpeg", bytes);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
